package gg.solvenor.bettermc.dev;

import gg.solvenor.bettermc.block.BmCurvedRailBlock;
import gg.solvenor.bettermc.cart.BmStorageCartEntity;
import gg.solvenor.bettermc.cart.DrillMinecartEntity;
import gg.solvenor.bettermc.cart.MagnetMinecartEntity;
import gg.solvenor.bettermc.cart.SmelterMinecartEntity;
import gg.solvenor.bettermc.cart.TorchPlacerMinecartEntity;
import gg.solvenor.bettermc.cart.TrackPlacerMinecartEntity;
import gg.solvenor.bettermc.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1688;
import net.minecraft.class_1694;
import net.minecraft.class_1695;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2443;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The track WORKSHOP (dev only): mounts a handful of lanes, releases the
 * convoy and the test carts, lets the run play out, and prints A SINGLE
 * aggregated block at the end, then stops the server.
 *
 * <p>Inert unless {@code -Dbettermc.selftest} is set.
 */
public final class ServerSelfTest {

    private ServerSelfTest() {}

    private static final Logger LOG = LoggerFactory.getLogger("bettermc/banc");

    /** Height of the rail layer. */
    private static final int Y = 100;

    /** Tick at which the report is printed and the server stops. */
    private static final int END_TICK = 760;

    private static int tick;

    // ── Findings (kept for the report) ──
    private static double fastestSeen;

    private static class_1695 fastCart;  // high-speed lane
    private static class_1695 brakeCart; // brake rail test
    private static class_1695 holdCart;  // holding rail test

    private static DrillMinecartEntity drill;
    private static TrackPlacerMinecartEntity placer;
    private static TorchPlacerMinecartEntity torcher;

    private static class_1694 loadCart;   // stands on the loader rail
    private static class_1694 unloadCart; // loaded, on the unloader rail

    private static MagnetMinecartEntity magnet;
    private static SmelterMinecartEntity smelter;

    /** Registers the workshop when the self-test is armed (otherwise inert). */
    public static void install() {
        if (System.getProperty("bettermc.selftest") == null) {
            return;
        }
        LOG.info("[banc] arme : le decor sera monte au demarrage du serveur");
        ServerLifecycleEvents.SERVER_STARTED.register(ServerSelfTest::build);
        ServerTickEvents.END_SERVER_TICK.register(ServerSelfTest::onTick);
    }

    // ═════════════════════════════════════════════════════════════════════════
    // DECOR
    // ═════════════════════════════════════════════════════════════════════════

    private static void build(MinecraftServer server) {
        class_3218 w = server.method_30002();
        // Force-load the chunks under the lanes.
        for (int cx = -1; cx <= 5; cx++) {
            for (int cz = -1; cz <= 3; cz++) {
                // Force-loaded chunks cover x -16..95 and z -16..63, enough for every lane (x
                // -10..70, z -2..34), so the carts keep ticking with no player nearby.
                w.method_17988(cx, cz, true);
            }
        }
        try {
            laneMiningTrain(w);
            laneSpeed(w);
            laneBrake(w);
            laneHold(w);
            laneTransfer(w);
            laneMagnet(w);
            laneSmelter(w);
            laneRailIntegrity(w);
            LOG.info("[banc] decor monte");
        } catch (Throwable t) {
            LOG.error("[banc] le decor a echoue", t);
        }
    }

    /**
     * A block of stone for the convoy to dig through, with a short open start
     * (x=-10..0) carrying plain rails.
     */
    private static void laneMiningTrain(class_3218 w) {
        // The stone block spans x -10..70, matching the range the report scans.
        fill(w, -10, Y - 1, -2, 70, Y + 3, 2, class_2246.field_10340);
        for (int x = -10; x <= 0; x++) {
            w.method_8501(new class_2338(x, Y, 0), class_2246.field_10124.method_9564());
            w.method_8501(new class_2338(x, Y + 1, 0), class_2246.field_10124.method_9564());
            rail(w, x, 0, class_2246.field_10167);
        }
    }

    /** A short vanilla run-up, then a long stretch of high-speed rails. */
    private static void laneSpeed(class_3218 w) {
        floor(w, -6, 60, 10);
        for (int x = -6; x <= -1; x++) {
            rail(w, x, 10, class_2246.field_10167);
        }
        for (int x = 0; x <= 55; x++) {
            rail(w, x, 10, ModBlocks.HIGH_SPEED_RAIL);
        }
    }

    // Plain rails with two brake rails at x=20-21.
    private static void laneBrake(class_3218 w) {
        floor(w, 14, 40, 14);
        for (int x = 14; x <= 40; x++) rail(w, x, 14, class_2246.field_10167);
        rail(w, 20, 14, ModBlocks.BRAKE_RAIL);
        rail(w, 21, 14, ModBlocks.BRAKE_RAIL);
    }

    // Plain rails with one holding rail at x=12.
    private static void laneHold(class_3218 w) {
        floor(w, 8, 40, 18);
        for (int x = 8; x <= 40; x++) rail(w, x, 18, class_2246.field_10167);
        rail(w, 12, 18, ModBlocks.HOLDING_RAIL);
    }

    /**
     * A filled chest beside the loader rail (x=0) and an empty chest beside the
     * unloader rail (x=6): the whole transfer system in one row.
     */
    private static void laneTransfer(class_3218 w) {
        floor(w, -2, 12, 22);
        for (int x = -2; x <= 12; x++) rail(w, x, 22, class_2246.field_10167);
        rail(w, 0, 22, ModBlocks.LOADER_RAIL);
        rail(w, 6, 22, ModBlocks.UNLOADER_RAIL);
        w.method_8501(new class_2338(0, Y, 21), class_2246.field_10034.method_9564());
        w.method_8501(new class_2338(6, Y, 21), class_2246.field_10034.method_9564());
        class_1263 source = chest(w, new class_2338(0, Y, 21));
        if (source != null) {
            source.method_5447(0, new class_1799(class_1802.field_20412, 64));
        }
    }

    private static void laneMagnet(class_3218 w) {
        floor(w, -2, 12, 26);
        for (int x = -2; x <= 12; x++) rail(w, x, 26, class_2246.field_10167);
    }

    private static void laneSmelter(class_3218 w) {
        floor(w, -2, 6, 30);
        for (int x = -2; x <= 6; x++) rail(w, x, 30, class_2246.field_10167);
    }

    /**
     * A reinforced rail (x=0) and a vanilla witness (x=8), whose floor is removed
     * later; a locked rail set north-south (x=4) and a vanilla witness set
     * north-south (x=12), which get neighbours later.
     */
    private static void laneRailIntegrity(class_3218 w) {
        floor(w, -2, 16, 34);
        // The z=33 floor holds the rails placed north of the locked rail and of the witness at
        // tick 300.
        floor(w, -2, 16, 33);
        rail(w, 0, 34, ModBlocks.REINFORCED_RAIL);
        railNS(w, 4, 34, ModBlocks.LOCKED_RAIL);
        rail(w, 8, 34, class_2246.field_10167);
        railNS(w, 12, 34, class_2246.field_10167);
    }

    // ═════════════════════════════════════════════════════════════════════════
    // TEST TICKS
    // ═════════════════════════════════════════════════════════════════════════

    private static void onTick(MinecraftServer server) {
        tick++;
        class_3218 w = server.method_30002();
        try {
            // The carts are spawned at tick 20, after the world has run a second, and sampleSpeed
            // only starts after, once fastCart exists.
            if (tick == 20) spawnAll(w);
            // Peak speed sampling, once the test carts exist.
            if (tick > 20) sampleSpeed();
            // One trace every 200 ticks.
            if (tick % 200 == 0) trace();
            // The holding rail is powered at tick 400, leaving holdCart 380 ticks of being held at
            // x=12 before release; the report expects it past x=14 by END_TICK.
            if (tick == 400) {
                powerHoldingRail(w);
            }
            // Both integrity changes happen at tick 300, before the end, so the vanilla witness
            // has time to drop and the locked rail to react to its new neighbours.
            if (tick == 300) {
                breakFloorUnderReinforced(w);
            }
            if (tick == 300) {
                placeRailBesideLocked(w);
            }
            // END_TICK of 760 minus the spawn at tick 20 gives the 740 ticks quoted in the smelter
            // verdict.
            if (tick == END_TICK) {
                report(w);
                server.method_3747(false);
            }
        } catch (Throwable t) {
            LOG.error("[banc] tique " + tick + " en echec", t);
            // A failure on the last tick must still stop the server, otherwise a crashed report
            // leaves it running.
            if (tick >= END_TICK) server.method_3747(false);
        }
    }

    private static void spawnAll(class_3218 w) {
        // Drill.
        drill = new DrillMinecartEntity(w, 0.5, Y + 0.0625, 0.5);
        drill.method_5447(0, new class_1799(class_1802.field_8713, 64));
        launch(w, drill, 0.08);

        // Track placer: stocked in slots 0-3.
        placer = new TrackPlacerMinecartEntity(w, -0.5, Y + 0.0625, 0.5);
        placer.method_5447(0, new class_1799(class_1802.field_8129, 64));
        placer.method_5447(1, new class_1799(class_1802.field_8129, 64));
        placer.method_5447(2, new class_1799(class_1802.field_8129, 64));
        placer.method_5447(3, new class_1799(class_1802.field_20412, 64));
        launch(w, placer, 0.08);

        // Torch placer: 64 torches.
        torcher = new TorchPlacerMinecartEntity(w, -1.5, Y + 0.0625, 0.5);
        torcher.method_5447(0, new class_1799(class_1802.field_8810, 64));
        launch(w, torcher, 0.08);

        // High-speed lane: its peak speed is sampled every tick.
        fastCart = new class_1695(w, -5.5, Y + 0.0625, 10.5);
        launch(w, fastCart, 0.25);

        // Brake rail test: a fast cart that must stop at x=20-21.
        brakeCart = new class_1695(w, 16.5, Y + 0.0625, 14.5);
        launch(w, brakeCart, 0.38);

        // Holding rail test: held at x=12 until the rail is powered.
        holdCart = new class_1695(w, 9.5, Y + 0.0625, 18.5);
        launch(w, holdCart, 0.30);

        // Loading: empty cart on the loader rail at x=0.
        loadCart = new class_1694(w, 0.5, Y + 0.0625, 22.5);
        w.method_8649(loadCart);

        // Unloading: already loaded with 64 dirt, on the unloader rail at x=6.
        unloadCart = new class_1694(w, 6.5, Y + 0.0625, 22.5);
        unloadCart.method_5447(0, new class_1799(class_1802.field_8831, 64));
        w.method_8649(unloadCart);

        // Magnet: stands still on its lane.
        magnet = new MagnetMinecartEntity(w, 0.5, Y + 0.0625, 26.5);
        w.method_8649(magnet);
        // Ten diamonds on the lane, stopped: the magnet must collect them.
        for (int i = 0; i < 10; i++) {
            class_1542 item = new class_1542(w, 4.5, Y + 0.5, 26.5,
                new class_1799(class_1802.field_8477, 1));
            // Zero velocity so the items rest at x=4.5 and the magnet, standing at x=0.5, must
            // reach them.
            item.method_18800(0, 0, 0);
            // No pickup delay: we want the cart to TAKE it.
            item.method_6982(0);
            w.method_8649(item);
        }

        // Smelter: 8 raw iron + 8 coal.
        smelter = new SmelterMinecartEntity(w, 0.5, Y + 0.0625, 30.5);
        smelter.method_5447(0, new class_1799(class_1802.field_33400, 8)); // 8 raw iron
        smelter.method_5447(1, new class_1799(class_1802.field_8713, 8));  // 8 coal
        w.method_8649(smelter);

        LOG.info("[banc] convoi et wagonnets d'essai laches");
    }

    /**
     * Sets velocity along +x (east) or -x (west) and matches the yaw and, for storage carts, the
     * heading, so machine carts work toward the direction they move.
     */
    private static void launch(class_3218 w, class_1688 cart, double vx) {
        cart.method_18800(vx, 0, 0);
        // Face the direction of travel.
        class_2350 travel = vx >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        cart.method_36456(travel.method_10160().method_10144());
        // Only BmStorageCartEntity carries a heading; plain carts are just turned.
        if (cart instanceof BmStorageCartEntity machine) {
            machine.setHeading(travel);
        }
        w.method_8649(cart);
    }

    private static void trace() {
        LOG.info(String.format(
            "[banc] t=%d  foreuse x=%.2f %s | poseur x=%.2f %s | torches x=%.2f %s stock=%d",
            tick,
            drill == null ? Double.NaN : drill.method_23317(),
            drill == null ? "?" : String.valueOf(drill.currentHeading()),
            placer == null ? Double.NaN : placer.method_23317(),
            placer == null ? "?" : String.valueOf(placer.currentHeading()),
            torcher == null ? Double.NaN : torcher.method_23317(),
            torcher == null ? "?" : String.valueOf(torcher.currentHeading()),
            torcher == null ? -1 : count(torcher, class_1802.field_8810)));
    }

    /** Samples the peak speed of the plain cart still on the high-speed lane. */
    private static void sampleSpeed() {
        // Once the cart is removed, sampling stops and the peak seen so far is kept.
        if (fastCart == null || fastCart.method_31481()) {
            return;
        }
        double v = fastCart.method_18798().method_37267();
        if (v > fastestSeen) {
            fastestSeen = v;
        }
    }

    private static void powerHoldingRail(class_3218 w) {
        // A redstone block right beside the holding rail.
        w.method_8501(new class_2338(12, Y, 17), class_2246.field_10002.method_9564());
        LOG.info("[banc] rail de retenue alimente");
    }

    /**
     * Removes the FLOOR under the reinforced rail (0,34) and under a vanilla rail
     * witness 8 blocks further so the two can be compared.
     */
    private static void breakFloorUnderReinforced(class_3218 w) {
        w.method_8501(new class_2338(0, Y - 1, 34), class_2246.field_10124.method_9564());
        w.method_8501(new class_2338(8, Y - 1, 34), class_2246.field_10124.method_9564());
        LOG.info("[banc] sol retire sous le rail renforce ET sous un rail vanilla temoin");
    }

    /**
     * Places real rails next to the locked rail at (4,34) and next to the vanilla
     * witness at (12,34), so the report can check which of the two changed shape.
     */
    private static void placeRailBesideLocked(class_3218 w) {
        place(w, new class_2338(5, Y, 34), class_2246.field_10167);  // east of the locked rail
        place(w, new class_2338(12, Y, 33), class_2246.field_10167); // north of the witness
        place(w, new class_2338(13, Y, 34), class_2246.field_10167); // east of the witness
        place(w, new class_2338(4, Y, 33), class_2246.field_10167);  // north of the locked rail
    }

    private static void place(class_3218 w, class_2338 pos, class_2248 block) {
        // Flag 3 notifies neighbours and clients, unlike method_8501 used while building; the
        // neighbour update is what lets the vanilla witness reshape itself.
        w.method_8652(pos, block.method_9564(), 3);
    }

    // ═════════════════════════════════════════════════════════════════════════
    // REPORT
    // ═════════════════════════════════════════════════════════════════════════

    private static void report(class_3218 w) {
        List<String> lines = new ArrayList<>();

        // ── The convoy: how far did it lay track and dig? ──
        // Last rail found on the convoy line.
        int railEnd = -10;
        for (int x = -10; x <= 70; x++) {
            if (w.method_8320(new class_2338(x, Y, 0)).method_26164(class_3481.field_15463)) {
                railEnd = x;
            }
        }
        // How far the tunnel is open: two passable blocks (rail or air below,
        // air or torch above) without interruption.
        int tunnelEnd = -10;
        for (int x = -10; x <= 70; x++) {
            class_2338 low = new class_2338(x, Y, 0);
            class_2338 high = new class_2338(x, Y + 1, 0);
            boolean lowClear = w.method_8320(low).method_26215() || w.method_8320(low).method_26164(class_3481.field_15463);
            boolean highClear = w.method_8320(high).method_26215()
                || w.method_8320(high).method_26204() == class_2246.field_10099
                || w.method_8320(high).method_26204() == class_2246.field_10336;
            if (!lowClear || !highClear) {
                break;
            }
            tunnelEnd = x;
        }
        // Torches placed along the convoy line.
        int torches = 0;
        for (int x = -10; x <= 70; x++) {
            for (int y = Y; y <= Y + 1; y++) {
                class_2248 b = w.method_8320(new class_2338(x, y, 0)).method_26204();
                if (b == class_2246.field_10336 || b == class_2246.field_10099) {
                    torches++;
                }
            }
        }
        // Distances are measured from x=0, the end of the open start; tunnel and rail at x=0 or
        // less count as zero or less.
        int dug = tunnelEnd - 0;
        int laid = railEnd - 0;
        lines.add(verdict("CONVOI tunnel creuse", dug + " blocs au-dela du depart", dug >= 10));
        lines.add(verdict("CONVOI voie posee", laid + " rails au-dela du depart", laid >= 10));
        lines.add(verdict("CONVOI torches posees", torches + " torches pour " + dug + " blocs de tunnel", torches >= 5));
        if (drill != null && !drill.method_31481()) {
            lines.add(info("CONVOI foreuse",
                String.format("x=%.1f  soute=%d piles", drill.method_23317(), countNonEmpty(drill))));
        }

        // ── High speed ──
        lines.add(verdict("VOIE RAPIDE vitesse de pointe",
            String.format("%.3f bloc/tique (vanilla plafonne a 0.400)", fastestSeen),
            fastestSeen > 0.45));

        // ── Brake rail ──
        double brakeV = brakeCart == null || brakeCart.method_31481()
            ? -1 : brakeCart.method_18798().method_37267();
        double brakeX = brakeCart == null || brakeCart.method_31481()
            ? -999 : brakeCart.method_23317();
        lines.add(verdict("FREIN wagonnet arrete",
            String.format("v=%.4f a x=%.1f (le frein est a x=20-21)", brakeV, brakeX),
            brakeV >= 0 && brakeV < 0.02 && brakeX > 15 && brakeX < 26));

        // ── Holding rail ──
        double holdX = holdCart == null || holdCart.method_31481()
            ? -999 : holdCart.method_23317();
        lines.add(verdict("RETENUE relachee par la redstone",
            String.format("x=%.1f apres alimentation (retenue a x=12)", holdX), holdX > 14));

        // ── Loading / unloading ──
        int loaded = loadCart == null ? -1 : count(loadCart, class_1802.field_20412);
        class_1263 sink = chest(w, new class_2338(6, Y, 21));
        int unloaded = sink == null ? -1 : count(sink, class_1802.field_8831);
        lines.add(verdict("RAIL DE CHARGEMENT", loaded + " pierres entrees dans le wagonnet", loaded > 0));
        lines.add(verdict("RAIL DE DECHARGEMENT", unloaded + " terres sorties vers le coffre", unloaded > 0));

        // ── Magnet ──
        int sucked = magnet == null ? -1 : count(magnet, class_1802.field_8477);
        // The box spans z=22..30 and so also covers the transfer and smelter lanes; "left" counts
        // any loose item there, not only diamonds.
        int left = w.method_8390(class_1542.class,
            new class_238(-4, Y - 2, 22, 14, Y + 4, 30), e -> true).size();
        lines.add(verdict("AIMANT", sucked + " diamants avales, " + left + " objets restants au sol", sucked >= 8));

        // ── Smelter ──
        int ingots = smelter == null ? -1 : count(smelter, class_1802.field_8620);
        lines.add(verdict("FONDERIE", ingots + " lingots cuits en 740 tiques", ingots >= 2));

        // ── Rail/floor integrity ──
        // The reinforced rail must stay without floor, the vanilla witness must fall.
        boolean reinforced = w.method_8320(new class_2338(0, Y, 34))
                .method_27852(ModBlocks.REINFORCED_RAIL);
        boolean vanillaGone = !w.method_8320(new class_2338(8, Y, 34))
            .method_26164(class_3481.field_15463);
        lines.add(verdict("RAIL RENFORCE tient sans sol",
            "renforce=" + (reinforced ? "en place" : "tombe") + ", temoin vanilla="
                + (vanillaGone ? "tombe (normal)" : "en place (?!)"),
            reinforced && vanillaGone));

        // ── Locked rail ──
        // The locked rail must keep its north-south shape while the vanilla
        // witness changes shape once it gets neighbours.
        class_2768 locked = null;
        class_2680 lockedState = w.method_8320(new class_2338(4, Y, 34));
        if (lockedState.method_27852(ModBlocks.LOCKED_RAIL)) {
            locked = lockedState.method_11654(BmCurvedRailBlock.SHAPE);
        }
        class_2768 witness = null;
        class_2680 witnessState = w.method_8320(new class_2338(12, Y, 34));
        if (witnessState.method_27852(class_2246.field_10167)) {
            witness = witnessState.method_11654(class_2443.field_11369);
        }
        lines.add(verdict("RAIL VERROUILLE garde sa forme",
            "verrouille=" + locked + " / temoin vanilla=" + witness
                + " (le temoin DOIT avoir tourne)",
            locked == class_2768.field_12665 && witness != null && witness != class_2768.field_12665));

        // ── REPORT ──
        LOG.info("[banc] ─────────────── BILAN ───────────────");
        for (String line : lines) {
            LOG.info("[banc] " + line);
        }
        // Both OK verdicts and info lines start with "OK ", so only verdict failures count as KO.
        long ko = lines.stream().filter(l -> l.startsWith("KO")).count();
        LOG.info("[banc] ─────────── "
            + (lines.size() - ko) + " OK / " + ko + " KO ───────────");
    }

    private static String verdict(String name, String detail, boolean ok) {
        return (ok ? "OK " : "KO ") + name + " : " + detail;
    }

    private static String info(String name, String detail) {
        // Always reported as OK; a detail line that cannot fail.
        return "OK " + name + " : " + detail;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ═════════════════════════════════════════════════════════════════════════

    private static int count(class_1263 inv, class_1792 item) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(item)) {
                n += s.method_7947();
            }
        }
        return n;
    }

    private static int countNonEmpty(class_1263 inv) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) {
                n++;
            }
        }
        return n;
    }

    /**
     * Null when no block entity at pos holds an inventory, e.g. if the chest was not placed.
     */
    private static class_1263 chest(class_3218 w, class_2338 pos) {
        class_2586 be = w.method_8321(pos);
        return be instanceof class_1263 inv ? inv : null;
    }

    private static void fill(class_3218 w, int x0, int y0, int z0, int x1, int y1, int z1, class_2248 block) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    w.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    /**
     * Stone under the lane and air in the two blocks a cart and its rail need, clearing what
     * laneMiningTrain's stone block left at y Y..Y+1.
     */
    private static void floor(class_3218 w, int x0, int x1, int z) {
        for (int x = x0; x <= x1; x++) {
            w.method_8501(new class_2338(x, Y - 1, z), class_2246.field_10340.method_9564());
            w.method_8501(new class_2338(x, Y, z), class_2246.field_10124.method_9564());
            w.method_8501(new class_2338(x, Y + 1, z), class_2246.field_10124.method_9564());
        }
    }

    private static void rail(class_3218 w, int x, int z, class_2248 rail) {
        class_2680 state = rail.method_9564();
        // Only rails exposing a shape property get their shape forced; others keep their default
        // state.
        if (rail instanceof class_2241 ar) {
            state = state.method_11657(ar.method_9474(), class_2768.field_12674); // E-W
        }
        w.method_8501(new class_2338(x, Y, z), state);
    }

    // Same as rail(), but set north-south.
    private static void railNS(class_3218 w, int x, int z, class_2248 rail) {
        class_2680 state = rail.method_9564();
        if (rail instanceof class_2241 ar) {
            state = state.method_11657(ar.method_9474(), class_2768.field_12665);
        }
        w.method_8501(new class_2338(x, Y, z), state);
    }
}
