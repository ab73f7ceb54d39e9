/*
 * Runs once at mod initialization. It registers blocks, items, entities and the tab in the order
 * listed, then installs the self-test and showcase hooks. The id method builds keys under the
 * MOD_ID namespace.
 */
package gg.solvenor.bettermc;

import gg.solvenor.bettermc.dev.ServerSelfTest;
import gg.solvenor.bettermc.dev.Showcase;
import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;
import gg.solvenor.bettermc.registry.ModTab;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

public final class BetterMinecart implements ModInitializer {

    public static final String MOD_ID = "bettermc";

    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655, so every key made here
     * shares one namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModItems.register();
        ModEntities.register();
        ModTab.register();
        ServerSelfTest.install();
        Showcase.install();
    }
}
