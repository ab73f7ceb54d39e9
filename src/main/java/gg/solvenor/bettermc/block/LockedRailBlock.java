/*
 * Rail that keeps SHAPE fixed at LOCKED_SHAPE whatever connects to it. Placement copies the
 * computed SHAPE into LOCKED_SHAPE, and method_24417 does nothing. After that, method_9559
 * rewrites SHAPE in the states it returns, and method_9612 writes the locked shape back after
 * neighbor changes. Rotation and mirroring move both properties by the same tables. Using the rail
 * with an empty main hand advances both together through RailShapes.next.
 */
package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2768;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Rail whose shape is kept at its locked shape through neighbor updates.
 * Using it with an empty main hand cycles the locked shape.
 */
public class LockedRailBlock extends BmCurvedRailBlock {

    public static final MapCodec<LockedRailBlock> CODEC = method_54094(LockedRailBlock::new);
    /**
     * LOCKED_SHAPE is the shape that SHAPE is forced back to. It changes when the rail is used
     * with an empty main hand, and turns with SHAPE when the rail is rotated or mirrored.
     */
    public static final class_2754<class_2768> LOCKED_SHAPE = class_2754.method_11850("locked_shape", class_2768.class);

    public LockedRailBlock(class_4970.class_2251 settings) {
        super(settings);
        // Builds on the default from BmCurvedRailBlock and sets LOCKED_SHAPE to field_12665 to
        // match the default SHAPE. A fresh state therefore already has SHAPE equal to
        // LOCKED_SHAPE.
        method_9590(method_9564().method_11657(LOCKED_SHAPE, class_2768.field_12665));
    }

    @Override
    protected MapCodec<? extends class_2241> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Calls super first so that SHAPE and field_27096 stay registered next to LOCKED_SHAPE.
        super.method_9515(builder);
        builder.method_11667(LOCKED_SHAPE);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Reads LOCKED_SHAPE from the original state, not the rotated one, so the rotation is
        // applied to it once. Both properties go through the same table, so if they were equal
        // before, they stay equal.
        return super.method_9598(state, rotation)
                .method_11657(LOCKED_SHAPE, RailShapes.rotate(state.method_11654(LOCKED_SHAPE), rotation));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Mirrors LOCKED_SHAPE with the same RailShapes.mirror call used for SHAPE, keeping the
        // pair in step.
        return super.method_9569(state, mirror)
                .method_11657(LOCKED_SHAPE, RailShapes.mirror(state.method_11654(LOCKED_SHAPE), mirror));
    }

    // Skip the rail's own reshaping so the shape never follows connected rails.
    @Override
    protected class_2680 method_24417(class_2680 state, class_1937 world, class_2338 pos, boolean notify) {
        return state;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 state = super.method_9605(ctx);
        // LOCKED_SHAPE takes the SHAPE the superclass chose at placement, so the rail locks to the
        // shape it was placed with.
        return state == null ? null : state.method_11657(LOCKED_SHAPE, state.method_11654(SHAPE));
    }

    @Override
    protected class_2680 method_9559(
            class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos,
            class_2338 neighborPos
    ) {
        class_2680 next = super.method_9559(
                state, direction, neighborState, world, pos, neighborPos
        );
        // A result that is a state of another block is returned as is, because it may not carry
        // LOCKED_SHAPE.
        if (!next.method_27852(this)) {
            return next;
        }
        class_2768 locked = next.method_11654(LOCKED_SHAPE);
        // Only SHAPE is overwritten. Every other property from the super result is kept.
        return next.method_11654(SHAPE) == locked ? next : next.method_11657(SHAPE, locked);
    }

    @Override
    protected void method_9612(
            class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos,
            boolean notify
    ) {
        // The state is re-read from the world after the super call rather than taken from the
        // parameter, so any write made during that call is what gets checked.
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
        if (world.field_9236) {
            return;
        }
        class_2680 current = world.method_8320(pos);
        // If the position no longer holds this block, nothing is forced.
        if (!current.method_27852(this)) {
            return;
        }
        class_2768 locked = current.method_11654(LOCKED_SHAPE);
        if (current.method_11654(SHAPE) != locked) {
            // Writes only on a mismatch, so a rail already at its locked shape causes no extra
            // update.
            world.method_8652(pos, current.method_11657(SHAPE, locked), 3);
        }
    }

    @Override
    protected class_1269 method_55766(
            class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit
    ) {
        // Any item in the main hand returns field_5811 and leaves the rail untouched.
        if (!player.method_6047().method_7960()) {
            return class_1269.field_5811;
        }
        if (!world.field_9236) {
            // Cycles from LOCKED_SHAPE rather than SHAPE and sets both to the result, so the two
            // stay equal after use. For example, field_12665 advances to field_12674.
            class_2768 next = RailShapes.next(state.method_11654(LOCKED_SHAPE));
            world.method_8652(pos, state.method_11657(SHAPE, next).method_11657(LOCKED_SHAPE, next), 3);
            world.method_8396(null, pos, class_3417.field_14962, class_3419.field_15245, 0.3f, 0.7f);
        }
        // The same call that changes the world when field_9236 is false returns a result that
        // depends on field_9236.
        return class_1269.method_29236(world.field_9236);
    }
}
