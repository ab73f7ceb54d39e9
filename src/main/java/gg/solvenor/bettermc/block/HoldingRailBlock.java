/*
 * Rail that holds carts while unpowered and sends them along its track axis once powered. When
 * POWERED is false, method_9548 zeroes horizontal velocity on every call. When it is true,
 * departure picks the axis direction that matches Carts.heading, and velocity is set to PUSH in
 * that direction. A sound plays when a cart that was held starts moving.
 */
package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import gg.solvenor.bettermc.cart.Carts;

import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class HoldingRailBlock extends BmStraightRailBlock {

    public static final MapCodec<HoldingRailBlock> CODEC = method_54094(HoldingRailBlock::new);

    /**
     * Horizontal speed on release. It is written directly, not added to the current velocity.
     */
    private static final double PUSH = 0.25;

    public HoldingRailBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2241> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world.field_9236 || !(entity instanceof class_1688 cart)) {
            return;
        }
        if (!pos.equals(Carts.railPos(cart))) {
            return;
        }

        class_243 velocity = cart.method_18798();
        if (!state.method_11654(POWERED)) {
            // Vertical velocity is kept, so only horizontal movement is held.
            cart.method_18800(0.0, velocity.field_1351, 0.0);
            return;
        }

        class_2350 go = departure(state.method_11654(SHAPE), cart);
        // A null direction means the heading has no component along the rail axis, so the cart is
        // left as it is.
        if (go == null) {
            return;
        }

        // The cart counts as held when both horizontal components are under 0.003. The sound then
        // plays only on the push out of a stop, not on every call while it rolls.
        boolean wasHeld = Math.abs(velocity.field_1352) < 0.003 && Math.abs(velocity.field_1350) < 0.003;
        cart.method_18800(go.method_10148() * PUSH, velocity.field_1351, go.method_10165() * PUSH);
        if (wasHeld) {
            world.method_8396(null, pos, class_3417.field_15134, class_3419.field_15245, 0.3f, 1.0f);
        }
    }

    /**
     * Reduces the cart heading to the sign of its component along the rail axis. For example, on a
     * field_11048 rail a heading with method_10148() of -1 gives field_11039, and a heading with 0
     * on that axis gives null.
     */
    private static class_2350 departure(class_2768 shape, class_1688 cart) {
        class_2350.class_2351 axis = axisOf(shape);
        class_2350 heading = Carts.heading(cart);
        if (axis == class_2350.class_2351.field_11048) {
            int along = heading.method_10148();
            return along == 0 ? null : (along > 0 ? class_2350.field_11034 : class_2350.field_11039);
        }
        int along = heading.method_10165();
        return along == 0 ? null : (along > 0 ? class_2350.field_11035 : class_2350.field_11043);
    }

    private static class_2350.class_2351 axisOf(class_2768 shape) {
        return switch (shape) {
            // Shapes field_12674, field_12667 and field_12666 map to field_11048. Every other
            // shape, including the curved ones, falls to field_11051.
            case field_12674, field_12667, field_12666 -> class_2350.class_2351.field_11048;
            default -> class_2350.class_2351.field_11051;
        };
    }
}
