// Stand-in for Minecraft 1.21.1's GameMode.
package net.minecraft;

public enum class_1934 {
    SURVIVAL, CREATIVE, ADVENTURE, field_9219;

    public static class_1934 byName(String name) {
        return switch (name) {
            case "survival" -> SURVIVAL; case "creative" -> CREATIVE; case "adventure" -> ADVENTURE; case "spectator" -> field_9219;
            // Unknown names give null here; vanilla gives SURVIVAL.
            default -> null;
        };
    }
}
