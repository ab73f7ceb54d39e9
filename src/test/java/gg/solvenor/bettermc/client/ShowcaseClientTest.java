/*
 * Runs the client with the bettermc.showcase property and counts how often the test itself has to
 * move the first server player back. During the first 100 ticks, whenever that player's
 * method_23318() reads exactly 117, the test calls method_14363(0.5, 64, 0.5, 0, 0) and counts one
 * placement. After every tick the client player's method_23318() is added to a set, so the pose
 * check only asks that four values were seen, not their order or how often.
 */
package gg.solvenor.bettermc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShowcaseClientTest {
    @Test
    void theShowcasePlacesThePlayerThenTakesFourPoses(@TempDir File dir) {
        System.setProperty("bettermc.showcase", "");
        System.setProperty("host.runDir", dir.getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        class_310 mc;
        int placed = 0;
        Set<Double> poses = new HashSet<>();
        try {
            mc = Main.start();
            class_3222 p = (class_3222) mc.getServer().method_30002().method_18456().get(0);
            assertEquals(class_1934.field_9219, p.getGameMode());
            assertTrue(p.method_31549().field_7479);
            for (int i = 0; i < 1000 && !mc.isStopping(); i++) {
                // The == comparison on a double only matches the exact value 117; the i < 100
                // bound limits when the test steps in.
                if (i < 100 && p.method_23318() == 117) {
                    placed++;
                    p.field_13987.method_14363(0.5, 64, 0.5, 0, 0);
                }
                mc.tick();
                poses.add(mc.field_1724.method_23318());
            }
        } finally {
            System.setErr(err);
        }
        // Exactly four placements means 117 was read on four of the first 100 ticks.
        assertEquals(4, placed);
        assertTrue(mc.isStopping());
        // poses is a HashSet of boxed doubles, so containsAll relies on Double.equals and needs
        // exact values such as 103.5.
        assertTrue(poses.containsAll(List.of(105.0, 108.0, 112.0, 103.5)), poses.toString());
        assertTrue(out.toString().contains("OK : 4/4"), out.toString());
        String[] shots = new File(dir, "screenshots").list();
        Arrays.sort(shots);
        // Sorted first because File.list() has no fixed order.
        assertEquals("[bettermc-vue-A.png, bettermc-vue-B.png, bettermc-vue-C.png, bettermc-vue-D.png]", Arrays.toString(shots));
    }
}
