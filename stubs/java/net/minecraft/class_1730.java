// Stand-in for Minecraft 1.21.1's EnderChestInventory: a player's own 27 slots.
package net.minecraft;

public class class_1730 extends SimpleInventory {
    public class_1730() { super(27); }
}
