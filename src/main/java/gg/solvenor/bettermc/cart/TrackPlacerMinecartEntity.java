/*
 * Lays track ahead of a self-driving storage cart using rail items from its own inventory, and
 * when a spot has no solid floor it first drops a non-falling block from the inventory into the
 * hole. Each server tick counts down the warning cooldown, self-propels while any rail item
 * remains, honours the placement cooldown, then scans along heading() for the first non-rail block
 * and hands it to placeTrack, which may divert to placeFloor. The two cooldown fields are the only
 * state this class keeps.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2346;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * The track-placer cart: lays rail from its contents on the first gap ahead of it
 * within reach, and fills the floor below with a cargo block first when there is a
 * hole there.
 */
public class TrackPlacerMinecartEntity extends BmStorageCartEntity {

    private static final int REACH = 4;
    /**
     * After a placement the next four ticks return early, so at most one block goes down every
     * five ticks: place at tick 0, the cooldown of 4 counts to 0 over ticks 1 to 4, and placement
     * runs again at tick 5.
     */
    private static final int PLACE_PERIOD = 4;

    private static final double CONVOY_SPEED = 0.12;
    private static final double WARN_RANGE = 8.0;
    /**
     * One cooldown serves both warning keys, so a missing-filler message also mutes a missing-rail
     * message for the next 100 ticks.
     */
    private static final int WARN_PERIOD = 100;

    private int placeCooldown;
    private int warnCooldown;

    public TrackPlacerMinecartEntity(class_1299<? extends TrackPlacerMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public TrackPlacerMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.TRACK_PLACER_MINECART, x, y, z, world);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.TRACK_PLACER_MINECART;
    }

    public class_2680 method_7517() {
        return ModBlocks.RAIL_SPOOL.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Placement and warnings run only on the server copy of the entity.
        if (method_37908().field_9236) {
            return;
        }

        if (warnCooldown > 0) {
            warnCooldown--;
        }

        // The cart drives itself while it still has rails to lay.
        if (findRail() >= 0) {
            selfPropel(CONVOY_SPEED);
        }

        if (placeCooldown > 0) {
            placeCooldown--;
            // Returning here skips the scan, but self-propulsion above has already run this tick.
            return;
        }

        class_1937 world = method_37908();
        class_2338 rail = Carts.railPos(this);
        class_2350 dir = heading();

        // Work on the first block ahead within reach that is not already a rail.
        for (int i = 1; i <= REACH; i++) {
            class_2338 pos = rail.method_10079(dir, i);
            if (world.method_8320(pos).method_26164(class_3481.field_15463)) {
                continue;
            }
            if (placeTrack(world, pos)) {
                placeCooldown = PLACE_PERIOD;
            }
            // Only the first non-rail spot is tried; if placement fails the cooldown stays 0 and
            // the same spot is tried again next tick. If all four spots are already rail, nothing
            // is done.
            return;
        }
    }

    /** Places rail on {@code pos} when it sits over solid ground; over a hole, fills the floor first. */
    private boolean placeTrack(class_1937 world, class_2338 pos) {
        // The target must be replaceable, so existing solid blocks are left alone.
        if (!world.method_8320(pos).method_45474()) {
            return false;
        }
        if (!Carts.solidFloor(world, pos.method_10074())) {
            // Over a hole this cycle is spent on the floor block; the rail goes in on a later
            // cycle once the floor reads solid.
            return placeFloor(world, pos.method_10074());
        }
        int slot = findRail();
        if (slot < 0) {
            warn("bettermc.track_placer.no_rails");
            return false;
        }
        class_1799 stack = method_5438(slot);
        // The cast holds because findRail only returns slots where railOf found a block item.
        class_2248 rail = ((class_1747) stack.method_7909()).method_7711();
        class_2680 state = rail.method_9564();
        // If the rail cannot stand here the item is kept, and false leaves the cooldown unset so
        // the spot is retried.
        if (!state.method_26184(world, pos)) {
            return false;
        }
        world.method_8501(pos, state);
        Carts.playPlace(world, pos, rail);
        method_5434(slot, 1);
        return true;
    }

    /** Fills a hole below the track with a solid, non-falling cargo block. */
    private boolean placeFloor(class_1937 world, class_2338 pos) {
        if (!world.method_8320(pos).method_45474()) {
            return false;
        }
        int slot = findFiller();
        if (slot < 0) {
            warn("bettermc.track_placer.no_filler");
            return false;
        }
        class_1799 stack = method_5438(slot);
        class_2248 block = ((class_1747) stack.method_7909()).method_7711();
        // Unlike the rail, the filler's default state is set without a placement check.
        world.method_8501(pos, block.method_9564());
        Carts.playPlace(world, pos, block);
        method_5434(slot, 1);
        return true;
    }

    private int findRail() {
        for (int i = 0; i < method_5439(); i++) {
            if (railOf(method_5438(i)) != null) {
                return i;
            }
        }
        return -1;
    }

    /** A non-rail, non-falling cargo block with a solid top face: safe to put over a hole. */
    private int findFiller() {
        for (int i = 0; i < method_5439(); i++) {
            class_1799 stack = method_5438(i);
            if (stack.method_7960() || railOf(stack) != null) {
                continue;
            }
            if (!(stack.method_7909() instanceof class_1747 item)) {
                continue;
            }
            class_2248 block = item.method_7711();
            if (block instanceof class_2346) {
                continue;
            }
            // The solid top face is tested at the cart's own block position, not at the hole being
            // filled.
            if (block.method_9564().method_26206(method_37908(), method_24515(), class_2350.field_11036)) {
                return i;
            }
        }
        return -1;
    }

    private static class_2248 railOf(class_1799 stack) {
        if (stack.method_7960() || !(stack.method_7909() instanceof class_1747 item)) {
            return null;
        }
        class_2248 block = item.method_7711();
        // Null covers an empty stack, a non-block item, or a block outside the rail tag.
        return block.method_9564().method_26164(class_3481.field_15463) ? block : null;
    }

    private void warn(String key) {
        if (warnCooldown > 0) {
            return;
        }
        warnCooldown = WARN_PERIOD;
        for (class_1657 player : method_37908().method_18456()) {
            // Squared distances are compared, so within 8 blocks means a squared distance of 64 or
            // less.
            if (player.method_5858(this) <= WARN_RANGE * WARN_RANGE) {
                // The true flag shows the text above the hotbar rather than in chat.
                player.method_7353(class_2561.method_43471(key), true);
            }
        }
    }
}
