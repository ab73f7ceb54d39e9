// Stand-in for Minecraft 1.21.1's ScreenHandlerContext: the world and position a menu belongs to.
package net.minecraft;

public record class_3914(class_1937 world, class_2338 pos) {
    public static class_3914 method_17392(class_1937 world, class_2338 pos) { return new class_3914(world, pos); }

    /** The player is near the position and the block there is still this block. */
    boolean canUse(class_1657 player, class_2248 block) {
        double dx = player.method_23317() - pos.method_10263() - 0.5, dy = player.method_23318() - pos.method_10264() - 0.5,
                dz = player.method_23321() - pos.method_10260() - 0.5;
        return world.method_8320(pos).method_27852(block) && dx * dx + dy * dy + dz * dz <= 64.0;
    }
}
