// Stand-in (stubs/) for Forge 1.12.2: where a message came in.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    /**
     * Forge takes any net handler and casts it in getServerHandler; here it is stored as given.
     */
    public MessageContext(Side side, NetHandlerPlayServer serverHandler) { this.side = side; this.serverHandler = serverHandler; }
    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
