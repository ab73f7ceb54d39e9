// Stand-in for Minecraft 1.21.1's Properties: the block state properties the blocks here use.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12484 = class_2746.of("powered");
    public static final class_2746 WATERLOGGED = class_2746.of("waterlogged");
    public static final class_2746 LIT = class_2746.of("lit");
    public static final class_2746 TRIGGERED = class_2746.of("triggered");
    public static final class_2754<class_2768> field_12507 = class_2754.method_11850("shape", class_2768.class);
    public static final class_2754<class_2768> field_12542 = class_2754.of("shape", class_2768.class, s -> !s.isCurve());
    public static final class_2753 HORIZONTAL_FACING = class_2753.of("facing", d -> d.method_10166().method_10179());
    public static final class_2753 FACING = class_2753.of("facing", d -> true);
}
