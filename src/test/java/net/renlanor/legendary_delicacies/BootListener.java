package net.renlanor.legendary_delicacies;

import net.neoforged.fml.ModLoader;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the mod through the loader before JUnit loads a test class, so that Mixin sees its targets first. */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        ModLoader.boot();
    }
}
