/*
 * Holds the speed constants read by the rail blocks. HighSpeedRailBlock uses FAST as its boost
 * target. forState matches by block, checking HIGH_SPEED_RAIL before WOODEN_RAIL.
 */
package gg.solvenor.bettermc.block;

import gg.solvenor.bettermc.registry.ModBlocks;

import net.minecraft.class_2680;

/** Speed for the modded rail blocks, or -1 for any other block. */
public final class RailSpeeds {

    public static final double NORMAL = 0.4;
    public static final double FAST = 0.8;
    public static final double WOOD = 0.22;

    private RailSpeeds() {
    }

    public static double forState(class_2680 state) {
        if (state.method_27852(ModBlocks.HIGH_SPEED_RAIL)) {
            return FAST;
        }
        if (state.method_27852(ModBlocks.WOODEN_RAIL)) {
            return WOOD;
        }
        // -1.0 is a marker rather than a speed, so a caller must test for a negative result before
        // using it as a limit.
        return -1.0;
    }
}
