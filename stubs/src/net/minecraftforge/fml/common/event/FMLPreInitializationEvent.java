// Stand-in (stubs/) for Forge 1.12.2: the pre-initialization phase.
package net.minecraftforge.fml.common.event;

import java.io.File;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Lacks Forge's getSuggestedConfigurationFile and getModLog.
 */
public class FMLPreInitializationEvent {
    private final Side side;
    public FMLPreInitializationEvent(Side side) { this.side = side; }
    public File getModConfigurationDirectory() { return Loader.instance().getConfigDir(); }
    public Side getSide() { return side; }
}
