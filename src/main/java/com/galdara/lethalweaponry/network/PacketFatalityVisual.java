/*
 * Carries one entity id from server to client so the client can play a fatality effect on that
 * entity. Encoding and decoding each touch a single int, and the handler passes the decoded id to
 * the proxy.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.LethalWeaponry;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketFatalityVisual implements IMessage {

    /**
     * Network id of the affected entity, set by the one-argument constructor on the sender or by
     * fromBytes on the receiver.
     */
    private int targetEntityId;

    public PacketFatalityVisual() {}

    public PacketFatalityVisual(int targetEntityId) {
        this.targetEntityId = targetEntityId;
    }

    @Override
    public void fromBytes(ByteBuf buf) { this.targetEntityId = buf.readInt(); }

    @Override
    public void toBytes(ByteBuf buf) { buf.writeInt(this.targetEntityId); }

    public static class Handler implements IMessageHandler<PacketFatalityVisual, IMessage> {
        @Override
        public IMessage onMessage(PacketFatalityVisual message, MessageContext ctx) {
            // The proxy call runs only when the message arrives on the client side; on the server
            // it is ignored.
            if (ctx.side == Side.CLIENT) {
                LethalWeaponry.proxy.handleFatalityVisual(message.targetEntityId);
            }
            // Null means no reply message is sent.
            return null;
        }
    }
}
