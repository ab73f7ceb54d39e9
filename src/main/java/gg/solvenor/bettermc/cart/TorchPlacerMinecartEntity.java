package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3481;

/**
 * The torch-placer cart: a cart made to light a line in the dark. It drives
 * itself at convoy pace while it still carries a torch.
 *
 * <p>As it rolls, whenever light is low it places a single torch: on a wall if
 * one is beside it, otherwise standing on a solid floor.
 */
public class TorchPlacerMinecartEntity extends BmStorageCartEntity {

    /** 0-15 scale: at or above this the spot is lit enough. */
    private static final int DARK = 8;
    /** Minimum distance between two placements, so one cart does not stud a corridor. */
    private static final int SPACING = 5;

    /**
     * Convoy pace, in the same units selfPropel takes; the track placer uses the same value so the
     * two keep step.
     */
    private static final double CONVOY_SPEED = 0.12;
    private static final double WARN_RANGE = 8.0;
    private static final int WARN_PERIOD = 100;

    /**
     * Null until the first placement, and after loading a save that stored none; no spacing check
     * applies while it is null.
     */
    private class_2338 lastTorch;
    /**
     * Ticks left before another "no torches" message may be sent; counts down once per server
     * tick.
     */
    private int warnCooldown;

    public TorchPlacerMinecartEntity(class_1299<? extends TorchPlacerMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public TorchPlacerMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.TORCH_PLACER_MINECART, x, y, z, world);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.TORCH_PLACER_MINECART;
    }

    public class_2680 method_7517() {
        return ModBlocks.TORCH_RACK.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Placement and propulsion run only on the server; the client copy just renders.
        if (method_37908().field_9236) {
            return;
        }

        if (warnCooldown > 0) {
            warnCooldown--;
        }

        // The cart drives itself while it still has torches to place.
        if (findTorch() >= 0) {
            selfPropel(CONVOY_SPEED);
        }

        class_1937 world = method_37908();
        class_2338 pos = Carts.railPos(this).method_10084();
        // Squared distances compared, so with SPACING 5 a torch 4 blocks from the last one is
        // skipped and one 5 blocks away is allowed (25 is not below 25).
        if (lastTorch != null && lastTorch.method_10262(pos) < SPACING * SPACING) {
            return;
        }
        // Only an empty block above the rail can take a torch, so existing blocks are never
        // replaced.
        if (!world.method_8320(pos).method_26215()) {
            return;
        }
        if (world.method_8314(class_1944.field_9282, pos) >= DARK) {
            return;
        }

        // The spot is chosen before the torch slot is looked up, so a cart with no torches only
        // warns where a torch could actually go.
        class_2680 state = chooseTorch(world, pos);
        if (state == null) {
            return;
        }
        int slot = findTorch();
        if (slot < 0) {
            warn();
            return;
        }
        world.method_8501(pos, state);
        Carts.playPlace(world, pos, state.method_26204());
        // Take exactly one torch from the slot found above, after the block is placed.
        method_5434(slot, 1);
        lastTorch = pos;
    }

    /** Wall mount if a solid face is beside us, standing torch on a solid floor, else null. */
    private class_2680 chooseTorch(class_1937 world, class_2338 pos) {
        // Horizontal sides in their fixed order; the first side with a wall that can hold the
        // torch wins.
        for (class_2350 side : class_2350.class_2353.field_11062) {
            class_2680 wall = class_2246.field_10099.method_9564()
                    .method_11657(class_2555.field_11731, side.method_10153());
            if (wall.method_26184(world, pos)) {
                return wall;
            }
        }
        class_2338 floor = pos.method_10074();
        if (world.method_8320(floor).method_26164(class_3481.field_15463)) {
            // Never stand a torch on top of a rail.
            return null;
        }
        if (!Carts.solidFloor(world, floor)) {
            return null;
        }
        class_2680 standing = class_2246.field_10336.method_9564();
        return standing.method_26184(world, pos) ? standing : null;
    }

    /**
     * First slot holding a torch, or -1 when none does; empty slots never match.
     */
    private int findTorch() {
        for (int i = 0; i < method_5439(); i++) {
            if (method_5438(i).method_31574(class_1802.field_8810)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * At most one message per WARN_PERIOD ticks (100 ticks, about 5 seconds at 20 ticks per
     * second), shown as an action-bar line to players within WARN_RANGE blocks.
     */
    private void warn() {
        if (warnCooldown > 0) {
            return;
        }
        warnCooldown = WARN_PERIOD;
        for (class_1657 player : method_37908().method_18456()) {
            // Squared distance against the squared range avoids a square root: 8 blocks gives 64.
            if (player.method_5858(this) <= WARN_RANGE * WARN_RANGE) {
                player.method_7353(class_2561.method_43471("bettermc.torch_placer.no_torches"), true);
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Nothing is written while no torch has been placed, and reading treats a missing key as
        // null.
        if (lastTorch != null) {
            nbt.method_10544("LastTorch", lastTorch.method_10063());
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Type 4 is the long tag type, matching the packed position written on save.
        lastTorch = nbt.method_10573("LastTorch", 4)
                ? class_2338.method_10092(nbt.method_10537("LastTorch")) : null;
    }
}
