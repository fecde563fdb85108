/*
 * A client-to-server message naming a target entity by id: the id travels as a single int, and on
 * the server the handler defers a task that, if the held stack from func_184614_ca is non-empty
 * and a KatanaItem, calls performAoE with that id.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.item.katana.KatanaItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class PacketKatanaAoE implements IMessage {
    private int targetEntityId;

    /**
     * Needed so the message can be built empty and then filled by fromBytes.
     */
    public PacketKatanaAoE() {}

    public PacketKatanaAoE(int targetEntityId) {
        this.targetEntityId = targetEntityId;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the single int that toBytes writes; the two must stay in the same order and
        // format.
        this.targetEntityId = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.targetEntityId);
    }

    public static class Handler implements IMessageHandler<PacketKatanaAoE, IMessage> {
        @Override
        public IMessage onMessage(PacketKatanaAoE message, MessageContext ctx) {
            // Messages arriving on any other side are dropped without action.
            if (ctx.side == Side.SERVER) {
                EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
                player.func_71121_q().func_152344_a(() -> {
                    ItemStack held = player.func_184614_ca();
                    // The id is passed on unchecked; resolving it is left to performAoE.
                    if (!held.func_190926_b() && held.func_77973_b() instanceof KatanaItem) {
                        ((KatanaItem) held.func_77973_b()).performAoE(player, message.targetEntityId);
                    }
                });
            }
            return null;
        }
    }
}
