// Stand-in for Minecraft 1.21.1's ParticleTypes.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    public static final class_2394 field_11205 = new class_2394("crit");
    public static final class_2394 field_11251 = new class_2394("smoke");
}
