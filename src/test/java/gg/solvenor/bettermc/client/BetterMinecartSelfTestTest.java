/*
 * Runs the client entry point with the bettermc.selftest property set and a temporary run
 * directory, ticks it until it stops, then checks the world, the stderr log and the screenshots
 * folder it leaves behind. Stderr is swapped for an in-memory stream before the start, so every
 * line the self test prints can be searched afterwards.
 */
package gg.solvenor.bettermc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.registry.ModBlocks;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BetterMinecartSelfTestTest {
    @Test
    void theClientSelfTestBuildsItsSceneCapturesAndCloses(@TempDir File dir) {
        System.setProperty("bettermc.selftest", "");
        System.setProperty("host.runDir", dir.getPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        class_310 mc;
        try {
            mc = Main.start();
            // The 1000-tick cap keeps a self test that never stops from hanging the build; the
            // isStopping assertion then fails with the captured log as its message.
            for (int i = 0; i < 1000 && !mc.isStopping(); i++) mc.tick();
        } finally {
            // Restored in finally so a failed start does not leave stderr redirected for later
            // tests in the same JVM.
            System.setErr(err);
        }
        String log = out.toString();
        assertTrue(mc.isStopping(), log);
        for (int i = 0; i < ModBlocks.RAILS.length; i++) {
            // Each entry of ModBlocks.RAILS is looked up two apart on the first coordinate:
            // RAILS[3] is checked at (6, 64, 6).
            assertTrue(mc.field_1687.method_8320(new class_2338(i * 2, 64, 6)).method_27852(ModBlocks.RAILS[i]));
        }
        for (String line : new String[] {"8/8 rails", "10/10 wagonnets", "3/3 captures", "[selftest] OK"}) {
            assertTrue(log.contains(line), log);
        }
        String[] shots = new File(dir, "screenshots").list();
        // File.list() gives names in no fixed order, so they are sorted before being compared with
        // the exact three-name string; a missing folder makes list() return null and the sort
        // throw.
        Arrays.sort(shots);
        assertEquals("[bettermc-selftest-1.png, bettermc-selftest-2.png, bettermc-selftest-3.png]", Arrays.toString(shots));
    }
}
