// Stand-in for Minecraft 1.21.1's MapColor.
package net.minecraft;

/**
 * Color only, while MapColor also carries an id.
 */
public record class_3620(int color) {
    public static final class_3620 STONE = new class_3620(0x707070);
    public static final class_3620 field_15987 = new class_3620(0xD87F33);
    public static final class_3620 field_15990 = new class_3620(0x4C7F99);
    public static final class_3620 field_15994 = new class_3620(0xFAEE4D);
    public static final class_3620 field_15996 = new class_3620(0x8F7748);
    public static final class_3620 field_15997 = new class_3620(0x7FCC19);
    public static final class_3620 field_16002 = new class_3620(0xFF0000);
    public static final class_3620 field_16005 = new class_3620(0xA7A7A7);
    public static final class_3620 field_16010 = new class_3620(0xE5E533);
    public static final class_3620 field_16020 = new class_3620(0x993333);
}
