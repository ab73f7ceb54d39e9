// Stand-in for Minecraft 1.21.1's ItemPlacementContext: where a block item puts its block.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placePos;

    public class_1750(class_1838 ctx) {
        super(ctx.method_8045(), ctx.method_8036(), ctx.getHand(), ctx.method_8041(), ctx.getHit());
        class_2338 hitPos = ctx.method_8037();
        placePos = ctx.method_8045().method_8320(hitPos).method_45474() ? hitPos : hitPos.method_10093(ctx.getSide());
    }

    /** The position the block goes to: the clicked block if replaceable, else the one beside it. */
    @Override public class_2338 method_8037() { return placePos; }
}
