// Stand-in (stubs/) for Forge 1.12.2: a network channel. Each message is written with toBytes into a real ByteBuf,
// read into a new message with fromBytes and handed to the handler registered for the receiving side.
// The host connects one client, whose player on the server is NetworkRegistry.INSTANCE's connected player.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final String channel;
    private final Map<String, IMessageHandler<IMessage, IMessage>> handlers = new HashMap<>();
    /** Messages delivered, in order, as "side:SimpleName". */
    public final List<String> delivered = new ArrayList<>();

    public SimpleNetworkWrapper(String channel) { this.channel = channel; }
    public String getChannel() { return channel; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int id, Side side) {
        try {
            java.lang.reflect.Constructor<? extends IMessageHandler<REQ, REPLY>> c = handler.getDeclaredConstructor();
            c.setAccessible(true);
            handlers.put(type.getName() + "@" + side, (IMessageHandler<IMessage, IMessage>) c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Delivers at once on the calling thread, and a reply is delivered straight back the same way;
     * Forge sends messages over the network and runs handlers on its network thread.
     */
    private void deliver(IMessage message, Side side) {
        IMessageHandler<IMessage, IMessage> handler = handlers.get(message.getClass().getName() + "@" + side);
        if (handler == null) throw new IllegalStateException("No " + side + " handler for " + message.getClass().getName());
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage copy;
        try {
            java.lang.reflect.Constructor<? extends IMessage> c = message.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            copy = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        copy.fromBytes(buf);
        delivered.add(side + ":" + message.getClass().getSimpleName());
        EntityPlayerMP player = NetworkRegistry.INSTANCE.getConnectedPlayer();
        Side before = FMLCommonHandler.instance().getEffectiveSide();
        FMLCommonHandler.instance().setEffectiveSide(side);
        IMessage reply;
        try {
            reply = handler.onMessage(copy, new MessageContext(side, side == Side.SERVER && player != null ? player.field_71135_a : null));
        } finally {
            FMLCommonHandler.instance().setEffectiveSide(before);
        }
        if (reply != null) deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER);
    }

    public void sendToServer(IMessage message) { if (NetworkRegistry.INSTANCE.getConnectedPlayer() != null) deliver(message, Side.SERVER); }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        if (player != null && player == NetworkRegistry.INSTANCE.getConnectedPlayer()) deliver(message, Side.CLIENT);
    }

    public void sendToAll(IMessage message) { if (NetworkRegistry.INSTANCE.getConnectedPlayer() != null) deliver(message, Side.CLIENT); }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        EntityPlayerMP p = NetworkRegistry.INSTANCE.getConnectedPlayer();
        if (p == null || p.field_71093_bK != point.dimension) return;
        double dx = p.field_70165_t - point.x, dy = p.field_70163_u - point.y, dz = p.field_70161_v - point.z;
        if (dx * dx + dy * dy + dz * dz < point.range * point.range) deliver(message, Side.CLIENT);
    }

    /** To the players tracking the entity: those within 64 blocks, not the entity itself. */
    public void sendToAllTracking(IMessage message, Entity entity) {
        EntityPlayerMP p = NetworkRegistry.INSTANCE.getConnectedPlayer();
        if (p == null || p == entity || p.field_70170_p != entity.field_70170_p) return;
        // A fixed 64-block straight-line distance, where Forge uses the tracking range given for
        // the entity's type.
        if (p.func_70032_d(entity) <= 64.0F) deliver(message, Side.CLIENT);
    }
}
