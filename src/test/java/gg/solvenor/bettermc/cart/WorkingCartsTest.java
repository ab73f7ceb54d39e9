/*
 * Runs the working carts (drill, track placer, torch placer, magnet and smelter) on short rail
 * lanes and checks blocks, inventories and player warnings. go() loads items into slots 0 onward,
 * sets the x velocity, turns both yaw and heading east, and adds the cart to the world. reload()
 * saves a cart, removes it and spawns a copy from the saved data, to show state survives. Heights
 * are given as dy above Host.Y. Warnings are read as translation keys from the message lists of
 * nearby players.
 */
package gg.solvenor.bettermc.cart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2555;
import net.minecraft.class_3222;
import net.minecraft.class_3865;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

class WorkingCartsTest {
    /**
     * Carts start 0.0625 above the rail block's height.
     */
    private static final double Y = Host.Y + 0.0625;
    private static final class_2248 AIR = class_2246.field_10124, STONE = class_2246.field_10340, RAIL = class_2246.field_10167;
    private final Host host = new Host();

    private <T extends BmStorageCartEntity> T go(T cart, double v, class_1799... load) {
        for (int i = 0; i < load.length; i++) cart.method_5447(i, load[i]);
        cart.method_18800(v, 0, 0);
        cart.method_36456(class_2350.field_11034.method_10160().method_10144());
        cart.setHeading(class_2350.field_11034);
        host.world.method_8649(cart);
        return cart;
    }

    @SuppressWarnings("unchecked")
    private <T extends BmStorageCartEntity> T reload(T cart) {
        class_2487 nbt = cart.method_5647(new class_2487());
        // The original is removed before the copy is added, so only the copy acts afterwards.
        cart.method_31472();
        T copy = (T) cart.method_5864().method_5883(host.world);
        copy.method_5651(nbt);
        host.world.method_8649(copy);
        return copy;
    }

    private static class_1799 st(class_1792 item, int n) { return new class_1799(item, n); }

    private class_2338 p(int x, int dy, int z) { return new class_2338(x, Host.Y + dy, z); }

    private class_2248 at(int x, int dy, int z) { return host.world.method_8320(p(x, dy, z)).method_26204(); }

    private void set(int x, int dy, int z, class_2248 b) { host.world.method_8501(p(x, dy, z), b.method_9564()); }

    private class_3222 player(double x, double z) {
        // The name joins x and z, for example P0.58.5, so players at different spots get different
        // names.
        class_3222 pl = host.server.connectPlayer("P" + x + z);
        pl.method_5808(x, Y, z, 0, 0);
        return pl;
    }

    private static List<String> keys(class_3222 pl) { return pl.messages.stream().map(m -> ((class_5250) m).getKey()).toList(); }

    private static int count(class_1263 inv, class_1792 item) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(item)) n += inv.method_5438(i).method_7947();
        return n;
    }

    private class_1542 item(double x, class_1799 stack) {
        class_1542 e = new class_1542(host.world, x, Host.Y, 0.5, stack);
        host.world.method_8649(e);
        return e;
    }

    @Test
    void drillDrivesItselfAndMinesUpperThenLowerBlockIntoItsInventory() {
        host.lane(0, 3, 0, RAIL).floor(4, 4, 0);
        set(4, 0, 0, STONE);
        set(4, 1, 0, STONE);
        // With one field_8713 and zero velocity, the drill must drive itself toward the two stones
        // at x=4.
        var d = go(new DrillMinecartEntity(host.world, 0.5, Y, 0.5), 0, st(class_1802.field_8713, 1));
        double top = 0;
        // Ticks until the upper stone is mined, at most 100 ticks, tracking the highest speed
        // seen; it must be 0.12.
        for (int i = 0; i < 100 && at(4, 1, 0) != AIR; i++) {
            host.tick(1);
            top = Math.max(top, d.method_18798().method_37267());
        }
        assertEquals(0.12, top, 1e-9);
        // Five ticks later the lower stone is still there.
        host.tick(5);
        assertEquals(STONE, at(4, 0, 0));
        // The reload happens mid-dig, and the lower stone goes on the very next tick, so dig
        // progress is saved.
        d = reload(d);
        host.tick(1);
        assertEquals(AIR, at(4, 0, 0));
        // The rails it passed are kept, both stones are in its inventory, and the saved Fuel value
        // reads 6.
        assertEquals(List.of(RAIL, RAIL), List.of(at(2, 0, 0), at(3, 0, 0)));
        assertEquals(2, count(d, class_1802.STONE));
        assertEquals(6, d.method_5647(new class_2487()).method_10550("Fuel"));
    }

    @Test
    void drillSparesRailsChestsBedrockAndFluidsAndDropsWhatDoesNotFit() {
        // Three lanes on rows 0, 2 and 4, each with a floor at x=4 under the target blocks.
        for (int z = 0; z <= 4; z += 2) host.lane(0, 3, z, RAIL).floor(4, 4, z);
        set(4, 1, 0, class_2246.BEDROCK);
        set(4, 0, 0, class_2246.field_10034);
        set(4, 0, 2, class_2246.field_10382);
        set(4, 1, 2, RAIL);
        set(4, 1, 4, STONE);
        set(4, 0, 4, STONE);
        // Row 0 faces bedrock over a chest, and row 2 a rail over field_10382. Row 4 faces two
        // stones, but every slot except slot 0 is taken by 64 field_8477.
        go(new DrillMinecartEntity(host.world, 3.5, Y, 0.5), 0, st(class_1802.field_8713, 1));
        go(new DrillMinecartEntity(host.world, 3.5, Y, 2.5), 0, st(class_1802.field_8713, 1));
        var full = go(new DrillMinecartEntity(host.world, 3.5, Y, 4.5), 0, st(class_1802.field_8713, 2));
        for (int i = 1; i < 27; i++) full.method_5447(i, st(class_1802.field_8477, 64));
        // After seven ticks rows 0 and 2 are untouched. Row 4 is cleared, and its two stones lie
        // as item entities near the full drill instead of entering it.
        host.tick(7);
        assertEquals(List.of(class_2246.BEDROCK, class_2246.field_10034, RAIL, class_2246.field_10382),
                List.of(at(4, 1, 0), at(4, 0, 0), at(4, 1, 2), at(4, 0, 2)));
        assertEquals(List.of(AIR, AIR), List.of(at(4, 1, 4), at(4, 0, 4)));
        assertEquals(0, count(full, class_1802.STONE));
        assertEquals(2, host.world.method_8390(class_1542.class, full.method_5829().method_1014(3),
                e -> e.method_6983().method_31574(class_1802.STONE)).size());
    }

    @Test
    void drillWithoutFuelWarnsPlayersWithinEightBlocksEvery100Ticks() {
        host.lane(0, 1, 0, RAIL);
        // Without fuel, a player 8 blocks away (z 8.5 against 0.5) has exactly one
        // bettermc.drill.no_fuel warning after 100 ticks.
        go(new DrillMinecartEntity(host.world, 0.5, Y, 0.5), 0);
        class_3222 near = player(0.5, 8.5), far = player(0.5, 9);
        host.tick(100);
        assertEquals(List.of("bettermc.drill.no_fuel"), keys(near));
        // A second warning has arrived by tick 101. The player 8.5 blocks away has heard nothing.
        host.tick(1);
        assertEquals(2, near.messages.size());
        assertTrue(far.messages.isEmpty());
    }

    @Test
    void trackPlacerLaysRailAheadEveryFifthTickAndFillsHolesFirst() {
        // Rail runs to x=1, floor covers x=2..3, x=4 has no floor, and floor resumes at x=5. The
        // cart moves at 0.08 carrying 64 each of three items.
        host.lane(0, 1, 0, RAIL).floor(2, 3, 0).floor(5, 8, 0);
        var t = go(new TrackPlacerMinecartEntity(host.world, 0.5, Y, 0.5), 0.08,
                st(class_1802.field_8129, 64), st(class_1802.field_8810, 64), st(class_1802.field_20412, 64));
        // The first rail appears at x=2 on tick 1 and the next at x=3 on tick 6, five ticks later.
        host.tick(1);
        assertEquals(RAIL, at(2, 0, 0));
        host.tick(4);
        assertEquals(AIR, at(3, 0, 0));
        host.tick(1);
        assertEquals(RAIL, at(3, 0, 0));
        // At x=4 the hole below is filled with COBBLESTONE on one beat, and the rail follows on
        // the next.
        host.tick(5);
        assertEquals(List.of(class_2246.COBBLESTONE, AIR), List.of(at(4, -1, 0), at(4, 0, 0)));
        host.tick(5);
        assertEquals(RAIL, at(4, 0, 0));
        // Three rails came from the first stack and one filler from the third, leaving 61, 64 and
        // 63.
        assertEquals(List.of(61, 64, 63), List.of(count(t, class_1802.field_8129), count(t, class_1802.field_8810),
                count(t, class_1802.field_20412)));
    }

    @Test
    void trackPlacerWarnsOfMissingFillerAndRailsOnOneCooldown() {
        // The cart carries only SAND.
        host.lane(0, 1, 0, RAIL);
        var t = go(new TrackPlacerMinecartEntity(host.world, 0.5, Y, 0.5), 0, st(class_1802.SAND, 64));
        class_3222 pl = player(0.5, 4.5);
        // The first tick warns bettermc.track_placer.no_filler and leaves the spot below x=2
        // empty.
        host.tick(1);
        assertEquals(List.of("bettermc.track_placer.no_filler"), keys(pl));
        assertEquals(AIR, at(2, -1, 0));
        set(2, -1, 0, STONE);
        // After stone is set there, no warning comes for 99 ticks. On tick 100, no_rails follows,
        // so both warnings share one cooldown, and the sand is never used.
        host.tick(99);
        assertEquals(1, pl.messages.size());
        host.tick(1);
        assertEquals(List.of("bettermc.track_placer.no_filler", "bettermc.track_placer.no_rails"), keys(pl));
        assertEquals(64, count(t, class_1802.SAND));
    }

    @Test
    void torchPlacerHangsATorchOnTheWallWhereItIsDark() {
        // A stone wall one block up along row 1; torches go at dy 1 on row 0 against it.
        host.lane(0, 24, 0, RAIL);
        for (int x = 0; x <= 24; x++) set(x, 1, 1, STONE);
        var t = go(new TorchPlacerMinecartEntity(host.world, 0.5, Y, 0.5), 0.08, st(class_1802.field_8810, 64));
        // Over 150 ticks torches appear at x 0, 7 and 14, each with field_11731 set to
        // field_11043, using 3 of 64.
        host.tick(150);
        List<Integer> lit = new ArrayList<>();
        for (int x = 0; x <= 24; x++) if (at(x, 1, 0) == class_2246.field_10099) lit.add(x);
        assertEquals(List.of(0, 7, 14), lit);
        assertEquals(class_2350.field_11043, host.world.method_8320(p(7, 1, 0)).method_11654(class_2555.field_11731));
        assertEquals(61, count(t, class_1802.field_8810));
    }

    @Test
    void torchPlacerKeepsItsSpacingAfterReloadAndWarnsOnlyWhereATorchCouldGo() {
        // Lanes on rows 0, 4 and 8, with walls beside rows 0 and 8 only. bare on row 4 has torches
        // but no wall, and the row 8 cart has a wall but no torches.
        for (int z = 0; z <= 8; z += 4) host.lane(0, 12, z, RAIL);
        for (int x = 0; x <= 12; x++) {
            set(x, 1, 1, STONE);
            set(x, 1, 9, STONE);
        }
        var t = go(new TorchPlacerMinecartEntity(host.world, 0.5, Y, 0.5), 0, st(class_1802.field_8810, 1));
        var bare = go(new TorchPlacerMinecartEntity(host.world, 0.5, Y, 4.5), 0, st(class_1802.field_8810, 64));
        go(new TorchPlacerMinecartEntity(host.world, 0.5, Y, 8.5), 0);
        class_3222 pl = player(0.5, 12.5);
        // On tick 1 the row 0 cart places its only torch at x=0. pl gets exactly one no_torches
        // message, and bare keeps all 64 torches.
        host.tick(1);
        assertEquals(class_2246.field_10099, at(0, 1, 0));
        assertEquals(List.of("bettermc.torch_placer.no_torches"), keys(pl));
        set(0, 1, 0, AIR);
        // The torch is removed and the cart reloaded and restocked, yet the next torch after
        // reload is at x=5, not at x=0 again.
        t = reload(t);
        t.method_5447(0, st(class_1802.field_8810, 64));
        int x = -1;
        for (int i = 0; i < 200 && x < 0; i++) {
            host.tick(1);
            for (int j = 0; j <= 12; j++) if (at(j, 1, 0) != AIR) x = j;
        }
        assertEquals(5, x);
        assertEquals(64, count(bare, class_1802.field_8810));
    }

    @Test
    void magnetPullsInItemsWithinSixBlocks() {
        host.lane(0, 10, 0, RAIL);
        // near is 4 blocks from the magnet and far is 6.5 blocks away.
        var m = go(new MagnetMinecartEntity(host.world, 0.5, Y, 0.5), 0);
        var near = item(4.5, st(class_1802.field_8477, 3));
        var far = item(7, st(class_1802.field_8477, 1));
        // After method_6982(10), near stays where it is for five ticks.
        near.method_6982(10);
        host.tick(5);
        assertEquals(4.5, near.method_23317(), 1e-9);
        // Within 105 ticks near is gone and its 3 items are in the magnet. far neither moves nor
        // disappears.
        host.tick(100);
        assertTrue(near.method_31481());
        assertEquals(3, count(m, class_1802.field_8477));
        assertEquals(7, far.method_23317(), 1e-9);
        assertFalse(far.method_31481());
    }

    @Test
    void magnetSwallowsOnEvenTicksAndLeavesWhatItHasNoRoomFor() {
        host.lane(0, 10, 0, RAIL);
        var m = go(new MagnetMinecartEntity(host.world, 0.5, Y, 0.5), 0);
        // All slots are full except slot 26, which holds 60 field_8477 and so has room for 4.
        for (int i = 0; i < 26; i++) m.method_5447(i, st(class_1802.field_20412, 64));
        m.method_5447(26, st(class_1802.field_8477, 60));
        var part = item(0.5, st(class_1802.field_8477, 10));
        var none = item(3.5, st(class_1802.field_20412, 1));
        // Nothing is taken on tick 1. Tick 2 takes 4, leaving 6 of the 10 on the ground.
        host.tick(1);
        assertEquals(60, count(m, class_1802.field_8477));
        host.tick(1);
        assertEquals(64, count(m, class_1802.field_8477));
        assertEquals(6, part.method_6983().method_7947());
        // With no room left, both the partial stack and the item that never fit stay where they
        // lie for 20 more ticks.
        host.tick(20);
        assertFalse(part.method_31481());
        assertEquals(List.of(0.5, 3.5), List.of(part.method_23317(), none.method_23317()));
    }

    @Test
    void smelterTurnsRawIronIntoIngotsEvery200TicksAndKeepsFuelAndProgress() {
        host.lane(0, 1, 0, RAIL);
        // One field_8713 and 3 field_33400 in slots 0 and 1.
        var s = go(new SmelterMinecartEntity(host.world, 0.5, Y, 0.5), 0,
                st(class_1802.field_8713, 1), st(class_1802.field_33400, 3));
        // At tick 199 field_11105 is true and there is no output yet. Tick 200 uses the fuel item
        // and one input and puts 1 output in slot 18.
        host.tick(199);
        assertTrue(s.method_7517().method_11654(class_3865.field_11105));
        assertEquals(0, count(s, class_1802.field_8620));
        host.tick(1);
        assertEquals(List.of(0, 2, 1), List.of(count(s, class_1802.field_8713), count(s, class_1802.field_33400),
                s.method_5438(18).method_7947()));
        // The cart is reloaded 50 ticks into the second item, and 150 more ticks finish it, so
        // progress survives the save.
        host.tick(50);
        s = reload(s);
        host.tick(150);
        assertEquals(2, s.method_5438(18).method_7947());
        // The third output comes 200 ticks later. The next tick field_11105 is false, and the
        // saved Fuel value reads 5.
        host.tick(200);
        assertEquals(3, count(s, class_1802.field_8620));
        host.tick(1);
        assertFalse(s.method_7517().method_11654(class_3865.field_11105));
        assertEquals(5, s.method_5647(new class_2487()).method_10550("Fuel"));
    }

    @Test
    void smelterWithoutFuelWarnsAndItsOutputSlotsTakeNothingFromOutside() {
        host.lane(0, 1, 0, RAIL);
        var s = go(new SmelterMinecartEntity(host.world, 0.5, Y, 0.5), 0, st(class_1802.field_33400, 1));
        class_3222 pl = player(0.5, 8.5);
        // With no fuel item the first tick warns bettermc.smelter.no_fuel and field_11105 stays
        // false.
        host.tick(1);
        assertEquals(List.of("bettermc.smelter.no_fuel"), keys(pl));
        assertFalse(s.method_7517().method_11654(class_3865.field_11105));
        // method_5437 accepts input for slot 17 and refuses output slots 18 and 26, even for an
        // item the smelter itself produces.
        assertEquals(List.of(true, false, false), List.of(s.method_5437(17, st(class_1802.field_33400, 1)),
                s.method_5437(18, st(class_1802.field_33400, 1)), s.method_5437(26, st(class_1802.field_8620, 1))));
    }
}
