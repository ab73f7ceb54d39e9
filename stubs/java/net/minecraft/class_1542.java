// Stand-in for Minecraft 1.21.1's ItemEntity: a stack on the ground, with gravity, ground friction and a pickup delay.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 stack) { this.stack = stack; }
    public void method_6982(int ticks) { pickupDelay = ticks; }
    public boolean method_6977() { return pickupDelay > 0; }

    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != Short.MAX_VALUE) pickupDelay--;
        move(method_18798().method_1031(0, -0.04, 0));
        // Ground friction uses 0.6 for every block in this stub, whereas Minecraft multiplies by
        // the slipperiness of the block below, so items slide farther on ice.
        double f = onGround ? 0.6 * 0.98 : 0.98;
        class_243 v = method_18798();
        method_18800(v.field_1352 * f, v.field_1351 * 0.98, v.field_1350 * f);
        if (stack.method_7960()) method_31472();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}

    @Override protected void method_5652(class_2487 nbt) {
        nbt.put("Item", stack.toNbt());
        nbt.method_10569("PickupDelay", pickupDelay);
    }

    @Override protected void method_5749(class_2487 nbt) {
        stack = class_1799.fromNbt(nbt.getCompound("Item"));
        pickupDelay = nbt.method_10550("PickupDelay");
    }
}
