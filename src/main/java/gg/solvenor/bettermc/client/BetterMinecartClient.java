/*
 * Wires up the client side: every mod cart entity gets a renderer that draws the stock minecart
 * model with a texture chosen from the matching cart name. All mod rail blocks go on the cutout
 * render layer, and then the self-test and showcase hooks are installed.
 */
package gg.solvenor.bettermc.client;

import gg.solvenor.bettermc.BetterMinecart;
import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

/**
 * Client-only wiring: entity renderers and the cutout render layer for the rails
 * (so they don't render as solid cubes).
 */
@Environment(EnvType.CLIENT)
public class BetterMinecartClient implements ClientModInitializer {

    public void onInitializeClient() {
        // ModEntities.ALL and ModItems.CART_NAMES are paired by index, so they must keep the same
        // order; a shorter name list throws here and extra names are ignored.
        for (int i = 0; i < ModEntities.ALL.length; i++) {
            register(ModEntities.ALL[i], ModItems.CART_NAMES[i]);
        }

        BlockRenderLayerMap.INSTANCE.putBlocks(class_1921.method_23581(), ModBlocks.RAILS);

        // Opt-in live self-test: no-op unless -Dbettermc.selftest is set.
        BetterMinecartSelfTest.install();

        ShowcaseClient.install();
    }

    /**
     * The raw cast lets a wildcard entity type fit the renderer registry's generic signature.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void register(class_1299<?> type, String name) {
        // A cart named foo gets textures/entity/foo.png in the mod's own namespace.
        class_2960 texture = BetterMinecart.id("textures/entity/" + name + ".png");
        EntityRendererRegistry.register((class_1299) type,
                ctx -> new BmCartRenderer(ctx, texture));
    }
}
