// Stand-in for Minecraft 1.21.1's BlockSoundGroup.
package net.minecraft;

/**
 * Keeps the place sound only; BlockSoundGroup holds five.
 */
public record class_2498(class_3414 method_10598) {
    public static final class_2498 STONE = new class_2498(class_3417.PLACE);
    public static final class_2498 field_11533 = new class_2498(new class_3414("block.metal.place"));
    public static final class_2498 field_11547 = new class_2498(new class_3414("block.wood.place"));
}
