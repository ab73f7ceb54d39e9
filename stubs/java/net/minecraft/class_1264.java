// Stand-in for Minecraft 1.21.1's ItemScatterer: drops a stack as an item entity.
package net.minecraft;

public final class class_1264 {
    private class_1264() {}

    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        if (stack.method_7960()) return;
        class_1542 item = new class_1542(world, x, y, z, stack.method_7972());
        item.method_18800(world.method_8409().nextDouble() * 0.1 - 0.05, 0.2, world.method_8409().nextDouble() * 0.1 - 0.05);
        world.method_8649(item);
    }
}
