// Stand-in (stubs/) for Forge 1.12.2: the physical side (always client here) and the effective side, which the host sets
// while it runs server-side work.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private Side effectiveSide = Side.CLIENT;

    public static FMLCommonHandler instance() { return INSTANCE; }
    /**
     * Fixed to CLIENT here; in Forge a dedicated server reports SERVER.
     */
    public Side getSide() { return Side.CLIENT; }
    public Side getEffectiveSide() { return effectiveSide; }
    /** Host side: the side of the work now running. */
    public void setEffectiveSide(Side side) { effectiveSide = side; }
}
