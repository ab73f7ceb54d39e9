/*
 * Abstract base for the brake, holding and loader rails. Besides SHAPE and field_27096, it keeps a
 * POWERED flag that follows world.method_49803, both at placement and on neighbor changes.
 * Subclasses read that flag in their method_9548 handlers to switch behavior. Rotation and
 * mirroring go through RailShapes, as in the curved base.
 */
package gg.solvenor.bettermc.block;

import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_2768;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

public abstract class BmStraightRailBlock extends class_2241 {

    public static final class_2754<class_2768> SHAPE = class_2741.field_12542;
    public static final class_2746 POWERED = class_2741.field_12484;

    protected BmStraightRailBlock(class_4970.class_2251 settings) {
        // Passes true to class_2241, unlike BmCurvedRailBlock, which passes false.
        super(true, settings);
        method_9590(method_9595().method_11664()
                .method_11657(SHAPE, class_2768.field_12665)
                .method_11657(POWERED, false)
                .method_11657(field_27096, false));
    }

    @Override
    public class_2769<class_2768> method_9474() {
        return SHAPE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // POWERED must be registered here along with SHAPE, or the default state set in the
        // constructor could not carry it.
        builder.method_11667(SHAPE, POWERED, field_27096);
    }

    @Override
    protected void method_9477(class_2680 state, class_1937 world, class_2338 pos, class_2248 neighbor) {
        // Re-reads the method_49803 check on each neighbor change. It writes the state only when
        // the result differs from POWERED, so unchanged power causes no state write.
        boolean powered = world.method_49803(pos);
        if (powered != state.method_11654(POWERED)) {
            world.method_8652(pos, state.method_11657(POWERED, powered), 2);
        }
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_2680 state = super.method_9605(ctx);
        // A null result from the superclass means no state was produced. It is passed through
        // rather than dereferenced.
        if (state == null) {
            return null;
        }
        // Sets POWERED at placement with the same method_49803 check that method_9477 uses. The
        // flag is then correct from the start instead of waiting for a neighbor change.
        return state.method_11657(POWERED, ctx.method_8045().method_49803(ctx.method_8037()));
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(SHAPE, RailShapes.rotate(state.method_11654(SHAPE), rotation));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(SHAPE, RailShapes.mirror(state.method_11654(SHAPE), mirror));
    }
}
