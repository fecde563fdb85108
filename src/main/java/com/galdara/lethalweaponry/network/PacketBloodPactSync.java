/*
 * Carries the owner's Blood Pact state from server to client. toBytes writes the active flag, a
 * length-prefixed list of target ids, then timers, accumulated damage and cooldowns, and fromBytes
 * reads them back in that same order. The client handler passes the values to the local player's
 * Blood Pact effect through syncClient.
 */
package com.galdara.lethalweaponry.network;

import com.galdara.lethalweaponry.capability.IBloodPactCapability;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Server -> owner: the Blood Pact's state for the HUD.
 */
public class PacketBloodPactSync implements IMessage {
    private boolean active;
    /**
     * Entity ids of the pact's current targets, sent as a count followed by each id.
     */
    private int[] targets;
    private int remaining, madness, burstTimer, burstImpactTimer, maxDuration, cooldown, maxCooldown;
    private float accumulatedDamage;

    public PacketBloodPactSync() {}

    public PacketBloodPactSync(boolean active, int[] targets, int remaining, int madness, int burstTimer, float accumulatedDamage,
            int burstImpactTimer, int maxDuration, int cooldown, int maxCooldown) {
        this.active = active;
        this.targets = targets;
        this.remaining = remaining;
        this.madness = madness;
        this.burstTimer = burstTimer;
        this.accumulatedDamage = accumulatedDamage;
        this.burstImpactTimer = burstImpactTimer;
        this.maxDuration = maxDuration;
        this.cooldown = cooldown;
        this.maxCooldown = maxCooldown;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        active = buf.readBoolean();
        // The count read first sizes the array, so a zero count yields an empty target list.
        targets = new int[buf.readInt()];
        for (int i = 0; i < targets.length; i++) targets[i] = buf.readInt();
        remaining = buf.readInt();
        madness = buf.readInt();
        burstTimer = buf.readInt();
        // Wire order here must match toBytes exactly; the constructor's differing argument order
        // does not affect the bytes.
        accumulatedDamage = buf.readFloat();
        burstImpactTimer = buf.readInt();
        maxDuration = buf.readInt();
        cooldown = buf.readInt();
        maxCooldown = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(active);
        buf.writeInt(targets.length);
        for (int id : targets) buf.writeInt(id);
        buf.writeInt(remaining);
        buf.writeInt(madness);
        buf.writeInt(burstTimer);
        buf.writeFloat(accumulatedDamage);
        buf.writeInt(burstImpactTimer);
        buf.writeInt(maxDuration);
        buf.writeInt(cooldown);
        buf.writeInt(maxCooldown);
    }

    public static class Handler implements IMessageHandler<PacketBloodPactSync, IMessage> {
        @Override
        public IMessage onMessage(PacketBloodPactSync m, MessageContext ctx) {
            // Only the client acts on this message; received on the server it is ignored.
            if (ctx.side != Side.CLIENT) return null;
            // Messages are handled off the game's main thread, so the update is scheduled onto the
            // main thread before the player is touched.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                // Before a world is joined there is no player, and a player without the capability
                // is skipped.
                IBloodPactCapability cap = player == null ? null : player.getCapability(IBloodPactCapability.CAPABILITY, null);
                if (cap != null) {
                    cap.getBloodPactEffect().syncClient(m.active, m.targets, m.remaining, m.madness, m.burstTimer,
                            m.accumulatedDamage, m.burstImpactTimer, m.maxDuration, m.cooldown, m.maxCooldown);
                }
            });
            // No reply is sent.
            return null;
        }
    }
}
