// Stand-in for Minecraft 1.21.1's MathHelper.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}

    public static int method_15340(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }
}
