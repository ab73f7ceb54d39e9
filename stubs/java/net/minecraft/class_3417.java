// Stand-in for Minecraft 1.21.1's SoundEvents (silent).
package net.minecraft;

public final class class_3417 {
    private class_3417() {}

    public static final class_3414 field_14833 = new class_3414("block.anvil.use");
    public static final class_3414 field_14834 = new class_3414("item.bucket.empty");
    public static final class_3414 field_14952 = new class_3414("block.ender_chest.open");
    public static final class_3414 field_14962 = new class_3414("ui.button.click");
    public static final class_3414 field_15010 = new class_3414("item.bucket.empty_lava");
    public static final class_3414 field_15126 = new class_3414("item.bucket.fill");
    public static final class_3414 field_15134 = new class_3414("block.piston.extend");
    public static final class_3414 field_15202 = new class_3414("item.bucket.fill_lava");
    public static final class_3414 field_15226 = new class_3414("block.respawn_anchor.set_spawn");
    public static final class_3414 field_24063 = new class_3414("block.chain.break");
    /**
     * SoundEvents has no such generic event; the STONE sound group here uses it.
     */
    public static final class_3414 PLACE = new class_3414("block.place");
}
