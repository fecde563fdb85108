/*
 * Sends a war hammer impact point and its radius from server to client, where the handler passes
 * them to the proxy's hammer impact visual. WarHammerItem fills it from the target's position and
 * the material's area radius.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.LethalWeaponry;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server -> client: a war hammer's impact at a point, with its radius.
 */
public class PacketHammerImpact implements IMessage {

    private double x, y, z;
    private float radius;

    public PacketHammerImpact() {}
    public PacketHammerImpact(double x, double y, double z, float radius) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads three doubles and one float in the order toBytes writes them, 28 bytes in all.
        // Changing the order on one side only would scramble the fields.
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        radius = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeFloat(radius);
    }

    public static class Handler implements IMessageHandler<PacketHammerImpact, IMessage> {
        @Override
        public IMessage onMessage(PacketHammerImpact message, MessageContext ctx) {
            // The side check keeps this handler inert on the server; in CommonProxy,
            // handleHammerImpactVisual has an empty body.
            if (ctx.side == Side.CLIENT) {
                LethalWeaponry.proxy.handleHammerImpactVisual(message.x, message.y, message.z, message.radius);
            }
            return null;
        }
    }
}
