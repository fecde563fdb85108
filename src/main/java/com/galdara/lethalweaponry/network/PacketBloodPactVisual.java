/*
 * Syncs a player's Blood Pact tethers to clients. The server packs the player id, the target
 * entity ids and an active flag. On the client the handler puts or removes a TetherRenderer in
 * ClientStateManager.tethers, keyed by that player id.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.client.event.ClientStateManager;
import com.galdara.lethalweaponry.client.render.TetherRenderer;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server -> trackers and owner: a player's tethers, drawn while the pact is active.
 */
public class PacketBloodPactVisual implements IMessage {
    private int playerId;
    private int[] targets;
    private boolean active;

    public PacketBloodPactVisual() {}

    public PacketBloodPactVisual(int playerId, int[] targets, boolean active) {
        this.playerId = playerId;
        // The array is stored as passed; toBytes reads its length, so it must not be null when the
        // packet is sent.
        this.targets = targets;
        this.active = active;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        playerId = buf.readInt();
        // The count is read first and sizes the array before the ids; this order must mirror
        // toBytes exactly.
        targets = new int[buf.readInt()];
        for (int i = 0; i < targets.length; i++) targets[i] = buf.readInt();
        active = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(playerId);
        // Example: player 7 with targets {12, 40}, active, is written as 7, 2, 12, 40, then true.
        buf.writeInt(targets.length);
        for (int id : targets) buf.writeInt(id);
        buf.writeBoolean(active);
    }

    public static class Handler implements IMessageHandler<PacketBloodPactVisual, IMessage> {
        @Override
        public IMessage onMessage(PacketBloodPactVisual m, MessageContext ctx) {
            if (ctx.side != Side.CLIENT) return null;
            // An active pact with no targets removes the tethers, the same as an inactive one. A
            // new packet replaces any renderer already stored for that player.
            if (m.active && m.targets.length > 0) {
                ClientStateManager.tethers.put(m.playerId, new TetherRenderer(m.playerId, m.targets));
            } else {
                ClientStateManager.tethers.remove(m.playerId);
            }
            return null;
        }
    }
}
