/*
 * Checks that LOADER_RAIL and UNLOADER_RAIL move items between a chest and a chest cart standing
 * on the rail at x=0. station() lays a single floored rail on row z and spawns a class_1694 on it.
 * chest() places a chest at (0, y, z) and fills its first slots. Transfers happen once per
 * RailTransfer.PERIOD ticks, one item at a time, so tests tick in multiples of PERIOD. Stacks are
 * compared by their string form, count then item id, for example "1 minecraft:dirt".
 */
package gg.solvenor.bettermc.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import gg.solvenor.bettermc.registry.ModBlocks;
import net.minecraft.class_1263;
import net.minecraft.class_1688;
import net.minecraft.class_1694;
import net.minecraft.class_1695;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2768;
import org.junit.jupiter.api.Test;

class TransferRailsTest {
    private static final int Y = Host.Y;
    private final Host h = new Host();

    /**
     * Fills slots from 0 upward in argument order; an empty stack leaves its slot empty.
     */
    private class_1263 chest(int y, int z, class_1799... items) {
        var pos = new class_2338(0, y, z);
        h.world.method_8501(pos, class_2246.field_10034.method_9564());
        var inv = (class_1263) h.world.method_8321(pos);
        for (int i = 0; i < items.length; i++) inv.method_5447(i, items[i]);
        return inv;
    }

    /**
     * The cart is added to the world before its slots are filled. The cast to class_1263 throws
     * for a cart type without an inventory.
     */
    private <T extends class_1688> T cart(T c, int z, class_1799... items) {
        c.setPosition(0.5, Y, z + 0.5);
        h.world.method_8649(c);
        for (int i = 0; i < items.length; i++) ((class_1263) c).method_5447(i, items[i]);
        return c;
    }

    private class_1694 station(class_2248 rail, int z, class_1799... items) {
        h.floor(0, 0, z).rail(0, z, rail, class_2768.field_12674);
        return cart(new class_1694(h.world, 0, 0, 0), z, items);
    }

    private static class_1799 of(class_1792 item, int n) { return new class_1799(item, n); }

    private static class_1799 dirt(int n) { return of(class_1802.field_8831, n); }

    private static String at(class_1263 inv, int slot) { return inv.method_5438(slot).toString(); }

    @Test
    void loaderRailFillsAStandingChestCartOneItemPerBeat() {
        var c = station(ModBlocks.LOADER_RAIL, 0);
        var from = chest(Y, 1, dirt(3));
        // Nothing moves in the first PERIOD-1 ticks, and the first item arrives exactly on tick
        // PERIOD.
        h.tick(RailTransfer.PERIOD - 1);
        assertTrue(c.method_5438(0).method_7960());
        h.tick(1);
        assertEquals("1 minecraft:dirt", at(c, 0));
        // Three more beats carry the remaining two items, and the source slot ends empty.
        h.tick(RailTransfer.PERIOD * 3);
        assertEquals("3 minecraft:dirt", at(c, 0));
        assertTrue(from.method_5438(0).method_7960());
    }

    @Test
    void loaderSkipsPoweredRailsCartsWithoutInventoryAndMissingChestsAndPrefersTheChestBelow() {
        // powered: the chest is beside the rail, but the redstone block at (1, Y, 0) must stop
        // loading.
        var powered = station(ModBlocks.LOADER_RAIL, 0);
        chest(Y, 1, dirt(3));
        h.world.method_8501(new class_2338(1, Y, 0), class_2246.field_10002.method_9564());
        // ridden: the cart on row 3 is a class_1695 with no inventory, so the chest at z=4 keeps
        // its 3 dirt.
        h.floor(0, 0, 3).rail(0, 3, ModBlocks.LOADER_RAIL, class_2768.field_12674);
        var ridden = chest(Y, 4, dirt(3));
        cart(new class_1695(h.world, 0, 0, 0), 3);
        // lone: no chest is placed next to row 6, so this cart stays empty.
        var lone = station(ModBlocks.LOADER_RAIL, 6);
        // picky: row 9 has a chest of stone below the rail, which is also its only floor, and a
        // chest of dirt beside it at z=10. The cart gets stone and the dirt stays, so the chest
        // below wins.
        var beside = chest(Y, 10, dirt(3));
        chest(Y - 1, 9, of(class_1802.STONE, 3));
        h.rail(0, 9, ModBlocks.LOADER_RAIL, class_2768.field_12674);
        var picky = cart(new class_1694(h.world, 0, 0, 0), 9);
        h.tick(RailTransfer.PERIOD);
        assertTrue(powered.method_5438(0).method_7960());
        assertEquals("3 minecraft:dirt", at(ridden, 0));
        assertTrue(lone.method_5438(0).method_7960());
        assertEquals("1 minecraft:stone", at(picky, 0));
        assertEquals("3 minecraft:dirt", at(beside, 0));
    }

    @Test
    void unloaderRailEmptiesTheCartIntoTheChestOneItemPerBeat() {
        var c = station(ModBlocks.UNLOADER_RAIL, 0, dirt(3));
        var to = chest(Y, 1);
        h.tick(RailTransfer.PERIOD);
        assertEquals("1 minecraft:dirt", at(to, 0));
        assertEquals("2 minecraft:dirt", at(c, 0));
        h.tick(RailTransfer.PERIOD * 3);
        assertEquals("3 minecraft:dirt", at(to, 0));
        assertTrue(c.method_5438(0).method_7960());
    }

    @Test
    void unloaderFillsMatchingStacksFirstAndStopsAtAFullChest() {
        station(ModBlocks.UNLOADER_RAIL, 0, dirt(2));
        // The target has an empty slot 0 and 5 dirt in slot 1. After one beat slot 1 holds 6 and
        // slot 0 is still empty, so a matching stack is filled before an empty slot.
        var to = chest(Y, 1, class_1799.field_8037, dirt(5));
        // A chest full in all 27 slots (26 stone stacks and one dirt stack, all of 64) takes
        // nothing, so kept keeps both its items.
        var full = new class_1799[27];
        for (int i = 0; i < 26; i++) full[i] = of(class_1802.STONE, 64);
        full[26] = dirt(64);
        var kept = station(ModBlocks.UNLOADER_RAIL, 3, of(class_1802.STONE, 1), dirt(1));
        chest(Y, 4, full);
        h.tick(RailTransfer.PERIOD);
        assertEquals("6 minecraft:dirt", at(to, 1));
        assertTrue(to.method_5438(0).method_7960());
        assertEquals("1 minecraft:stone", at(kept, 0));
        assertEquals("1 minecraft:dirt", at(kept, 1));
    }
}
