package gg.solvenor.bettermc;

import net.fabricmc.loader.impl.ModLoader;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Sets up mixin weaving before any test class is loaded. */
public class HostSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        ModLoader.boot();
    }
}
