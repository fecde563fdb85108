/*
 * Chooses the parasite compat implementation, depending on whether srparasites is loaded, and
 * stores it in a shared static field.
 */
package com.galdara.lethalweaponry.compat;

import net.minecraftforge.fml.common.Loader;

public class CompatManager {
    /**
     * Null until init runs.
     */
    public static IParasiteCompat parasites;

    public static void init() {
        if (Loader.isModLoaded("srparasites")) {
            parasites = new SRPCompatImpl();
        } else {
            parasites = new DummyCompatImpl();
        }
    }
}
