// Stand-in for Minecraft 1.21.1's Item and its Settings.
package net.minecraft;

public class class_1792 implements class_1935 {
    final int maxCount;

    public class_1792(class_1793 settings) { maxCount = settings.maxCount; }

    @Override public class_1792 method_8389() { return this; }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public class_2561 getName() { return class_2561.method_43471(class_7923.field_41178.method_10221(this).toTranslationKey("item")); }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64;

        public class_1793 method_7889(int max) { maxCount = max; return this; }
    }
}
