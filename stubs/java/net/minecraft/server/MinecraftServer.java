// Stand-in for Minecraft 1.21.1's MinecraftServer: one overworld, game rules, players, operator commands
// and a loop of 20 ticks a second.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.Bootstrap;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7923;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinecraftServer {
    private static final Logger LOG = LoggerFactory.getLogger("server");

    private final class_1928 gameRules = new class_1928();
    private final class_3324 playerManager = new class_3324();
    private final class_3218 overworld;
    private volatile boolean running = true;

    public MinecraftServer() {
        Bootstrap.initialize();
        overworld = new class_3218(this);
    }

    public class_3218 method_30002() { return overworld; }
    public class_1928 method_3767() { return gameRules; }
    public class_3324 method_3760() { return playerManager; }
    public boolean isRunning() { return running; }

    public void method_3747(boolean waitForShutdown) { running = false; }

    /** One tick: the world, then the end-of-tick callbacks. */
    public void tick() {
        // Only the one overworld ticks; Minecraft's server ticks every loaded dimension.
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Ticks 20 times a second until stopped. */
    public void runLoop() {
        long next = System.nanoTime();
        while (running) {
            tick();
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** A player joins at the world spawn; the join callbacks get its handler. */
    public class_3222 connectPlayer(String name) { return connectPlayer(name, player -> {}); }

    /** As above, the player set up (operator, game mode) before the join callbacks. */
    public class_3222 connectPlayer(String name, Consumer<class_3222> setup) {
        class_3222 player = new class_3222(this, overworld, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        player.method_5808(0.5, 64.0, 0.5, 0, 0);
        setup.accept(player);
        overworld.method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, new PacketSender() {}, this);
        return player;
    }

    /** Runs a command as the player, for operators only; a failure is logged and gives false. */
    public boolean executeCommand(class_3222 player, String command) {
        try {
            // Every command here needs operator status; in Minecraft each command sets its own
            // permission level, and some need none.
            if (!playerManager.isOperator(player.method_7334())) throw new IllegalStateException("not an operator");
            run(player, command.startsWith("/") ? command.substring(1).split(" ") : command.split(" "));
            return true;
        } catch (RuntimeException e) {
            LOG.warn("Command '{}' failed: {}", command, e.getMessage());
            return false;
        }
    }

    private void run(class_3222 player, String[] a) {
        switch (a[0]) {
            case "gamemode" -> player.method_7336(require(class_1934.byName(a[1]), "game mode " + a[1]));
            case "time" -> {
                if (!a[1].equals("set") || !a[2].equals("day")) throw new IllegalArgumentException("unknown time " + a[1]);
                overworld.method_29199(1000);
            }
            // Values other than "true" become false; Minecraft rejects a value that is not a
            // boolean.
            case "gamerule" -> require(gameRules.byName(a[1]), "game rule " + a[1]).method_20758(Boolean.parseBoolean(a[2]), this);
            // Only checks the argument: the weather is not changed, unlike Minecraft's /weather
            // clear.
            case "weather" -> require(a[1].equals("clear") ? a[1] : null, "weather " + a[1]);
            case "setblock" -> overworld.method_8501(pos(a, 1), block(a[4]).method_9564());
            case "fill" -> {
                class_2338 from = pos(a, 1), to = pos(a, 4);
                class_2248 block = block(a[7]);
                // No block-count limit applies, unlike Minecraft's /fill.
                for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++)
                    for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++)
                        for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++)
                            overworld.method_8501(new class_2338(x, y, z), block.method_9564());
            }
            case "summon" -> {
                class_1299<?> type = require(class_7923.field_41177.get(class_2960.parse(a[1])), "entity " + a[1]);
                class_1297 e = require(type.method_5883(overworld), "entity " + a[1]);
                e.method_5808(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
                overworld.method_8649(e);
            }
            // The target in a[1] is ignored and the issuing player always moves; Minecraft
            // teleports the named target.
            case "tp" -> player.field_13987.method_14363(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                    Float.parseFloat(a[5]), Float.parseFloat(a[6]));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static class_2338 pos(String[] a, int i) {
        return new class_2338(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static class_2248 block(String id) { return require(class_7923.field_41175.get(class_2960.parse(id)), "block " + id); }

    private static <T> T require(T value, String what) {
        if (value == null) throw new IllegalArgumentException("unknown " + what);
        return value;
    }
}
