// Stand-in for Minecraft 1.21.1's Text: translatable text, resolved through the lang files.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43471(String key) { return new class_5250(key, null, new Object[0]); }

    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }

    static class_5250 literal(String text) { return new class_5250(null, text, new Object[0]); }
}
