/*
 * Rail that speeds up a moving cart toward RailSpeeds.FAST. Each method_9548 call scales
 * horizontal velocity by a factor between 1.0 and BOOST, so it never slows the cart. When
 * method_43048(4) returns 0 on a class_3218 world, it also emits one particle above the block
 * center.
 */
package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import gg.solvenor.bettermc.cart.Carts;

import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

public class HighSpeedRailBlock extends BmCurvedRailBlock {

    public static final MapCodec<HighSpeedRailBlock> CODEC = method_54094(HighSpeedRailBlock::new);

    /**
     * Horizontal speeds below this are left alone. A nearly stopped cart is therefore not
     * launched, and FAST / speed never divides by a value near zero.
     */
    private static final double IDLE = 0.02;
    /**
     * Upper limit on the per-call speed multiplier.
     */
    private static final double BOOST = 1.06;

    public HighSpeedRailBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2241> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world.field_9236 || !(entity instanceof class_1688 cart) || !pos.equals(Carts.railPos(cart))) {
            return;
        }

        class_243 velocity = cart.method_18798();
        double speed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        if (speed < IDLE) {
            return;
        }

        // The factor is FAST / speed clamped to the range 1.0 to BOOST. At speed 0.4 the ratio is
        // 2.0, capped to 1.06. At 0.78 it is about 1.026. At 0.8 or more the factor is 1.0, so
        // velocity is unchanged.
        double factor = Math.max(1.0, Math.min(BOOST, RailSpeeds.FAST / speed));
        // Only the horizontal components are scaled. Vertical velocity passes through unchanged.
        cart.method_18800(velocity.field_1352 * factor, velocity.field_1351, velocity.field_1350 * factor);

        if (world instanceof class_3218 server && server.method_8409().method_43048(4) == 0) {
            server.method_14199(
                    class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 0.25,
                    pos.method_10260() + 0.5, 1, 0.1, 0.0, 0.1, 0.0
            );
        }
    }
}
