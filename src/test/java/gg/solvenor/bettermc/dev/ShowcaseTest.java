/*
 * Starts the dedicated server with the bettermc.showcase property, ticks it exactly 300 times
 * without waiting for it to stop, then inspects the world from method_30002(). It checks each rail
 * of ModBlocks.RAILS at its own place, that the class_1688 entities in a fixed box are exactly
 * ModEntities.ALL in order, each standing on class_2246.field_10167, that one block is no longer
 * class_2246.field_10340, and that the log holds three increasing "foreuse a x=" values.
 */
package gg.solvenor.bettermc.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.EnvType;
import net.minecraft.class_1688;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ShowcaseTest {
    @Test
    void theShowcaseBuildsItsStageAndTracesTheDrillDigging() {
        System.setProperty("bettermc.showcase", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        MinecraftServer server;
        try {
            server = Main.start(EnvType.SERVER);
            for (int i = 0; i < 300; i++) server.tick();
        } finally {
            System.setErr(err);
        }
        class_3218 w = server.method_30002();
        for (int i = 0; i < ModBlocks.RAILS.length; i++) {
            // Rails are looked up five apart: RAILS[2] is checked at (10, 100, 0).
            assertTrue(w.method_8320(new class_2338(i * 5, 100, 0)).method_27852(ModBlocks.RAILS[i]));
        }
        List<class_1688> carts = w.method_8390(class_1688.class, new class_238(-2, 99, 6, 50, 102, 9), e -> true);
        // Comparing with List.of(ModEntities.ALL) checks count and order together: the box must
        // hold one entity per entry of ALL, in the same order.
        assertEquals(List.of(ModEntities.ALL), carts.stream().map(class_1688::method_5864).toList());
        for (class_1688 cart : carts) assertTrue(w.method_8320(cart.method_24515()).method_27852(class_2246.field_10167));
        assertFalse(w.method_8320(new class_2338(10, 101, -9)).method_27852(class_2246.field_10340));
        List<Double> xs = new ArrayList<>();
        Matcher m = Pattern.compile("foreuse a x=(\\S+)").matcher(out.toString());
        while (m.find()) xs.add(Double.parseDouble(m.group(1).replace(',', '.')));
        assertEquals(3, xs.size(), out.toString());
        // The first x must be above 0.5 and each next one larger: 1.5, 3.0, 4.5 passes, while 1.5,
        // 1.5, 2.0 fails.
        assertTrue(0.5 < xs.get(0) && xs.get(0) < xs.get(1) && xs.get(1) < xs.get(2), xs.toString());
    }
}
