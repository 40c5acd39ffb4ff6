// Stand-in for Fabric Loader's JUnit hook: boots the loader once per test run, so Jupiter loads the tests through the game class loader.
package net.fabricmc.loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class LoaderSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Launcher.runEntrypoints(Launcher.boot()); // boot() also sets this thread's context class loader
        } catch (Exception e) {
            throw new IllegalStateException("loader boot failed", e);
        }
    }
}
