// Stand-in for Minecraft 1.21.1's ChestMinecartEntity: 27 slots, a 9x3 chest menu.
package net.minecraft;

public class class_1694 extends class_1693 {
    public class_1694(class_1299<? extends class_1694> type, class_1937 world) { super(type, world); }

    public class_1694(class_1937 world, double x, double y, double z) { super(class_1299.CHEST_MINECART, x, y, z, world); }

    @Override public int method_5439() { return 27; }
    @Override public class_1689 method_7518() { return class_1689.field_7678; }
    @Override protected class_1792 method_7557() { return class_1802.CHEST_MINECART; }
    @Override public class_2680 method_7517() { return class_2246.field_10034.method_9564(); }

    @Override protected class_1703 method_17357(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }
}
