// Stand-in for Minecraft 1.21.1's ServerWorld: the server's overworld.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new HashSet<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override public class_1928 method_8450() { return server.method_3767(); }

    /** No particle is shown; the count is what would have been sent. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // ServerWorld returns the number of players sent the particles instead.
        return count;
    }

    /**
     * Only records the key; no chunk is kept loaded as in ServerWorld.
     */
    public boolean method_17988(int x, int z, boolean forced) {
        long key = ((long) x << 32) | (z & 0xFFFFFFFFL);
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    public void method_29199(long timeOfDay) { this.timeOfDay = timeOfDay; }

    @Override public java.util.List<class_3222> method_18456() { return players; }
}
