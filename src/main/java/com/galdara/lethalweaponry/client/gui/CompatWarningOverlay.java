/*
 * Builds the compat notice: each mod id in COMPAT_MODS that Forge's Loader reports as loaded
 * contributes one line from the lang key gui.lethalweaponry.compat.<id>, and DevWarningOverlay
 * lays the lines out under the compat title.
 */
package com.galdara.lethalweaponry.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.common.Loader;

/**
 * A notice for each loaded mod that LethalWeaponry has compat code for.
 */
public class CompatWarningOverlay extends DevWarningOverlay {
    private static final String[] COMPAT_MODS = {"bettercombatmod", "srparasites"};

    public CompatWarningOverlay(GuiScreen parent) {
        super(parent, "gui.lethalweaponry.compat_warning.title", notices());
    }

    private static List<String> notices() {
        List<String> lines = new ArrayList<>();
        for (String mod : COMPAT_MODS) {
            if (Loader.isModLoaded(mod)) lines.add(I18n.func_135052_a("gui.lethalweaponry.compat." + mod));
        }
        return lines;
    }

    /**
     * Calls notices() again on each call rather than caching, so the result follows Loader at call
     * time; true when at least one listed mod is loaded.
     */
    public static boolean hasCompatNotices() { return !notices().isEmpty(); }
}
