/*
 * An empty client-to-server message asking for a scythe slash: the handler defers a task that,
 * when the player's charge value is at least 0.9 and the held item is a ScytheItem, spawns an
 * EntityScytheSlash whose damage comes from the scythe, then makes two further player calls.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.entity.EntityScytheSlash;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketScytheSlash implements IMessage {

    // No data in this packet
    public PacketScytheSlash() {}

    /**
     * Nothing is written or read; the message's arrival is the whole request.
     */
    @Override public void fromBytes(ByteBuf buf) {}
    @Override public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<PacketScytheSlash, IMessage> {
        @Override
        public IMessage onMessage(PacketScytheSlash message, MessageContext ctx) {
            // Reads the server handler without checking ctx.side, so this handler expects to run
            // only for messages received by the server.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;

            player.func_71121_q().func_152344_a(() -> {
                // Only when the attack is nearly fully charged
                if (player.func_184825_o(0.5F) >= 0.9F) {
                    ItemStack stack = player.func_184614_ca();
                    if (!stack.func_190926_b() && stack.func_77973_b() instanceof ScytheItem) {
                        ScytheItem scythe = (ScytheItem) stack.func_77973_b();
                        // Damage is fixed here from func_150931_i; the entity keeps it for its
                        // single hit on its second tick.
                        EntityScytheSlash slash = new EntityScytheSlash(
                                player.field_70170_p,
                                player,
                                scythe.func_150931_i()
                        );

                        player.field_70170_p.func_72838_d(slash);

                        // Reset the attack cooldown
                        player.func_184810_cG();
                        player.func_184821_cY();
                    }
                }
            });

            return null;
        }
    }
}
