// Stand-in for Minecraft 1.21.1's RecipeEntry: a recipe under its id.
package net.minecraft;

public record class_8786<T extends class_1860<?>>(class_2960 id, T comp_1933) {}
