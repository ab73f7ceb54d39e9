// Stand-in for Minecraft 1.21.1's Blocks: the vanilla blocks the mod and the host use.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}

    /**
     * Each block gets a single strength value here, while the game gives stone, cobblestone,
     * smooth stone, the coal, redstone and dried kelp blocks, the ender chest, the anvil and
     * bedrock a separate, higher blast resistance.
     */
    private static class_4970.class_2251 s(float strength) { return class_4970.class_2251.method_9637().method_9632(strength); }

    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().air()));
    public static final class_2248 field_10340 = register("stone", new class_2248(s(1.5F)));
    public static final class_2248 field_10093 = register("smooth_stone", new class_2248(s(2.0F)));
    public static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(s(2.0F)));
    public static final class_2248 DIRT = register("dirt", new class_2248(s(0.5F)));
    public static final class_2248 SAND = register("sand", new class_2346(s(0.5F)));
    public static final class_2248 GRAVEL = register("gravel", new class_2346(s(0.6F)));
    public static final class_2248 BEDROCK = register("bedrock", new class_2248(s(-1.0F)));
    public static final class_2248 COAL_BLOCK = register("coal_block", new class_2248(s(5.0F)));
    public static final class_2248 DRIED_KELP_BLOCK = register("dried_kelp_block", new class_2248(s(0.5F)));
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(s(2.5F)));
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(s(5.0F)));
    public static final class_2248 field_10181 = register("furnace", new class_3865(s(3.5F)));
    public static final class_2248 DISPENSER = register("dispenser", new class_2315(s(3.5F)));
    public static final class_2248 field_10034 = register("chest", new ChestBlock(s(2.5F)));
    public static final class_2248 field_10443 = register("ender_chest", new class_2248(s(22.5F).nonSolid()));
    public static final class_2248 field_10535 = register("anvil", new class_2248(s(5.0F).nonSolid()));
    public static final class_2248 field_10069 = register("red_bed", new class_2248(s(0.2F).nonSolid()));
    public static final class_2248 field_10336 = register("torch", new TorchBlock(s(0).method_9634()));
    public static final class_2248 field_10099 = register("wall_torch", new class_2555(s(0).method_9634()));
    public static final class_2248 field_10167 = register("rail", new class_2443(s(0.7F).method_9634()));
    public static final class_2248 field_10382 = register("water", new class_2404("water", s(100.0F)));
    public static final class_2248 field_10164 = register("lava", new class_2404("lava", s(100.0F)));

    private static class_2248 register(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
    }
}
