// Stand-in (stubs/) for Forge 1.12.2: channels, GUI handlers and the one client the host connects.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry {
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();
    private EntityPlayerMP connected;

    public SimpleNetworkWrapper newSimpleChannel(String name) { return new SimpleNetworkWrapper(name); }
    /**
     * Stores the handler under the mod object as given, where Forge first resolves the mod's
     * container and keys by that.
     */
    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }
    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }

    /** Host side: the server player of the connected client. */
    public EntityPlayerMP getConnectedPlayer() { return connected; }
    public void connect(EntityPlayerMP player) { connected = player; }

    public static class TargetPoint {
        public final int dimension;
        public final double x, y, z, range;
        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension; this.x = x; this.y = y; this.z = z; this.range = range;
        }
    }
}
