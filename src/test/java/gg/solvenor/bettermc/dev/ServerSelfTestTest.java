/*
 * Starts the dedicated server with the bettermc.selftest property, ticks it by hand until it stops
 * running or 2000 ticks pass, and searches the captured stderr for the self test's markers. The
 * run is pinned to exactly 760 ticks, so any change in how long the self test takes breaks this
 * test even when its report stays clean.
 */
package gg.solvenor.bettermc.dev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.fabricmc.api.EnvType;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ServerSelfTestTest {
    @Test
    void theSelfTestRunsToItsBilanWithNoKoThenStops() {
        System.setProperty("bettermc.selftest", "");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(out, true));
        int ticks = 0;
        try {
            MinecraftServer server = Main.start(EnvType.SERVER);
            while (server.isRunning() && ticks < 2000) {
                server.tick();
                ticks++;
            }
        } finally {
            System.setErr(err);
        }
        String log = out.toString();
        // The 2000 cap only guards against a server that never stops; reaching it also fails this
        // equality.
        assertEquals(760, ticks);
        assertTrue(log.contains("[banc] decor monte"), log);
        assertTrue(log.contains("BILAN") && log.contains(" 13 OK / 0 KO "), log);
        // Either marker anywhere in the log fails the test, even outside the final report.
        assertFalse(log.contains("[banc] KO") || log.contains("echec"), log);
    }
}
