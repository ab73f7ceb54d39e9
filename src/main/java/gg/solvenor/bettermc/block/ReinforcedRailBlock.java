package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_4970;

/**
 * Curved rail that needs no support and is never dropped by a neighbour update.
 */
public class ReinforcedRailBlock extends BmCurvedRailBlock {
    public static final MapCodec<ReinforcedRailBlock> CODEC = method_54094(ReinforcedRailBlock::new);

    public ReinforcedRailBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends class_2241> method_53969() { return CODEC; }

    /** Can be placed without any support below, so the rail can hang in
     *  the air. */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    /** Unlike vanilla, a neighbour update never drops the rail for missing
     *  support; it only refreshes the rail's state while the block is still
     *  this rail. */
    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Server only. The block check skips the refresh if the position no longer holds this rail
        // by the time the update runs.
        if (!world.field_9236 && world.method_8320(pos).method_27852(this)) {
            method_9477(state, world, pos, sourceBlock);
        }
    }
}
