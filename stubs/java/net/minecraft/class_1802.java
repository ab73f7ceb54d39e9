// Stand-in for Minecraft 1.21.1's Items: the vanilla items the mod and the host use.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}

    /**
     * Only the items declared here exist; vanilla Items registers every item in the game.
     */
    public static final class_1792 AIR = block(class_2246.field_10124);
    public static final class_1792 STONE = block(class_2246.field_10340);
    public static final class_1792 SMOOTH_STONE = block(class_2246.field_10093);
    public static final class_1792 field_20412 = block(class_2246.COBBLESTONE);
    public static final class_1792 field_8831 = block(class_2246.DIRT);
    public static final class_1792 SAND = block(class_2246.SAND);
    public static final class_1792 GRAVEL = block(class_2246.GRAVEL);
    public static final class_1792 BEDROCK = block(class_2246.BEDROCK);
    public static final class_1792 field_8797 = block(class_2246.COAL_BLOCK);
    public static final class_1792 field_17533 = block(class_2246.DRIED_KELP_BLOCK);
    public static final class_1792 CRAFTING_TABLE = block(class_2246.field_9980);
    public static final class_1792 REDSTONE_BLOCK = block(class_2246.field_10002);
    public static final class_1792 FURNACE = block(class_2246.field_10181);
    public static final class_1792 DISPENSER = block(class_2246.DISPENSER);
    public static final class_1792 CHEST = block(class_2246.field_10034);
    public static final class_1792 ENDER_CHEST = block(class_2246.field_10443);
    public static final class_1792 ANVIL = block(class_2246.field_10535);
    public static final class_1792 field_8129 = block(class_2246.field_10167);
    public static final class_1792 field_8810 = block(class_2246.field_10336);
    public static final class_1792 field_8713 = item("coal", 64);
    public static final class_1792 field_8665 = item("charcoal", 64);
    public static final class_1792 field_8894 = item("blaze_rod", 64);
    public static final class_1792 field_8477 = item("diamond", 64);
    public static final class_1792 field_33400 = item("raw_iron", 64);
    public static final class_1792 field_8620 = item("iron_ingot", 64);
    public static final class_1792 field_8550 = item("bucket", 16);
    public static final class_1792 field_8705 = item("water_bucket", 1);
    public static final class_1792 field_8187 = item("lava_bucket", 1);
    public static final class_1792 MINECART = item("minecart", 1);
    public static final class_1792 CHEST_MINECART = item("chest_minecart", 1);
    public static final class_1792 FURNACE_MINECART = item("furnace_minecart", 1);

    static {
        class_1747.BLOCK_ITEMS.put(class_2246.field_10099, field_8810);
    }

    private static class_1792 block(class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, new class_1792.class_1793()));
    }

    private static class_1792 item(String name, int max) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", name), new class_1792(new class_1792.class_1793().method_7889(max)));
    }
}
