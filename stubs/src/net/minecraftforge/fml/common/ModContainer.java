// Stand-in (stubs/) for Forge 1.12.2: a loaded mod's id and version.
package net.minecraftforge.fml.common;

public class ModContainer {
    private final String modId, version;
    public ModContainer(String modId, String version) { this.modId = modId; this.version = version; }
    public String getModId() { return modId; }
    public String getVersion() { return version; }
}
