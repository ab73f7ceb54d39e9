// Stand-in for Minecraft 1.21.1's GameRules: boolean rules, all true by default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class class_1928 {
    /**
     * Vanilla has many more rules than these four.
     */
    public static final class_4313<class_4310> field_19390 = new class_4313<>("doMobSpawning");
    public static final class_4313<class_4310> field_19393 = new class_4313<>("doEntityDrops");
    public static final class_4313<class_4310> field_19396 = new class_4313<>("doDaylightCycle");
    public static final class_4313<class_4310> field_19406 = new class_4313<>("doWeatherCycle");

    private final Map<String, class_4310> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_20746(class_4313<T> key) { return (T) rules.computeIfAbsent(key.name(), n -> new class_4310()); }

    /** The rule named so, or null when there is none. */
    public class_4310 byName(String name) {
        for (class_4313<class_4310> k : java.util.List.of(field_19390, field_19393, field_19396, field_19406))
            if (k.name().equals(name)) return method_20746(k);
        return null;
    }

    public boolean method_8355(class_4313<class_4310> key) { return method_20746(key).get(); }

    public record class_4313<T>(String name) {}

    public static class class_4310 {
        private boolean value = true;

        public boolean get() { return value; }
        /**
         * The server is ignored; vanilla also fires the rule's change callback.
         */
        public void method_20758(boolean value, MinecraftServer server) { this.value = value; }
    }
}
