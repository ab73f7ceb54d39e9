/*
 * Unpowered rail that moves items from a nearby container into a cart that is itself a class_1263.
 * Each method_9548 call passes a chain of guards in turn: world.field_9236 false, a class_1688
 * entity, the block at Carts.railPos, POWERED unset, RailTransfer.onBeat true, a container cart,
 * and a container found by RailTransfer.container. Only then does RailTransfer.load run.
 */
package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import gg.solvenor.bettermc.cart.Carts;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1688;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class LoaderRailBlock extends BmStraightRailBlock {

    public static final MapCodec<LoaderRailBlock> CODEC = method_54094(LoaderRailBlock::new);

    public LoaderRailBlock(class_4970.class_2251 settings) {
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
        if (!pos.equals(Carts.railPos(cart)) || state.method_11654(POWERED)) {
            return;
        }
        // Checked before the container lookup, so calls that fail RailTransfer.onBeat skip the
        // lookup entirely.
        if (!RailTransfer.onBeat(world)) {
            return;
        }
        if (!(cart instanceof class_1263 hold)) {
            return;
        }
        class_1263 chest = RailTransfer.container(world, pos);
        if (chest == null) {
            return;
        }
        RailTransfer.load(chest, hold);
    }
}
