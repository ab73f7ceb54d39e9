// Stand-in for Minecraft 1.21.1's SmeltingRecipe: one input item gives a result stack.
package net.minecraft;

public record SmeltingRecipe(class_1792 input, class_1792 result) implements class_1860<class_9696> {
    @Override public boolean matches(class_9696 in, class_1937 world) { return in.item().method_31574(input); }

    @Override public class_1799 method_59982(class_9696 in, class_5455 lookup) { return new class_1799(result); }
}
