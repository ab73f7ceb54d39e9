/*
 * Builds and registers the mod's one creative tab, using a drill minecart stack as its icon and
 * listing the ten cart items, then the minecart frame, then the rail block items.
 */
package gg.solvenor.bettermc.registry;

import gg.solvenor.bettermc.BetterMinecart;
import gg.solvenor.bettermc.item.BmMinecartItem;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class ModTab {
    private ModTab() {}

    public static final class_1761 MAIN = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(ModItems.DRILL_MINECART))
            .method_47321(class_2561.method_43471("itemGroup.bettermc.main"))
            .method_47317((ctx, out) -> { for (BmMinecartItem c : ModItems.CARTS) out.method_45421(c); out.method_45421(ModItems.MINECART_FRAME);
                // Slots in RAIL_ITEMS stay null until ModItems.register() fills them, and null
                // slots are skipped instead of added.
                for (class_1792 r : ModItems.RAIL_ITEMS) if (r != null) out.method_45421(r); })
            .method_47324();

    public static void register() {
        // Registers MAIN under the id "main" once this method is called.
        class_2378.method_10230(class_7923.field_44687, BetterMinecart.id("main"), MAIN);
    }
}
