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

/** Unloader rail: while a cart with an inventory passes on the beat (and the
 *  rail is unpowered), moves one item from the cart into the container
 *  around/below. Off the beat, with no container or a full one, the cart
 *  rolls through. */
public class UnloaderRailBlock extends BmStraightRailBlock {
    public static final MapCodec<UnloaderRailBlock> CODEC = method_54094(UnloaderRailBlock::new);

    public UnloaderRailBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends class_2241> method_53969() { return CODEC; }

    @Override
    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {
        if (world.field_9236) return;
        // Only the rail that Carts.railPos picks for the cart acts, so a cart touching two rails
        // isn't handled by both.
        if (!(entity instanceof class_1688 cart) || !pos.equals(Carts.railPos(cart))) return;
        // A powered unloader acts as a plain rail and lets carts pass untouched.
        if (state.method_11654(POWERED)) return;
        // Checked before the container lookup, so off-beat ticks cost no block queries.
        if (!RailTransfer.onBeat(world)) return;
        // Carts without an inventory roll through.
        if (!(cart instanceof class_1263 hold)) return;
        class_1263 chest = RailTransfer.container(world, pos);
        if (chest == null) return;
        RailTransfer.unload(hold, chest);
    }
}
