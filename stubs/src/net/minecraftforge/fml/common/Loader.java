// Stand-in (stubs/) for Forge 1.12.2: which mods a run declares loaded, and the game's folders.
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private File configDir = new File("config");

    public static Loader instance() { return INSTANCE; }
    public static boolean isModLoaded(String modid) { return INSTANCE.mods.containsKey(modid); }
    public Map<String, ModContainer> getIndexedModList() { return mods; }
    public File getConfigDir() { return configDir; }

    private String activeModId = "minecraft";

    /** Host side: declares a mod as loaded. */
    public void declare(String modid, String version) { mods.put(modid, new ModContainer(modid, version)); }
    /** Host side: the mod whose code is running (it owns the registry names set without a domain). */
    public void setActiveMod(String modid) { activeModId = modid; }
    public String activeModId() { return activeModId; }
    /** Host side: sets the game folder. */
    public void setGameDir(File gameDir) { configDir = new File(gameDir, "config"); }
}
