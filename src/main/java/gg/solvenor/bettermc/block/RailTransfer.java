package gg.solvenor.bettermc.block;

import gg.solvenor.bettermc.cart.Carts;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2614;

/** Shared logic for transfer rails: on each beat a rail moves one item
 *  between the inventory of a passing cart and the container around it.
 *  Pure static - nothing is kept per rail. */
public final class RailTransfer {
    /**
     * Beat length in ticks. A rail moves at most one item per beat, so a 64-item stack needs at
     * least 64 beats, which is 512 ticks.
     */
    public static final int PERIOD = 8;

    private RailTransfer() {}

    /** True on every PERIOD-th game tick, the same ticks for every rail. */
    public static boolean onBeat(class_1937 world) {
        // Keyed to the world's time rather than a counter per rail, so every rail shares the same
        // beat and nothing has to be stored.
        return world.method_8510() % PERIOD == 0;
    }

    /** The container around a rail: directly below, beside it, or two
     *  blocks below. */
    public static class_1263 container(class_1937 world, class_2338 pos) {
        // Order decides which container wins: below beats the sides, and the sides beat two blocks
        // down. The first one found is used and any others are ignored.
        class_1263 below = class_2614.method_11250(world, pos.method_10074());
        if (below != null) return below;
        for (var dir : class_2350.class_2353.field_11062) {
            var side = class_2614.method_11250(world, pos.method_10093(dir));
            if (side != null) return side;
        }
        // Null when no checked position holds a container; callers must check for it.
        return class_2614.method_11250(world, pos.method_10087(2));
    }

    /** Moves one item from the container to the cart. An item is only taken
     *  out of the container once it has fitted into the cart; otherwise the
     *  next slot is tried. */
    public static void load(class_1263 from, class_1263 cart) {
        // The slot list and the extract check both use the same face, so a sided container only
        // gives up what it allows from that face.
        for (int slot : openSlots(from, class_2350.field_11033)) {
            var stack = from.method_5438(slot);
            if (stack.method_7960()) continue;
            if (from instanceof class_1278 sided
                    && !sided.method_5493(slot, stack, class_2350.field_11033)) continue;
            // Only a one-item copy is offered. The return after the first success keeps it to at
            // most one item per call.
            if (Carts.insert(cart, stack.method_46651(1)).method_7960()) {
                from.method_5434(slot, 1);
                from.method_5431();
                return;
            }
        }
    }

    /** Moves one item from the cart into the container (merging into
     *  matching stacks first, then empty slots). */
    public static void unload(class_1263 cart, class_1263 to) {
        // Slots are tried in order, so an item the container refuses in an early slot doesn't
        // stall the items behind it.
        for (int slot = 0; slot < cart.method_5439(); slot++) {
            var stack = cart.method_5438(slot);
            if (stack.method_7960()) continue;
            // The cart slot is shrunk only after the single copy was accepted whole.
            if (insertFromAbove(to, stack.method_46651(1)).method_7960()) {
                cart.method_5434(slot, 1);
                cart.method_5431();
                return;
            }
        }
    }

    /** Hopper-from-above insertion: merge into any matching stack first,
     *  then fill an empty slot - so a full first slot doesn't block the
     *  transfer while room exists elsewhere. Returns what didn't fit. */
    private static class_1799 insertFromAbove(class_1263 inv, class_1799 one) {
        if (inv instanceof class_1278 sided) {
            int[] open = sided.method_5494(class_2350.field_11036);
            for (int pass = 0; pass < 2; pass++) {
                for (int slot : open) {
                    var in = inv.method_5438(slot);
                    boolean empty = in.method_7960();
                    // Pass 0 skips empty, non-matching and full slots; full means the lower of the
                    // stack's and the container's limit. Pass 1 takes only empty slots.
                    if (pass == 0
                            ? (empty || !class_1799.method_31577(in, one)
                                    || in.method_7947() >= Math.min(in.method_7914(), inv.method_5444()))
                            : !empty) continue;
                    if (!sided.method_5492(slot, one, class_2350.field_11036)) continue;
                    // The empty slot gets a copy, so the caller's one-item stack is never stored.
                    if (empty) inv.method_5447(slot, one.method_7972());
                    else in.method_7933(1);
                    inv.method_5431();
                    return class_1799.field_8037;
                }
            }
            // No slot on this face accepted the item, so it is handed back unchanged.
            return one;
        }
        // Non-sided inventories use the generic merge-then-fill insert.
        return Carts.insert(inv, one);
    }

    private static int[] openSlots(class_1263 inv, class_2350 side) {
        // A non-sided inventory exposes every slot, e.g. size 27 gives 0..26.
        if (inv instanceof class_1278 sided) return sided.method_5494(side);
        int[] all = new int[inv.method_5439()];
        for (int i = 0; i < all.length; i++) all[i] = i;
        return all;
    }
}
