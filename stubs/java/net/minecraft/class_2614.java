// Stand-in for Minecraft 1.21.1's HopperBlockEntity: finds the inventory at a position.
package net.minecraft;

public final class class_2614 {
    private class_2614() {}

    /** The inventory of the block entity at pos, or null. */
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_1263 inv ? inv : null;
    }
}
