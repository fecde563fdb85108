/*
 * Carries one entity id to the client, whose handler asks the proxy to show the bleeding visual
 * for that entity. The id travels as a single int.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.LethalWeaponry;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketBleedingVisual implements IMessage {

    private int targetEntityId;

    /**
     * The empty constructor lets the network code create an instance before fromBytes fills it.
     */
    public PacketBleedingVisual() {}
    public PacketBleedingVisual(int targetEntityId) { this.targetEntityId = targetEntityId; }

    @Override
    public void fromBytes(ByteBuf buf) { targetEntityId = buf.readInt(); }

    @Override
    public void toBytes(ByteBuf buf) { buf.writeInt(targetEntityId); }

    public static class Handler implements IMessageHandler<PacketBleedingVisual, IMessage> {
        @Override
        public IMessage onMessage(PacketBleedingVisual message, MessageContext ctx) {
            if (ctx.side == Side.CLIENT) {
                LethalWeaponry.proxy.handleBleedingVisual(message.targetEntityId);
            }
            // No reply message is sent back.
            return null;
        }
    }
}
