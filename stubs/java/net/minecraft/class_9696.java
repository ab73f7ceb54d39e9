// Stand-in for Minecraft 1.21.1's SingleStackRecipeInput.
package net.minecraft;

public record class_9696(class_1799 item) implements class_9695 {
    @Override public class_1799 getStackInSlot(int slot) { return item; }
}
