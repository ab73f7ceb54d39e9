package gg.solvenor.bettermc.cart;

import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1688;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2404;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

/** Minecart helpers shared by the BetterMC carts: heading, current rail,
 *  item insertion, fuel table and world interaction. */
public final class Carts {
    /**
     * Per-axis speed above which heading() trusts velocity over facing.
     */
    public static final double MOVING = 0.003;

    private Carts() {}

    /** The way a cart is moving, derived from its velocity; a nearly still
     *  cart falls back to its facing. */
    public static class_2350 heading(class_1688 cart) {
        var v = cart.method_18798();
        if (Math.abs(v.field_1352) > MOVING || Math.abs(v.field_1350) > MOVING) {
            // The larger axis wins, and an exact tie goes to x, e.g. velocity (0.1, 0.1) picks the
            // x-axis direction.
            return Math.abs(v.field_1352) >= Math.abs(v.field_1350)
                    ? (v.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039)
                    : (v.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043);
        }
        // Nearly still: use the facing, north if it is vertical.
        var facing = cart.method_5755();
        return facing.method_10166().method_10178() ? class_2350.field_11043 : facing;
    }

    /** The rail at or just below the cart; falls back to the cart's own
     *  block position. */
    public static class_2338 railPos(class_1688 cart) {
        var pos = cart.method_24515();
        // Tries the cart's own block, then the one below it. If neither is a rail, the cart's own
        // position comes back, so comparing it with a rail's position finds no match.
        if (isRail(cart, pos)) return pos;
        var below = pos.method_10074();
        return isRail(cart, below) ? below : pos;
    }

    private static boolean isRail(class_1688 cart, class_2338 pos) {
        return cart.method_37908().method_8320(pos).method_26164(class_3481.field_15463);
    }

    public static class_2680 railState(class_1688 cart) {
        return cart.method_37908().method_8320(railPos(cart));
    }

    /** Fills existing matching stacks first, then empty slots. Returns
     *  whatever didn't fit. */
    public static class_1799 insert(class_1263 inv, class_1799 stack) {
        // An empty stack is returned as given, without touching the inventory.
        if (stack.method_7960()) return stack;
        for (int pass = 0; pass < 2; pass++) {
            // The caller's stack is shrunk in place and the loop stops once it is used up, so on
            // return it holds only the remainder.
            for (int i = 0; i < inv.method_5439() && !stack.method_7960(); i++) {
                var slot = inv.method_5438(i);
                if (pass == 0) {
                    if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                        // Room is capped by both the stack limit and the inventory limit, e.g. 60
                        // of 64 leaves 4.
                        int room = Math.min(slot.method_7914(), inv.method_5444()) - slot.method_7947();
                        if (room > 0) {
                            int moved = Math.min(room, stack.method_7947());
                            slot.method_7933(moved);
                            stack.method_7934(moved);
                            inv.method_5431();
                        }
                    }
                } else if (slot.method_7960()) {
                    // An empty slot receives a copy holding at most one full stack; the rest stays
                    // for later empty slots.
                    int moved = Math.min(stack.method_7914(), stack.method_7947());
                    var put = stack.method_7972();
                    put.method_7939(moved);
                    inv.method_5447(i, put);
                    stack.method_7934(moved);
                    inv.method_5431();
                }
            }
        }
        return stack;
    }

    /** True if the inventory has room for the whole stack. */
    public static boolean fits(class_1263 inv, class_1799 stack) {
        int room = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            var slot = inv.method_5438(i);
            if (slot.method_7960()) room += stack.method_7914();
            else if (class_1799.method_31577(slot, stack)) room += slot.method_7914() - slot.method_7947();
            if (room >= stack.method_7947()) return true;
        }
        return false;
    }

    // --- fuel ---

    private static final Map<class_1792, Integer> FUEL = Map.of(
            class_1802.field_8713, 8,        // coal
            class_1802.field_8665, 8,        // charcoal
            class_1802.field_8797, 80,       // coal block
            class_1802.field_8894, 12,       // blaze rod
            class_1802.field_8187, 100,      // lava bucket
            class_1802.field_17533, 20);     // dried kelp block

    /**
     * Decided by item alone; any stack of a listed item counts, whatever its count.
     */
    public static boolean isFuel(class_1799 stack) { return FUEL.containsKey(stack.method_7909()); }

    /** Burns one fuel item from the inventory; returns its fuel value
     *  (0 if there is no fuel - nothing is consumed then). */
    public static int burnOne(class_1263 inv) {
        // The first fuel slot in slot order is used, and only one item is consumed per call.
        for (int i = 0; i < inv.method_5439(); i++) {
            var slot = inv.method_5438(i);
            var fuel = FUEL.get(slot.method_7909());
            if (fuel == null) continue;
            // A lava bucket is replaced by an empty bucket instead of being shrunk, so the
            // container keeps the bucket.
            if (slot.method_31574(class_1802.field_8187)) {
                inv.method_5447(i, new class_1799(class_1802.field_8550));   // bucket back
            } else {
                slot.method_7934(1);
            }
            inv.method_5431();
            return fuel;
        }
        return 0;
    }

    // --- world interaction ---

    public static boolean canBreak(class_1937 world, class_2338 pos) {
        var state = world.method_8320(pos);
        // Air and rails are never broken, so a cart can't remove track.
        if (state.method_26215() || state.method_26164(class_3481.field_15463)) return false;
        if (state.method_26214(world, pos) < 0) return false; // unbreakable
        if (!state.method_26227().method_15769() && state.method_26204() instanceof class_2404) return false;
        // The block-entity check comes last, after the cheaper state checks.
        return world.method_8321(pos) == null; // never break a block with a block entity
    }

    public static boolean solidFloor(class_1937 world, class_2338 pos) {
        return world.method_8320(pos).method_26206(world, pos, class_2350.field_11036);
    }

    public static void playPlace(class_1937 world, class_2338 pos, class_2248 block) {
        world.method_8396(null, pos, block.method_9564().method_26231().method_10598(),
                class_3419.field_15245, 0.7f, 0.9f);
    }
}
