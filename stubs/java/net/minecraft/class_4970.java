// Stand-in for Minecraft 1.21.1's AbstractBlock: the block hooks the world calls, and the Settings.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>(factory); }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {}

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world,
                                     class_2338 pos, class_2338 neighborPos) {
        return state;
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {}

    /** onBlockAdded: called once the block at pos has become this one. */
    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {}

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    /** The block entity this block keeps, or null. */
    protected class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return null; }

    protected class_3610 getFluidState(class_2680 state) { return class_3610.EMPTY; }

    /** A solid full cube, solid on every side. */
    public boolean isSolid() { return !settings.noCollision && !settings.nonSolid && !settings.air; }

    /**
     * Holds a small subset of AbstractBlock.Settings; luminance, slipperiness and many other
     * options are absent.
     */
    public static class class_2251 {
        boolean noCollision, nonSolid, air, replaceable, requiresTool, dropsNothing;
        float hardness, resistance;
        class_2498 sounds = class_2498.STONE;
        class_3620 mapColor = class_3620.STONE;
        class_3619 pistonBehavior = class_3619.NORMAL;

        public static class_2251 method_9637() { return new class_2251(); }

        public class_2251 method_31710(class_3620 color) { mapColor = color; return this; }
        public class_2251 method_9634() { noCollision = true; return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = resistance; return this; }
        public class_2251 method_29292() { requiresTool = true; return this; }
        public class_2251 method_42327() { dropsNothing = true; return this; }
        public class_2251 method_9626(class_2498 group) { sounds = group; return this; }
        public class_2251 method_50012(class_3619 behavior) { pistonBehavior = behavior; return this; }
        public class_2251 nonSolid() { nonSolid = true; return this; }
        public class_2251 replaceable() { replaceable = true; return this; }
        /**
         * Also sets replaceable, no collision and no drops, which Settings.air alone does not do;
         * the real air block chains those separately.
         */
        public class_2251 air() { air = true; replaceable = true; noCollision = true; dropsNothing = true; return this; }
    }
}
