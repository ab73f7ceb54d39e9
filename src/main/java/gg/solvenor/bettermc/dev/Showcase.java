package gg.solvenor.bettermc.dev;

import gg.solvenor.bettermc.cart.BmStorageCartEntity;
import gg.solvenor.bettermc.cart.DrillMinecartEntity;
import gg.solvenor.bettermc.cart.TorchPlacerMinecartEntity;
import gg.solvenor.bettermc.cart.TrackPlacerMinecartEntity;
import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The VITRINE - an automated in-world showcase, switched on only by the
 * bettermc.showcase system property.
 *
 * It builds a stage: a rail of every BetterMC rail type in a row, and every
 * cart standing on its own vanilla rail, plus a working convoy boring into
 * rock. Then it puts the joining player in spectator mode in front of the
 * stage, with time frozen at noon, and places the view again a few times.
 */
public final class Showcase {
    private Showcase() {}

    private static final Logger LOG = LoggerFactory.getLogger("bettermc/vitrine");

    /** The height the rails and carts stand at. */
    private static final int Y = 100;
    /** Spacing between two rail types along the row. */
    private static final int RAIL_STEP = 5;
    private static final int RAIL_ROW = 0;
    private static final int CART_ROW = 7;
    private static final int CART_STEP = 4;
    /** The z of the convoy's trench, behind the rail row. */
    private static final int CONVOY_ROW = -9;

    /** The player being placed, and how many placements are still to come. */
    private static class_3222 placedPlayer;
    private static int shotsPending;
    private static int ticks;

    public static void install() {
        // Without the property nothing is registered, so none of the handlers below ever run.
        if (System.getProperty("bettermc.showcase") == null) return;
        LOG.info("[vitrine] armee");
        ServerLifecycleEvents.SERVER_STARTED.register(Showcase::build);
        // Every player who joins goes through welcome, and the latest one replaces placedPlayer as
        // the one being placed.
        ServerPlayConnectionEvents.JOIN.register((h, s, server) -> welcome(h.field_14140, server));
        ServerTickEvents.END_SERVER_TICK.register(Showcase::keepInPlace);
    }

    /**
     * Any failure is caught and logged, so a broken stage does not stop the server from starting.
     */
    private static void build(MinecraftServer server) {
        class_3218 world = server.method_30002();
        try {
        // the chunks first, so the stage and the carts stay loaded.
        for (int cx = -1; cx <= 4; cx++)
            for (int cz = -1; cz <= 2; cz++)
                world.method_17988(cx, cz, true);

        // a still scene: the comparison is about the rails, not the sky.
        server.method_3767().method_20746(class_1928.field_19396).method_20758(false, server);
        server.method_3767().method_20746(class_1928.field_19390).method_20758(false, server);
        server.method_3767().method_20746(class_1928.field_19406).method_20758(false, server);
        world.method_29199(6000L);

        // the stage: a solid floor, two layers of air above it.
        int width = ModBlocks.RAILS.length * RAIL_STEP + 4;
        for (int x = -4; x <= width; x++)
            for (int z = -8; z <= 13; z++) {
                world.method_8501(new class_2338(x, 99, z), class_2246.field_10093.method_9564());
                world.method_8501(new class_2338(x, Y, z), class_2246.field_10124.method_9564());
                world.method_8501(new class_2338(x, Y + 1, z), class_2246.field_10124.method_9564());
            }

        // the row of rails, four blocks of each type.
        for (int i = 0; i < ModBlocks.RAILS.length; i++)
            for (int d = 0; d < RAIL_STEP - 1; d++)
                railEW(world, i * RAIL_STEP + d, RAIL_ROW, ModBlocks.RAILS[i]);

        // the vehicle row: on a vanilla rail, so the only difference the
        // eye reports is the vehicle itself.
        for (int x = -1; x <= ModEntities.ALL.length * CART_STEP + 2; x++)
            railEW(world, x, CART_ROW, class_2246.field_10167);

        // A type whose create call returns null is skipped in spawnCart, so the log count can
        // exceed the carts actually shown.
        for (int i = 0; i < ModEntities.ALL.length; i++)
            spawnCart(world, ModEntities.ALL[i], i * CART_STEP + 0.5, CART_ROW + 0.5);

        convoyTrench(world);

        LOG.info("[vitrine] estrade montee : " + ModBlocks.RAILS.length + " rails, "
                + ModEntities.ALL.length + " wagonnets, et le convoi au travail");
        } catch (Throwable t) {
            LOG.error("[vitrine] montage en echec", t);
        }
    }

    /**
     * The convoy at work: a drill, a track placer and a torch placer are set
     * rolling east from a short rail runway into solid rock.
     */
    private static void convoyTrench(class_3218 world) {
        int z = CONVOY_ROW;
        // The trench ends two blocks past the stage's last floor column, at 5N + 6 for N rail
        // types.
        int end = ModBlocks.RAILS.length * RAIL_STEP + 6;
        // solid rock, five wide and four high, for the drill to bore through.
        for (int x = -6; x <= end; x++)
            for (int dz = 0; dz <= 4; dz++) {
                // The rock spans z from -9 to -13. Only the z = -9 lane is cleared for the runway
                // below.
                world.method_8501(new class_2338(x, 99, z - dz), class_2246.field_10340.method_9564());
                world.method_8501(new class_2338(x, Y, z - dz), class_2246.field_10340.method_9564());
                world.method_8501(new class_2338(x, Y + 1, z - dz), class_2246.field_10340.method_9564());
                world.method_8501(new class_2338(x, Y + 2, z - dz), class_2246.field_10340.method_9564());
            }
        // an open runway with rail up to x=0, where the carts start.
        for (int x = -6; x <= 0; x++) {
            world.method_8501(new class_2338(x, Y, z), class_2246.field_10124.method_9564());
            world.method_8501(new class_2338(x, Y + 1, z), class_2246.field_10124.method_9564());
            railEW(world, x, z, class_2246.field_10167);
        }

        // each cart gets its supplies, then is sent east.
        DrillMinecartEntity drill = new DrillMinecartEntity(world, 0.5, Y + 0.0625, z + 0.5);
        drill.method_5447(0, new class_1799(class_1802.field_8713, 64));
        launch(world, drill);

        TrackPlacerMinecartEntity placer = new TrackPlacerMinecartEntity(world, -0.5, Y + 0.0625, z + 0.5);
        placer.method_5447(0, new class_1799(class_1802.field_8129, 64));
        placer.method_5447(1, new class_1799(class_1802.field_8129, 64));
        launch(world, placer);

        TorchPlacerMinecartEntity torcher = new TorchPlacerMinecartEntity(
                world, -1.5, Y + 0.0625, z + 0.5);
        torcher.method_5447(0, new class_1799(class_1802.field_8810, 64));
        launch(world, torcher);
    }

    /**
     * Velocity, yaw and heading are all set before the cart enters the world, so its first tick
     * already moves east at 0.08 along x.
     */
    private static void launch(class_3218 world, BmStorageCartEntity cart) {
        cart.method_18800(0.08, 0.0, 0.0);
        cart.method_36456(class_2350.field_11034.method_10160().method_10144());
        cart.setHeading(class_2350.field_11034);
        world.method_8649(cart);
    }

    private static void spawnCart(class_3218 world, class_1299<?> type, double x, double z) {
        class_1297 e = type.method_5883(world);
        if (e == null) return;
        e.method_5808(x, Y + 0.0625, z, 0.0F, 0.0F);
        if (e instanceof class_1688 cart) cart.method_36456(class_2350.field_11034.method_10160().method_10144());
        world.method_8649(e);
    }

    private static void railEW(class_3218 world, int x, int z, class_2248 railBlock) {
        class_2680 s = railBlock.method_9564();
        // Only rail blocks get their shape set to the east-west value. Any other block is placed
        // in its default state.
        if (railBlock instanceof class_2241 r) s = s.method_11657(r.method_9474(), class_2768.field_12674);
        world.method_8501(new class_2338(x, Y, z), s);
    }

    private static void welcome(class_3222 player, MinecraftServer server) {
        try {
        // onto the op list, then spectator.
        server.method_3760().method_14582(player.method_7334());
        player.method_7336(class_1934.field_9219);
        place(player);
        // The placements are 20 ticks apart, so the first one comes at the next multiple of 20 on
        // the shared counter, not a full second after joining.
        shotsPending = 3; // placed again three more times, once a second
        placedPlayer = player;
        LOG.info("[vitrine] joueur place devant la scene");
        } catch (Throwable t) {
            LOG.error("[vitrine] accueil du joueur en echec", t);
        }
    }

    /**
     * Every 100 ticks, logs where the convoy is; while placements remain,
     * puts the player back in place once every 20 ticks.
     */
    private static void keepInPlace(MinecraftServer server) {
        // ticks counts every server tick since startup and is shared by both cadences: the trace
        // every 100 ticks and the placement every 20.
        if (++ticks % 100 == 0) traceConvoy(server);
        // placedPlayer is never cleared. Placement simply stops once shotsPending reaches zero.
        if (placedPlayer == null || shotsPending <= 0) return;
        if (ticks % 20 != 0) return;
        shotsPending--;
        place(placedPlayer);
    }

    /** One log line on where the drill in the trench is, if there is one. */
    private static void traceConvoy(MinecraftServer server) {
        class_3218 world = server.method_30002();
        // The box spans x from -40 to 300 and z from -12 to -7, covering the runway lane at z = -9
        // wherever the drill has got to. Only the first drill found is logged.
        List<DrillMinecartEntity> found = world.method_8390(
                DrillMinecartEntity.class,
                new class_238(-40, 95, CONVOY_ROW - 3, 300, 105, CONVOY_ROW + 2),
                e -> true);
        if (found.isEmpty()) {
            LOG.info("[vitrine] convoi : aucune foreuse dans la tranchee");
            return;
        }
        LOG.info(String.format("[vitrine] convoi : foreuse a x=%.1f z=%.1f",
                found.get(0).method_23317(), found.get(0).method_23321()));
    }

    /** Above and south of the stage, centred on the rail row, looking north and down. */
    private static void place(class_3222 player) {
        // This is the centre of the rail row. With 8 types, the first rail starts at x = 0 and the
        // last ends at x = 38, giving (7 * 5) / 2 + 1.5 = 19.
        double middle = (ModBlocks.RAILS.length - 1) * RAIL_STEP / 2.0 + 1.5;
        player.method_31549().field_7478 = true;
        player.method_31549().field_7479 = true;
        player.method_7355();
        player.field_13987.method_14363(middle, Y + 17.0, 33.0, 180f, 30f);
    }
}
