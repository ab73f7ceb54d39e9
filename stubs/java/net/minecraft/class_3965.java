// Stand-in for Minecraft 1.21.1's BlockHitResult: the block and the side a player aims at.
package net.minecraft;

public record class_3965(class_2338 getBlockPos, class_2350 getSide) {}
