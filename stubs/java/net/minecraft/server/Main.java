// Stand-in for Minecraft 1.21.1's dedicated server start: the loader, the mods, then the tick loop.
package net.minecraft.server;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.impl.ModLoader;

public final class Main {
    private Main() {}

    /** Loads the mods (mixins woven first), creates the server and fires SERVER_STARTED. */
    public static MinecraftServer start(EnvType env) {
        ModLoader.init(env);
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    public static void main(String[] args) {
        start(EnvType.SERVER).runLoop();
        System.exit(0);
    }
}
