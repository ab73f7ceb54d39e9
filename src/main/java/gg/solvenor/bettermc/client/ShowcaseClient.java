package gg.solvenor.bettermc.client;

import java.io.File;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_318;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The showcase (dev only — inert unless {@code -Dbettermc.showcase} is set).
 *
 * <p>Takes ONE angle at a time: teleports the player, waits a few ticks for the
 * view to settle, takes a screenshot, then moves on. Once every shot is taken it
 * reports the files written and stops the client.
 *
 * <p>The HUD is hidden so it does not appear in the shots.
 */
@Environment(EnvType.CLIENT)
public final class ShowcaseClient {

    private static final Logger LOG = LoggerFactory.getLogger("bettermc/vitrine");

    private static final String[] CART_NAMES = {
        "drill", "track_placer", "torch_placer", "magnet", "smelter",
        "crafter", "anvil", "tank", "ender", "bed"
    };

    private static final String[] RAIL_NAMES = {
        "wooden", "high_speed", "reinforced", "locked",
        "brake", "holding", "loader", "unloader"
    };

    /**
     * Four standpoints: each entry is the {@code /tp} command sent by the client
     * and the name suffix of the resulting screenshot.
     */
    private static final String[][] SHOTS = buildShots();

    private static String[][] buildShots() {
        return new String[][] {
            { "tp @s 18.5 105.0 19 180 17", "vue-A" },
            { "tp @s 18.5 108.0 23 180 22", "vue-B" },
            { "tp @s 18.5 112.0 27 180 27", "vue-C" },
            { "tp @s 18.5 103.5 16 180 11", "vue-D" },
        };
    }

    /** Ticks to wait BEFORE anything: let the world load and settle. */
    private static int wait = 140;
    private static int shot;     // index of the NEXT shot
    private static boolean posed; // /tp sent, waiting for the view to settle
    private static boolean done;

    private ShowcaseClient() {}

    /** Registers the tour when the showcase is armed (otherwise inert). */
    public static void install() {
        if (System.getProperty("bettermc.showcase") == null) {
            return;
        }
        LOG.info("[vitrine] client arme : il photographiera et se fermera tout seul");
        ClientTickEvents.END_CLIENT_TICK.register(ShowcaseClient::tick);
    }

    /**
     * Ticks between a /tp and its screenshot.
     */
    private static final int SETTLE = 14;

    private static void tick(class_310 mc) {
        if (done) {
            return;
        }
        try {
            // The world does not exist yet: we are on the title screen.
            if (mc.field_1687 == null || mc.field_1724 == null) {
                // Reset on every tick without a world, so leaving to the title screen and
                // rejoining restarts the full 140-tick settle instead of shooting a half-loaded
                // world.
                wait = 140; // restart the initial wait once a world loads
                return;
            }
            // Post-decrement: the wait counter is tested, then lowered, so a value of N skips
            // exactly N ticks before the next step runs. With SETTLE = 14 the screenshot is taken
            // on the 15th tick after the /tp.
            if (wait-- > 0) {
                return;
            }
            // Checked before posing, so after the last shot (shot == 4) the next due tick reports
            // and stops; the two-tick wait after the last shot lets it reach the disk first.
            if (shot >= SHOTS.length) {
                report(mc);
                done = true;
                mc.method_1592();
                return;
            }

            // Two-phase cycle per angle: the first pass sends the /tp and arms SETTLE, the second
            // pass shoots. The posed flag keeps the command from being sent twice.
            if (!posed) {
                // Hide the HUD so it does not appear in the shots.
                mc.field_1690.field_1842 = true;
                mc.field_1724.field_3944.method_45730(SHOTS[shot][0]);
                posed = true;
                wait = SETTLE; // let the teleport and the view settle
                return;
            }

            String name = "bettermc-" + SHOTS[shot][1] + ".png";
            // The callback ignores the result message; success is judged later by report()
            // counting files on disk.
            class_318.method_22690(mc.field_1697, name, mc.method_1522(), msg -> { });
            LOG.info("[vitrine] cliche " + (shot + 1) + "/" + SHOTS.length + " : " + name);
            shot++;
            posed = false;
            wait = 2;
        } catch (Throwable t) {
            LOG.error("[vitrine] cliche en echec", t);
            done = true;
            mc.method_1592();
        }
    }

    /** Counts the files ACTUALLY written — "done" is not enough. */
    private static void report(class_310 mc) {
        // Counts every bettermc-*.png in the folder, including files from earlier runs, so "OK"
        // means at least four such files exist, not that this run wrote them.
        File dir = new File(mc.field_1697, "screenshots");
        File[] files = dir.listFiles((parent, fileName)
            -> fileName.startsWith("bettermc-") && fileName.endsWith(".png"));
        // listFiles returns null when the folder is missing or unreadable; treated as zero files.
        int n = files == null ? 0 : files.length;
        LOG.info("[vitrine] " + (n >= SHOTS.length ? "OK" : "KO")
            + " : " + n + "/" + SHOTS.length + " cliches ecrits dans " + dir.getAbsolutePath());
        if (files != null) {
            for (File f : files) {
                LOG.info("[vitrine]   " + f.getName() + " (" + f.length() + " octets)");
            }
        }
    }
}
