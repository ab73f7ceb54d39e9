// Stand-in for Minecraft 1.21.1's BlockPos (util.math).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 add(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10074() { return add(0, -1, 0); }
    public class_2338 method_10087(int n) { return add(0, -n, 0); }
    public class_2338 method_10084() { return add(0, 1, 0); }
    public class_2338 method_10093(class_2350 dir) { return method_10079(dir, 1); }
    public class_2338 method_10079(class_2350 dir, int n) {
        return add(dir.method_10148() * n, dir.method_10164() * n, dir.method_10165() * n);
    }

    public class_243 center() { return new class_243(x + 0.5, y + 0.5, z + 0.5); }

    // 26 bits x, 26 bits z, 12 bits y, as the game packs them.
    public long method_10063() {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static class_2338 method_10092(long l) {
        return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }
}
