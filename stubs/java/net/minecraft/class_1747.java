// Stand-in for Minecraft 1.21.1's BlockItem: places its block where it is used.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    @Override public class_2561 getName() { return block.method_9518(); }

    @Override public class_1269 method_7884(class_1838 context) {
        class_1750 ctx = new class_1750(context);
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        if (!world.method_8320(pos).method_45474()) return class_1269.FAIL;
        class_2680 state = block.method_9605(ctx);
        if (state == null || !state.method_26184(world, pos)) return class_1269.FAIL;
        // Vanilla also plays the place sound and calls onPlaced here; this stub does neither.
        world.method_8652(pos, state, 11);
        class_1657 player = ctx.method_8036();
        if (player == null || !player.method_31549().field_7477) ctx.method_8041().method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }
}
