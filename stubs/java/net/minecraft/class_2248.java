// Stand-in for Minecraft 1.21.1's Block.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);

    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = builder.build(class_2680::new);
        method_9590(stateManager.method_11664());
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return CODEC; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    protected final void method_9590(class_2680 state) { defaultState = state; }

    public final class_2680 method_9564() { return defaultState; }

    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public class_5250 method_9518() { return class_2561.method_43471(class_7923.field_41175.method_10221(this).toTranslationKey("block")); }

    /** The item of this block, air when it has none. */
    @Override public class_1792 method_8389() { return class_1747.BLOCK_ITEMS.getOrDefault(this, class_1802.AIR); }

    /** One of the block's own item; nothing for air or a block that drops nothing. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity,
                                               class_1297 entity, class_1799 tool) {
        class_2248 block = state.method_26204();
        class_1792 item = block.method_8389();
        // This stub drops the block's own item, while the game rolls the block's loot table, so
        // stone gives stone here and cobblestone in the game.
        if (block.settings.dropsNothing || item == class_1802.AIR) return List.of();
        return List.of(new class_1799(item));
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
