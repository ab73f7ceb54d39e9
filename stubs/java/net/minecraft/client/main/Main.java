// Stand-in for Minecraft 1.21.1's client start: the server and the client in one process.
package net.minecraft.client.main;

import net.fabricmc.api.EnvType;
import net.minecraft.class_310;

public final class Main {
    private Main() {}

    public static class_310 start() { return new class_310(net.minecraft.server.Main.start(EnvType.CLIENT)); }

    public static void main(String[] args) {
        start().run();
        System.exit(0);
    }
}
