// Stand-in for Minecraft 1.21.1's AbstractRailBlock: rails stay on a solid floor and join the rails beside them.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;

public abstract class class_2241 extends class_2248 {
    public static final class_2746 field_27096 = class_2741.WATERLOGGED;

    private final boolean forbidCurves;

    protected class_2241(boolean forbidCurves, class_4970.class_2251 settings) {
        super(settings);
        this.forbidCurves = forbidCurves;
    }

    @Override protected abstract MapCodec<? extends class_2241> method_53969();

    public abstract class_2769<class_2768> method_9474();

    @Override public boolean isSolid() { return false; }

    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26206(world, below, class_2350.field_11036);
    }

    @Override protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                                         class_2338 sourcePos, boolean notify) {
        if (world.field_9236 || !world.method_8320(pos).method_27852(this)) return;
        if (!method_9558(state, world, pos)) world.method_22352(pos, true);
        else method_9477(state, world, pos, sourceBlock);
    }

    protected void method_9477(class_2680 state, class_1937 world, class_2338 pos, class_2248 neighbor) {}

    @Override protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        if (!oldState.method_27852(this)) method_24417(state, world, pos, notify);
    }

    /** Lies along the player's horizontal facing. */
    @Override public class_2680 method_9605(class_1750 ctx) {
        // Only the shape is set, so a rail placed in water is not waterlogged here, unlike the
        // game, which sets the waterlogged property from the fluid at that spot.
        return method_9564().method_11657(method_9474(), class_2768.straight(ctx.method_8042()));
    }

    /**
     * Joins the rails beside that can take a link: turns to meet them and turns each of them toward
     * this one, keeping its other linked end.
     */
    protected class_2680 method_24417(class_2680 state, class_1937 world, class_2338 pos, boolean notify) {
        if (world.field_9236) return state;
        List<class_2350> want = new ArrayList<>();
        // This stub only looks at rails at the same height, unlike the game, which also links to a
        // rail one block up or down and gives this rail an ascending shape.
        for (class_2350 d : class_2350.class_2353.field_11062) if (canLink(world, pos.method_10093(d), d.method_10153())) want.add(d);
        class_2768 shape = state.method_11654(method_9474());
        if (want.contains(class_2350.field_11043) && want.contains(class_2350.field_11035)) shape = class_2768.field_12665;
        else if (want.contains(class_2350.field_11034) && want.contains(class_2350.field_11039)) shape = class_2768.field_12674;
        else if (want.size() == 2 && !forbidCurves) shape = class_2768.linking(want.get(0), want.get(1));
        else if (!want.isEmpty()) shape = class_2768.straight(want.get(0));
        if (!method_9474().getValues().contains(shape)) return state;
        class_2680 next = state.method_11657(method_9474(), shape);
        if (next != state) world.method_8652(pos, next, 3);
        for (class_2350 d : List.of(shape.first(), shape.second())) {
            if (!want.contains(d)) continue;
            class_2338 np = pos.method_10093(d);
            class_2680 n = world.method_8320(np);
            if (!(n.method_26204() instanceof class_2241 rail)) continue;
            class_2768 ns = n.method_11654(rail.method_9474());
            class_2350 back = d.method_10153();
            if (ns.links(back)) continue;
            class_2350 keep = linked(world, np, ns.first()) ? ns.first() : linked(world, np, ns.second()) ? ns.second() : null;
            class_2768 turned = keep == null || (rail.forbidCurves && keep != d) ? class_2768.straight(back) : class_2768.linking(keep, back);
            if (rail.method_9474().getValues().contains(turned)) world.method_8652(np, n.method_11657(rail.method_9474(), turned), 3);
        }
        return next;
    }

    /** A rail at pos that points toward `toward` or has an end not yet linked. */
    private static boolean canLink(class_1937 world, class_2338 pos, class_2350 toward) {
        class_2680 n = world.method_8320(pos);
        if (!(n.method_26204() instanceof class_2241 rail)) return false;
        class_2768 s = n.method_11654(rail.method_9474());
        return s.links(toward) || !linked(world, pos, s.first()) || !linked(world, pos, s.second());
    }

    /** The rail at pos links through its end `end` to a rail there that points back. */
    private static boolean linked(class_1937 world, class_2338 pos, class_2350 end) {
        class_2680 n = world.method_8320(pos.method_10093(end));
        return n.method_26204() instanceof class_2241 rail && n.method_11654(rail.method_9474()).links(end.method_10153());
    }

    /** Shapes turn and mirror with the directions of their ends. */
    protected static class_2768 transform(class_2768 shape, java.util.function.UnaryOperator<class_2350> f) {
        class_2350 a = f.apply(shape.first()), b = f.apply(shape.second());
        if (!shape.method_11897()) return class_2768.linking(a, b);
        class_2350 up = switch (shape) {
            case field_12667 -> class_2350.field_11034; case field_12666 -> class_2350.field_11039;
            case field_12670 -> class_2350.field_11043; default -> class_2350.field_11035;
        };
        return class_2768.valueOf(switch (f.apply(up)) {
            case field_11034 -> "field_12667"; case field_11039 -> "field_12666"; case field_11043 -> "field_12670"; default -> "field_12668";
        });
    }
}
