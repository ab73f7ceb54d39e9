package gg.solvenor.bettermc.client;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_746;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opt-in live self-test: with {@code -Dbettermc.selftest} the client drives itself
 * through a visual check, then quits.
 *
 * <p>The steps:
 * <ol>
 *   <li>wait for a loaded world;</li>
 *   <li>type a script of commands building the scene around the player: a stone pad,
 *       a rail row of every mod rail and a row of every mod cart;</li>
 *   <li>read the blocks back and count the cart types in a box around the scene;</li>
 *   <li>take three screenshots from fixed camera poses;</li>
 *   <li>check the screenshots on disk, log the verdict and close the client.</li>
 * </ol>
 *
 * <p>Success is judged by re-reading the world and the disk, not by command feedback.
 */
@Environment(EnvType.CLIENT)
public final class BetterMinecartSelfTest {

    private static final Logger LOG = LoggerFactory.getLogger("bettermc/selftest");
    private static final String PROPERTY = "bettermc.selftest";

    /** Cart row two blocks ahead of the anchor. */
    private static final int CART_ROW = 2;
    /** Rail row six blocks ahead of the anchor, rails on even columns. */
    private static final int RAIL_ROW = 6;
    private static final int SPACING = 2;

    private static final int SETTLE_TICKS = 20;
    private static final int LOAD_TICKS = 60;
    /** Ticks between sending a camera pose and taking the capture. */
    private static final int SHOT_TICKS = 40;
    private static final int SHOTS = 3;
    /** Captures are written in the background: wait before checking the disk. */
    private static final int FLUSH_TICKS = 40;

    /** Every capture named by this harness, so leftovers from other runs never pass for ours. */
    private static final String SHOT_PREFIX = "bettermc-selftest-";

    /**
     * Declaration order matters: next() moves to the following constant when a phase throws.
     */
    private enum Phase { WAIT_WORLD, SETTLE, RUN, LOAD, SHOOT, REPORT, OVER }

    private static Phase phase = Phase.WAIT_WORLD;
    private static int ticks;
    /** Position in {@link #script} while replaying, then in {@link #cameras}. */
    private static int step;

    /**
     * Empty until a world is found, so a premature run or shoot does nothing.
     */
    private static List<String> script = List.of();
    /** One camera command per take. */
    private static String[] cameras = new String[0];
    /** Names of the captures requested; their existence is re-checked on disk. */
    private static final List<String> shots = new ArrayList<>();

    private static class_2338 anchor;
    private static int railsSeen;
    private static int cartsSeen;
    private static int shotsOnDisk;
    private static final List<String> failures = new ArrayList<>();

    /**
     * Screenshots older than this instant are not counted as written by this run.
     */
    private static long startMillis;

    private BetterMinecartSelfTest() {
    }

    public static void install() {
        // Without the system property nothing is hooked, and normal play is untouched.
        if (System.getProperty(PROPERTY) == null) {
            return;
        }
        startMillis = System.currentTimeMillis();
        LOG.info("[selftest] arme (-D{}) : le client va se piloter tout seul", PROPERTY);
        ClientTickEvents.END_CLIENT_TICK.register(BetterMinecartSelfTest::tick);
    }

    private static void tick(class_310 mc) {
        try {
            switch (phase) {
                case WAIT_WORLD -> waitWorld(mc);
                case SETTLE -> settle();
                case RUN -> run(mc);
                case LOAD -> load(mc);
                case SHOOT -> shoot(mc);
                case REPORT -> report(mc);
                default -> {
                }
            }
        } catch (Throwable t) {
            LOG.error("[selftest] phase {} interrompue : {}", phase, t.toString());
            // A failing phase moves on to the next one; a failing report still closes the client.
            if (phase == Phase.REPORT) {
                finish(mc);
            } else {
                enter(next(phase));
            }
        }
    }

    private static void waitWorld(class_310 mc) {
        // Ticks count up only while waiting, so the hint is logged every 100 ticks.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            if (ticks % 100 == 0) {
                LOG.info("[selftest] en attente d un monde : charge un monde plat creatif");
            }
            ticks++;
            return;
        }
        // All scene and camera coordinates are relative to where the player stands at this moment.
        anchor = mc.field_1724.method_24515();
        script = buildScript(anchor);
        cameras = buildCameras(anchor);
        LOG.info("[selftest] monde detecte, ancrage {} {} {} : {} commandes a jouer",
                anchor.method_10263(), anchor.method_10264(), anchor.method_10260(), script.size());
        enter(Phase.SETTLE);
    }

    private static void settle() {
        if (++ticks >= SETTLE_TICKS) {
            enter(Phase.RUN);
        }
    }

    /** One command per client tick. */
    private static void run(class_310 mc) {
        if (step >= script.size()) {
            // Hide the HUD for the captures.
            mc.field_1690.field_1842 = true;
            enter(Phase.LOAD);
            return;
        }
        send(mc, script.get(step));
        step++;
    }

    private static void load(class_310 mc) {
        if (++ticks < LOAD_TICKS) {
            return;
        }
        measureScene(mc);
        // Zero rails means no command took effect, so captures would show nothing useful.
        if (railsSeen == 0) {
            // No rail landed: the commands did not take effect, most likely because cheats
            // are off. Stop here without capturing anything.
            LOG.error("[selftest] KO : aucune commande n a pris effet — le monde n a probablement pas les triches activees");
            LOG.error("[selftest] arret sans capture : charge un monde plat creatif avec les triches");
            finish(mc);
            return;
        }
        enter(Phase.SHOOT);
    }

    /** Each take sends its camera pose first, then waits before capturing. */
    private static void shoot(class_310 mc) {
        // The pose is sent only on the first tick of each take, since ticks resets to 0 after
        // every capture.
        if (ticks == 0 && step < cameras.length) {
            send(mc, cameras[step]);
        }
        if (++ticks < SHOT_TICKS) {
            return;
        }
        String name = SHOT_PREFIX + (step + 1) + ".png";
        try {
            class_318.method_22690(mc.field_1697, name, mc.method_1522(), message -> {
            });
            // Recorded as requested only; whether the file exists is checked later from the disk.
            shots.add(name);
        } catch (Throwable t) {
            LOG.error("[selftest] capture {} ratee : {}", name, t.toString());
        }
        step++;
        ticks = 0;
        if (step >= SHOTS) {
            enter(Phase.REPORT);
        }
    }

    private static void report(class_310 mc) {
        if (++ticks < FLUSH_TICKS) {
            return;
        }
        listShots(mc);
        LOG.info("[selftest] {} commandes jouees", script.size());
        LOG.info("[selftest] {}/{} rails relus dans le monde", railsSeen, ModBlocks.RAILS.length);
        LOG.info("[selftest] {}/{} wagonnets relus dans la scene", cartsSeen, ModEntities.ALL.length);
        LOG.info("[selftest] {}/{} captures retrouvees sur le disque", shotsOnDisk, SHOTS);
        for (String line : failures) {
            LOG.error("[selftest] KO {}", line);
        }
        // Passes only if every rail, every cart type and all three captures were found.
        boolean ok = railsSeen == ModBlocks.RAILS.length
                && cartsSeen == ModEntities.ALL.length
                && shotsOnDisk == SHOTS;
        if (ok) {
            LOG.info("[selftest] OK : scene complete et {} captures ecrites", shotsOnDisk);
        } else {
            LOG.error("[selftest] KO : la scene ou les captures sont incompletes — rien n est valide");
        }
        LOG.info("[selftest] termine, fermeture du client");
        finish(mc);
    }

    /** Reads the placed blocks and summoned carts once the scene has settled. */
    private static void measureScene(class_310 mc) {
        failures.clear();
        railsSeen = 0;
        cartsSeen = 0;
        if (mc.field_1687 == null || anchor == null) {
            failures.add("mesure impossible : plus de monde charge");
            return;
        }
        int x = anchor.method_10263();
        int y = anchor.method_10264();
        int z = anchor.method_10260();

        // Reads only the front rail of each pair, at x + i*2, six blocks ahead of the anchor.
        for (int i = 0; i < ModBlocks.RAILS.length; i++) {
            class_2338 pos = new class_2338(x + i * SPACING, y, z + RAIL_ROW);
            if (mc.field_1687.method_8320(pos).method_27852(ModBlocks.RAILS[i])) {
                railsSeen++;
            } else {
                failures.add("rail " + ModBlocks.RAIL_NAMES[i] + " absent en "
                        + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()
                        + " (lu : " + class_7923.field_41175.method_10221(mc.field_1687.method_8320(pos).method_26204()) + ")");
            }
        }

        // A loose box over the whole scene, then a check per cart type.
        class_238 scene = new class_238(x - 3, y - 2, z - 3, x + 21, y + 5, z + 17);
        List<class_1688> carts =
                mc.field_1687.method_8390(class_1688.class, scene, e -> true);
        for (int i = 0; i < ModEntities.ALL.length; i++) {
            class_1299<?> type = ModEntities.ALL[i];
            int found = 0;
            for (class_1688 cart : carts) {
                if (cart.method_5864() == type) {
                    found++;
                }
            }
            // A type counts once however many of its carts are found, so duplicates cannot make up
            // for a missing type.
            if (found > 0) {
                cartsSeen++;
            } else {
                failures.add("wagonnet " + ModItems.CART_NAMES[i] + " absent de la scene");
            }
        }
        LOG.info("[selftest] mesure : {} rails, {} types de wagonnets, {} wagonnets au total dans la boite",
                railsSeen, cartsSeen, carts.size());
    }

    private static void listShots(class_310 mc) {
        shotsOnDisk = 0;
        File dir = new File(mc.field_1697, "screenshots");
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read.
        if (files == null) {
            failures.add("dossier de captures introuvable : " + dir.getAbsolutePath());
            return;
        }
        LOG.info("[selftest] {} fichier(s) dans {}", files.length, dir.getAbsolutePath());
        for (File file : files) {
            // A capture counts only if this run wrote a non-empty file under its own name.
            boolean mine = file.getName().startsWith(SHOT_PREFIX)
                    && file.lastModified() >= startMillis && file.length() > 0;
            if (mine) {
                shotsOnDisk++;
            }
            LOG.info("[selftest] fichier : {} ({} octets){}", file.getName(), file.length(),
                    mine ? " <- ecrit par ce banc" : "");
        }
        if (shotsOnDisk == 0) {
            failures.add("aucune capture ecrite par ce banc dans " + dir.getAbsolutePath());
        } else if (shotsOnDisk < SHOTS) {
            failures.add((SHOTS - shotsOnDisk) + " capture(s) manquante(s) sur " + SHOTS
                    + " dans " + dir.getAbsolutePath());
        }
        if (shots.size() < SHOTS) {
            failures.add((SHOTS - shots.size()) + " capture(s) n ont meme pas ete demandees");
        }
    }

    /** The scene as typed commands, built from the anchor position. */
    private static List<String> buildScript(class_2338 origin) {
        int x = origin.method_10263();
        int y = origin.method_10264();
        int z = origin.method_10260();
        List<String> cmds = new ArrayList<>();
        cmds.add("gamemode creative");
        cmds.add("time set day");
        // A frozen clock keeps every shot alike.
        cmds.add("gamerule doDaylightCycle false");
        cmds.add("weather clear");
        // Stone pad under the scene, air above it.
        cmds.add(fill(x - 2, y - 1, z - 2, x + 20, y - 1, z + 16, "minecraft:stone"));
        cmds.add(fill(x - 2, y, z - 2, x + 20, y + 4, z + 16, "minecraft:air"));
        // Track under the cart row.
        cmds.add(fill(x, y, z + RAIL_ROW - 4, x + 18, y, z + RAIL_ROW - 4, "bettermc:reinforced_rail"));
        for (int i = 0; i < ModBlocks.RAIL_NAMES.length; i++) {
            int rx = x + i * SPACING;
            String rail = "bettermc:" + ModBlocks.RAIL_NAMES[i];
            cmds.add(setblock(rx, y, z + RAIL_ROW, rail));
            // A second rail of the same kind right behind it.
            cmds.add(setblock(rx, y, z + RAIL_ROW + 1, rail));
        }
        for (int i = 0; i < ModItems.CART_NAMES.length; i++) {
            cmds.add("summon bettermc:" + ModItems.CART_NAMES[i] + " "
                    + (x + i * SPACING + 0.5) + " " + (y + 0.1) + " " + (z + CART_ROW + 0.5));
        }
        // Spectator mode lets the camera teleports pass through blocks and leave no body in the
        // shots.
        cmds.add("gamemode spectator");
        return cmds;
    }

    /** Three framings of the scene, facing north (yaw 180 looks toward -Z) from south and above. */
    private static String[] buildCameras(class_2338 origin) {
        int x = origin.method_10263();
        int y = origin.method_10264();
        int z = origin.method_10260();
        // Yaw 180 looks toward -Z and the pitch is in degrees downward; all three stand south of
        // the scene, looking back at it.
        return new String[]{
                // Wide view from high up.
                "tp @s " + (x + 9) + " " + (y + 6) + " " + (z + 17) + " 180 30",
                // Closer, steeper view.
                "tp @s " + (x + 7) + " " + (y + 4) + " " + (z + 12) + " 180 42",
                // Low view.
                "tp @s " + (x + 9) + " " + (y + 2) + " " + (z + 9) + " 180 20",
        };
    }

    private static String fill(int x1, int y1, int z1, int x2, int y2, int z2, String block) {
        return "fill " + x1 + " " + y1 + " " + z1 + " " + x2 + " " + y2 + " " + z2 + " " + block;
    }

    private static String setblock(int x, int y, int z, String block) {
        return "setblock " + x + " " + y + " " + z + " " + block;
    }

    /** Sends a command through the player's network handler. */
    private static void send(class_310 mc, String command) {
        class_746 player = mc.field_1724;
        if (player == null) {
            LOG.warn("[selftest] plus de joueur, commande ignoree : {}", command);
            return;
        }
        try {
            // Sent as a command typed by the player, so it works only where the player may use
            // commands.
            player.field_3944.method_45730(command);
        } catch (Throwable t) {
            LOG.error("[selftest] commande refusee '{}' : {}", command, t.toString());
        }
    }

    private static void finish(class_310 mc) {
        enter(Phase.OVER);
        try {
            mc.method_1592();
        } catch (Throwable t) {
            LOG.error("[selftest] fermeture refusee : {}", t.toString());
        }
    }

    /**
     * Every phase change resets both counters, so each phase starts from tick 0 and step 0.
     */
    private static void enter(Phase target) {
        phase = target;
        ticks = 0;
        step = 0;
    }

    private static Phase next(Phase current) {
        Phase[] all = Phase.values();
        // Clamped so that advancing past the last phase stays on OVER.
        return all[Math.min(current.ordinal() + 1, all.length - 1)];
    }
}
