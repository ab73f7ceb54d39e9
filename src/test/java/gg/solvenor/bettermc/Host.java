package gg.solvenor.bettermc;

import net.fabricmc.api.EnvType;
import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** Starts the host the way the server start does (mods loaded once per JVM) and builds test scenery. */
public final class Host {
    public static final int Y = 100;

    public final MinecraftServer server = Main.start(EnvType.SERVER);
    public final class_3218 world = server.method_30002();

    public void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    public static class_2338 pos(int x, int z) { return new class_2338(x, Y, z); }

    /** Stone under x0..x1 at row z. */
    public Host floor(int x0, int x1, int z) {
        for (int x = x0; x <= x1; x++) world.method_8501(new class_2338(x, Y - 1, z), class_2246.field_10340.method_9564());
        return this;
    }

    /** A rail of the block at (x, Y, z) with the shape, set without neighbour joining side effects beyond the host's. */
    public class_2680 rail(int x, int z, class_2248 block, class_2768 shape) {
        class_2680 state = block.method_9564().method_11657(((class_2241) block).method_9474(), shape);
        world.method_8501(pos(x, z), state);
        return state;
    }

    /** Floor and east-west rails of one block from x0 to x1 on row z. */
    public Host lane(int x0, int x1, int z, class_2248 block) {
        floor(x0, x1, z);
        for (int x = x0; x <= x1; x++) rail(x, z, block, class_2768.field_12674);
        return this;
    }
}
