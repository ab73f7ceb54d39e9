// Stand-in for Minecraft 1.21.1's FurnaceMinecartEntity, with its own top speed.
package net.minecraft;

public class class_1696 extends class_1688 {
    public class_1696(class_1299<? extends class_1696> type, class_1937 world) { super(type, world); }

    @Override public class_1689 method_7518() { return class_1689.FURNACE; }
    @Override protected class_1792 method_7557() { return class_1802.FURNACE_MINECART; }
    @Override public class_2680 method_7517() { return class_2246.field_10181.method_9564(); }

    /**
     * Vanilla lowers this to 0.15 in water.
     */
    @Override protected double method_7504() { return 0.2; }
}
