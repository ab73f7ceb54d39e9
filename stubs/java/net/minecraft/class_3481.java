// Stand-in for Minecraft 1.21.1's BlockTags.
package net.minecraft;

public final class class_3481 {
    private class_3481() {}

    public static final class_6862 field_15463 = new class_6862(class_2960.method_60655("minecraft", "rails"));
}
