// Stand-in for Minecraft 1.21.1's RecipeManager, holding the smelting recipes of the host's items.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_8786<SmeltingRecipe>> smelting = List.of(
            smelt("iron_ingot", class_1802.field_33400, class_1802.field_8620),
            smelt("stone", class_1802.field_20412, class_1802.STONE));

    private static class_8786<SmeltingRecipe> smelt(String id, class_1792 in, class_1792 out) {
        return new class_8786<>(class_2960.method_60655("minecraft", id), new SmeltingRecipe(in, out));
    }

    /** The first recipe of the type whose ingredient matches the input. */
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        if (type != class_3956.field_17546) return Optional.empty();
        for (class_8786<SmeltingRecipe> r : smelting) {
            if (r.comp_1933().matches((class_9696) input, world)) return Optional.of((class_8786<T>) (Object) r);
        }
        return Optional.empty();
    }
}
