// Stand-in for Minecraft 1.21.1's FluidState: empty, water or lava.
package net.minecraft;

public record class_3610(String fluid) {
    public static final class_3610 EMPTY = new class_3610("empty");

    public boolean method_15769() { return this == EMPTY; }
}
