// Stand-in for Minecraft 1.21.1's MinecraftClient: a client in the server's process. It draws nothing.
package net.minecraft;

import java.io.File;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    public final class_638 field_1687;
    public final class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final File field_1697 = new File(System.getProperty("host.runDir", "."));
    public final Map<class_1299<?>, class_897<?>> renderers;
    private final MinecraftServer server;
    private final class_276 framebuffer = new class_276(854, 480);
    private volatile boolean stopping;

    /** Creates the renderers, then the local player, an operator in creative, joins the server. */
    public class_310(MinecraftServer server) {
        this.server = server;
        renderers = EntityRendererRegistry.createRenderers(new class_5617.class_5618());
        field_1687 = new class_638(server.method_30002());
        class_3222 player = server.connectPlayer("Player", p -> {
            server.method_3760().method_14582(p.method_7334());
            p.method_7336(class_1934.CREATIVE);
        });
        field_1724 = new class_746(field_1687, player);
    }

    public MinecraftServer getServer() { return server; }
    public class_276 method_1522() { return framebuffer; }
    public void method_1592() { stopping = true; }
    public boolean isStopping() { return stopping; }

    /** The server ticks, then the client. */
    public void tick() {
        server.tick();
        field_1724.sync();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * A fixed 50 ms tick loop with no frames drawn, unlike MinecraftClient, which renders between
     * ticks; when late, ticks run back to back to catch up, and an interrupt ends the loop.
     */
    public void run() {
        long next = System.nanoTime();
        while (!stopping && server.isRunning()) {
            tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
