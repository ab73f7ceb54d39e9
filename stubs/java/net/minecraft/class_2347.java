// Stand-in for Minecraft 1.21.1's ItemDispenserBehavior: spits one item out in front.
package net.minecraft;

public class class_2347 implements class_2357 {
    @Override public final class_1799 dispense(class_2342 pointer, class_1799 stack) {
        class_1799 rest = method_10135(pointer, stack);
        method_10136(pointer);
        return rest;
    }

    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        class_2350 facing = pointer.comp_1969().method_11654(class_2315.field_10918);
        class_243 c = pointer.method_53906();
        class_1542 item = new class_1542(pointer.comp_1967(), c.field_1352 + 0.7 * facing.method_10148(),
                c.field_1351 + 0.7 * facing.method_10164() - (facing.method_10166().method_10179() ? 0.15625 : 0.125),
                c.field_1350 + 0.7 * facing.method_10165(), stack.split(1));
        // This stub uses a fixed speed with no spread, while the game randomises the speed and
        // adds a random spread.
        item.method_18800(facing.method_10148() * 0.2, 0.2, facing.method_10165() * 0.2);
        pointer.comp_1967().method_8649(item);
        return stack;
    }

    protected void method_10136(class_2342 pointer) {
        pointer.comp_1967().method_20290(1000, pointer.comp_1968(), 0);
    }
}
