/*
 * Rail that slows a cart on it while unpowered. Each method_9548 call halves the cart's horizontal
 * velocity and snaps it to zero once the result falls below STOP. Above LOUD it may also play a
 * sound and emit particles. While POWERED is set, carts pass with no braking at all.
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;

public class BrakeRailBlock extends BmStraightRailBlock {

    public static final MapCodec<BrakeRailBlock> CODEC = method_54094(BrakeRailBlock::new);

    /**
     * Horizontal speed below which the halved velocity is set to zero, so repeated halving cannot
     * leave the cart creeping indefinitely.
     */
    private static final double STOP = 0.02;
    /**
     * Horizontal speed above which braking adds sound and particles. It is compared with the speed
     * before halving.
     */
    private static final double LOUD = 0.1;

    public BrakeRailBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2241> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        // Continues only when world.field_9236 is false and the entity is a class_1688.
        if (world.field_9236 || !(entity instanceof class_1688 cart)) {
            return;
        }
        // Only the block at Carts.railPos acts on the cart, so a cart touching several brake rails
        // is handled by one of them.
        if (!pos.equals(Carts.railPos(cart)) || state.method_11654(POWERED)) {
            return;
        }

        class_243 velocity = cart.method_18798();
        double speed = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350);
        // The speed is a square root and so never negative, which means this check catches only a
        // cart with no horizontal motion.
        if (speed <= 0.0) {
            return;
        }

        // Example: a horizontal velocity of (0.06, 0) halves to (0.03, 0), still at or above STOP.
        // The next call gives 0.015, below 0.02, so both components become 0. Vertical velocity is
        // always kept.
        double vx = velocity.field_1352 * 0.5;
        double vz = velocity.field_1350 * 0.5;
        if (Math.sqrt(vx * vx + vz * vz) < STOP) {
            vx = 0.0;
            vz = 0.0;
        }
        cart.method_18800(vx, velocity.field_1351, vz);

        if (speed > LOUD) {
            if (world.method_8409().method_43048(5) == 0) {
                world.method_8396(null, pos, class_3417.field_24063, class_3419.field_15245, 0.2f, 0.9f);
            }
            // Particles are emitted only on a class_3218 world: two of them at the cart position,
            // raised by 0.2.
            if (world instanceof class_3218 server) {
                server.method_14199(
                        class_2398.field_11205, cart.method_23317(), cart.method_23318() + 0.2, cart.method_23321(),
                        2, 0.15, 0.05, 0.15, 0.0
                );
            }
        }
    }
}
