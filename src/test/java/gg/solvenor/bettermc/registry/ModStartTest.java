/*
 * Builds a Host and checks what its start registered under the bettermc namespace: each rail name
 * resolves in field_41175 to a block tagged class_3481.field_15463 and in field_41178 to a
 * class_1747 whose method_7711() is that same block, each prop block and the minecart_frame item
 * exist, and each cart name maps to its item and to an entity type that builds entities of
 * ModEntities.ALL[i]. Other tests check the tab's item order and that ModLoader reports class_1688
 * and class_1696 as transformed.
 */
package gg.solvenor.bettermc.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import gg.solvenor.bettermc.cart.DrillMinecartEntity;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.impl.ModLoader;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ModStartTest {
    /**
     * Every lookup uses the bettermc namespace: id("drill_head") gives bettermc:drill_head.
     */
    private static class_2960 id(String path) { return class_2960.method_60655("bettermc", path); }

    @Test
    void theServerStartRegistersEverything() throws Exception {
        Host host = new Host();
        for (String rail : ModBlocks.RAIL_NAMES) {
            assertTrue(class_7923.field_41175.get(id(rail)).method_9564().method_26164(class_3481.field_15463), rail);
            assertEquals(class_7923.field_41175.get(id(rail)), ((class_1747) class_7923.field_41178.get(id(rail))).method_7711());
        }
        for (String prop : List.of("drill_head", "rail_spool", "torch_rack", "magnet_coil", "fluid_tank")) {
            assertNotNull(class_7923.field_41175.get(id(prop)), prop);
        }
        assertNotNull(class_7923.field_41178.get(id("minecart_frame")));
        // CART_NAMES, CARTS and ModEntities.ALL are read by the same index, so the three arrays
        // must keep the same length and order.
        for (int i = 0; i < ModItems.CART_NAMES.length; i++) {
            assertEquals(ModItems.CARTS[i], class_7923.field_41178.get(id(ModItems.CART_NAMES[i])));
            var entity = class_7923.field_41177.get(id(ModItems.CART_NAMES[i])).method_5883(host.world);
            assertEquals(ModEntities.ALL[i], entity.method_5864());
        }
        assertInstanceOf(DrillMinecartEntity.class, ModEntities.DRILL_MINECART.method_5883(host.world));
        assertEquals(ModTab.MAIN, class_7923.field_44687.get(id("main")));

        // runLoop blocks, so it runs on its own thread; it must still be alive after 200 ms and
        // must end within the 2000 ms join after method_3747(false), or the test fails.
        Thread loop = new Thread(host.server::runLoop);
        loop.start();
        Thread.sleep(200);
        assertTrue(loop.isAlive());
        host.server.method_3747(false);
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    @Test
    void theTabListsCartsThenFrameThenRails() {
        new Host();
        // Expected order is all CARTS, then MINECART_FRAME, then all RAIL_ITEMS; the list
        // comparison also fails on any extra stack.
        List<class_1792> expected = new ArrayList<>(List.of(ModItems.CARTS));
        expected.add(ModItems.MINECART_FRAME);
        expected.addAll(List.of(ModItems.RAIL_ITEMS));
        assertEquals(expected, ModTab.MAIN.getDisplayStacks().stream().map(class_1799::method_7909).toList());
    }

    @Test
    void theMixinIsWovenIntoBothCarts() {
        // The Host is built only for what its construction sets up; its reference is dropped.
        new Host();
        assertTrue(ModLoader.transformedClasses().containsAll(List.of("net.minecraft.class_1688", "net.minecraft.class_1696")));
    }
}
