/*
 * Starts the client and checks what its start wires up: each entity type in ModEntities.ALL must
 * map to a BmCartRenderer whose texture id is built from the type's registry path and exists as a
 * classpath resource, and each rail block must sit in the layer returned by
 * class_1921.method_23581(). It then ticks 100 times and expects the client not to be stopping.
 */
package gg.solvenor.bettermc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.minecraft.class_1299;
import net.minecraft.class_1921;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class ClientStartTest {
    @Test
    void theClientStartTexturesEveryCartAndCutsOutTheRails() {
        class_310 mc = Main.start();
        for (class_1299<?> type : ModEntities.ALL) {
            // The texture is asked for with a null argument, so this passes only if the renderer
            // does not need an entity for it.
            class_2960 tex = assertInstanceOf(BmCartRenderer.class, mc.renderers.get(type)).method_3931(null);
            String name = class_7923.field_41177.method_10221(type).getPath();
            assertEquals("bettermc:textures/entity/" + name + ".png", tex.toString());
            // The cart name is the failure message, so a missing PNG names its cart.
            assertNotNull(getClass().getResource("/assets/bettermc/" + tex.getPath()), name);
        }
        for (class_2248 rail : ModBlocks.RAILS) {
            // A rail never put in the map gives null here and fails the check.
            assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(rail));
        }
        for (int i = 0; i < 100; i++) mc.tick();
        assertFalse(mc.isStopping());
    }
}
