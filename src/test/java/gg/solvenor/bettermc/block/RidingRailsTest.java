/*
 * Runs minecarts over rails on a Host world and checks the velocities they end with. Some tests
 * lay lanes and let server ticks move the carts. Others call a rail's method_9548 directly with a
 * hand-built state and cart to check one step in isolation. put() places a cart at height Host.Y
 * in the middle of row z, gives it only an x velocity and adds it to the world. speed() is the
 * length of the velocity vector.
 */
package gg.solvenor.bettermc.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import gg.solvenor.bettermc.registry.ModBlocks;
import net.minecraft.class_1688;
import net.minecraft.class_1695;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import org.junit.jupiter.api.Test;

class RidingRailsTest {
    private final Host h = new Host();

    /**
     * x is used as given while z is centred with +0.5, so a cart starts in the middle of its row.
     */
    private <T extends class_1688> T put(T c, double x, int z, double vx) {
        c.setPosition(x, Host.Y, z + 0.5);
        c.method_18800(vx, 0, 0);
        h.world.method_8649(c);
        return c;
    }

    private class_1695 cart(double x, int z, double vx) { return put(new class_1695(h.world, 0, 0, 0), x, z, vx); }

    private static double speed(class_1688 c) { return c.method_18798().method_37267(); }

    /**
     * Sets a redstone block at (x, Y, z), next to a rail on an adjacent row or column.
     */
    private void power(int x, int z) { h.world.method_8501(new class_2338(x, Host.Y, z), class_2246.field_10002.method_9564()); }

    private static float yaw(class_2350 d) { return d.method_10160().method_10144(); }

    @Test
    void eachRailSetsTheTopSpeed() {
        // Three 61-block lanes on rows 0, 2 and 4. Each cart starts above or below its lane's
        // limit, so one tick shows the top speed of each rail: 0.8, 0.22 and 0.4.
        h.lane(0, 60, 0, ModBlocks.HIGH_SPEED_RAIL).lane(0, 60, 2, ModBlocks.WOODEN_RAIL).lane(0, 60, 4, class_2246.field_10167);
        var fast = cart(0.5, 0, 1.0);
        var wood = cart(0.5, 2, 0.4);
        var plain = cart(0.5, 4, 0.6);
        var above = cart(0.5, 2, 0.4);
        // This cart is lifted one block above the wooden lane and still ends at 0.22.
        above.setPosition(0.5, Host.Y + 1, 2.5);
        // Furnace carts end at 0.22 on wood and 0.2 on the plain rail.
        var furnace = put(class_1299.FURNACE_MINECART.method_5883(h.world), 0.5, 2, 0.4);
        var furnacePlain = put(class_1299.FURNACE_MINECART.method_5883(h.world), 0.5, 4, 0.4);
        h.tick(1);
        assertEquals(0.8, speed(fast), 1e-9);
        assertEquals(0.22, speed(wood), 1e-9);
        assertEquals(0.22, speed(above), 1e-9);
        assertEquals(0.22, speed(furnace), 1e-9);
        assertEquals(0.4, speed(plain), 1e-9);
        assertEquals(0.2, speed(furnacePlain), 1e-9);
        // Twenty more ticks at 0.8 show the cap holds and is not just reached once.
        h.tick(20);
        assertEquals(0.8, speed(fast), 1e-9);
    }

    @Test
    void highSpeedRailBoostsMovingCartsBy6PercentUpTo08() {
        // Row 2 is only four blocks long and carries the near-still cart.
        h.lane(0, 90, 0, ModBlocks.HIGH_SPEED_RAIL).lane(0, 3, 2, ModBlocks.HIGH_SPEED_RAIL);
        var c = cart(0.5, 0, 0.3);
        var slow = cart(1.5, 2, 0.015);
        double last = 0.3;
        for (int i = 0; i < 70; i++) {
            h.tick(1);
            // Each tick the speed may grow by at most 6 percent and never past 0.8. From 0.3 that
            // allows 0.318, then 0.337 and so on, and the cap is reached well within 70 ticks.
            assertTrue(speed(c) <= Math.min(last * 1.06, 0.8) + 1e-9, i + ": " + speed(c));
            last = speed(c);
        }
        assertEquals(0.8, last, 1e-9);
        // The cart starting at 0.015 gets no boost and ends slower than it began.
        assertTrue(speed(slow) < 0.015);
    }

    @Test
    void brakeRailStopsACartUnlessPowered() {
        // Identical plain lanes with a BRAKE_RAIL at x=10. Only row 2 gets the redstone block
        // beside it, at z=3.
        for (int z : new int[] {0, 2}) {
            h.lane(0, 30, z, class_2246.field_10167);
            h.rail(10, z, ModBlocks.BRAKE_RAIL, class_2768.field_12674);
        }
        power(10, 3);
        var braked = cart(7.5, 0, 0.38);
        var through = cart(7.5, 2, 0.38);
        h.tick(40);
        // The unpowered brake leaves its cart stopped in block x=10. The powered one lets its cart
        // through, past x=12 and still moving.
        assertEquals(0, speed(braked));
        assertEquals(10, braked.method_24515().method_10263());
        assertTrue(through.method_23317() > 12 && speed(through) > 0);
    }

    @Test
    void brakeHalvesUntilBelow002() {
        var pos = Host.pos(3, 0);
        // The state is built in memory and never set in the world, so only the carts' own
        // positions and velocities matter.
        class_2680 state = ModBlocks.BRAKE_RAIL.method_9564().method_11657(BmStraightRailBlock.SHAPE, class_2768.field_12674);
        var c = cart(3.5, 0, 0.38);
        // The y velocity of 0.1 must stay untouched. The x velocity halves on each call, 0.38,
        // 0.19, 0.095, 0.0475, 0.02375, and the next half would be below 0.02, so it becomes 0.
        c.method_18800(0.38, 0.1, 0);
        // This cart stands two blocks from pos and must keep 0.38 through every call.
        var away = cart(5.5, 0, 0.38);
        for (double v : new double[] {0.19, 0.095, 0.0475, 0.02375, 0}) {
            ((BrakeRailBlock) ModBlocks.BRAKE_RAIL).method_9548(state, h.world, pos, c);
            ((BrakeRailBlock) ModBlocks.BRAKE_RAIL).method_9548(state, h.world, pos, away);
            assertEquals(v, c.method_18798().field_1352, 1e-12);
            assertEquals(0.1, c.method_18798().field_1351);
        }
        assertEquals(0.38, speed(away));
    }

    @Test
    void holdingRailHoldsThenSendsTheCartTheWayItFaces() {
        h.lane(0, 30, 0, class_2246.field_10167).rail(10, 0, ModBlocks.HOLDING_RAIL, class_2768.field_12674);
        // A cart facing east runs into the HOLDING_RAIL at x=10 and is held still there.
        var c = cart(7.5, 0, 0.3);
        c.method_36456(yaw(class_2350.field_11034));
        h.tick(40);
        assertEquals(0, speed(c));
        assertEquals(10, c.method_24515().method_10263());
        // Powering the rail from z=1 gives x velocity 0.25 on the very next tick, and ten ticks
        // later the cart is past x=12.
        power(10, 1);
        h.tick(1);
        assertEquals(0.25, c.method_18798().field_1352, 1e-12);
        h.tick(10);
        assertTrue(c.method_23317() > 12);
    }

    @Test
    void poweredHoldingRailPushesAlongItsAxis() {
        var rail = (HoldingRailBlock) ModBlocks.HOLDING_RAIL;
        class_2680 ew = rail.method_9564().method_11657(BmStraightRailBlock.POWERED, true).method_11657(BmStraightRailBlock.SHAPE, class_2768.field_12674);
        class_2680 ns = ew.method_11657(BmStraightRailBlock.SHAPE, class_2768.field_12665);
        // A still cart facing north across an east-west rail gets no push.
        var across = cart(0.5, 0, 0);
        across.method_36456(yaw(class_2350.field_11043));
        rail.method_9548(ew, h.world, Host.pos(0, 0), across);
        assertEquals(0, speed(across));
        // Moving at -0.1 while facing east, this cart ends at -0.25, following the sign of its
        // motion.
        var back = cart(0.5, 0, -0.1);
        back.method_36456(yaw(class_2350.field_11034));
        rail.method_9548(ew, h.world, Host.pos(0, 0), back);
        assertEquals(-0.25, back.method_18798().field_1352, 1e-12);
        // On the north-south state, a still cart facing south gets z velocity 0.25.
        var south = cart(0.5, 0, 0);
        south.method_36456(yaw(class_2350.field_11035));
        rail.method_9548(ns, h.world, Host.pos(0, 0), south);
        assertEquals(0.25, south.method_18798().field_1350, 1e-12);
    }
}
