/*
 * Base rail block whose shape property is class_2741.field_12507 and whose state also holds
 * field_27096. Rotation and mirroring go through RailShapes. HighSpeedRailBlock and
 * LockedRailBlock both extend it and inherit that shape mapping.
 */
package gg.solvenor.bettermc.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2241;
import net.minecraft.class_2248;
import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_2768;
import net.minecraft.class_2769;
import net.minecraft.class_4970;

public class BmCurvedRailBlock extends class_2241 {

    public static final MapCodec<BmCurvedRailBlock> CODEC = method_54094(BmCurvedRailBlock::new);
    public static final class_2754<class_2768> SHAPE = class_2741.field_12507;

    public BmCurvedRailBlock(class_4970.class_2251 settings) {
        // Passes false to the class_2241 constructor, where BmStraightRailBlock passes true.
        super(false, settings);
        // The default state starts at class_2768.field_12665 with field_27096 false. Subclasses
        // that add properties build on this default.
        method_9590(method_9595().method_11664().method_11657(SHAPE, class_2768.field_12665).method_11657(field_27096, false));
    }

    @Override
    protected MapCodec<? extends class_2241> method_53969() {
        return CODEC;
    }

    @Override
    public class_2769<class_2768> method_9474() {
        return SHAPE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers SHAPE and field_27096. Every property the constructor sets must be registered
        // here.
        builder.method_11667(SHAPE, field_27096);
    }

    @Override
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Maps the stored shape through RailShapes.rotate. For example, with rotation field_11465
        // a field_12665 rail becomes field_12674.
        return state.method_11657(SHAPE, RailShapes.rotate(state.method_11654(SHAPE), rotation));
    }

    @Override
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Works like rotation but uses RailShapes.mirror, which leaves any shape it does not list
        // unchanged.
        return state.method_11657(SHAPE, RailShapes.mirror(state.method_11654(SHAPE), mirror));
    }
}
