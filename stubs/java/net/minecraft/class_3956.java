// Stand-in for Minecraft 1.21.1's RecipeType.
package net.minecraft;

public record class_3956<T extends class_1860<?>>(String id) {
    public static final class_3956<SmeltingRecipe> field_17546 = new class_3956<>("smelting");
}
