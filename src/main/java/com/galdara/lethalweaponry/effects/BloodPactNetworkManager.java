/*
 * Sends a player's Blood Pact state from the server to clients as two packets: a visual packet for
 * every client tracking the player and for the player's own client, and a fuller sync packet
 * carrying timers, madness and damage only to that player. syncToTrackingAndSelf reads the current
 * values from a BloodPactEffect, while sendDeactivation sends fixed reset values and needs no
 * effect.
 */
package com.galdara.lethalweaponry.effects;

import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketBloodPactSync;
import com.galdara.lethalweaponry.network.PacketBloodPactVisual;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class BloodPactNetworkManager {

    public static void syncToTrackingAndSelf(BloodPactEffect effect, EntityPlayer player) {
        // Returns without sending anything when player is null or when
        // player.field_70170_p.field_72995_K is true.
        if (player == null || player.field_70170_p.field_72995_K) return;
        
        // The target ID array is read once and shared by both packets, so the visual and sync
        // packets always carry the same target list.
        int[] targetsArr = effect.getTargetEntityIdsArray();
        PacketBloodPactVisual packetVisual = new PacketBloodPactVisual(
            player.func_145782_y(), 
            targetsArr, 
            effect.isActive()
        );
        ModNetworkHandler.INSTANCE.sendToAllTracking(packetVisual, player);
        
        // The visual packet reaches tracking clients above even if this check fails; only the
        // own-client copy and the sync packet need an EntityPlayerMP.
        if (player instanceof EntityPlayerMP) {
            ModNetworkHandler.INSTANCE.sendTo(packetVisual, (EntityPlayerMP) player);
            
            PacketBloodPactSync packetSync = new PacketBloodPactSync(
                effect.isActive(),
                targetsArr,
                effect.getRemainingTicks(),
                effect.getMadness(),
                effect.getBurstTimer(),
                effect.getAccumulatedDamage(),
                effect.getBurstImpactTimer(),
                effect.getMaxDurationTicks(),
                effect.getCooldownTicks(),
                effect.getMaxCooldownTicks()
            );
            ModNetworkHandler.INSTANCE.sendTo(packetSync, (EntityPlayerMP) player);
        }
    }

    public static void sendDeactivation(EntityPlayer player) {
        if (player == null || player.field_70170_p.field_72995_K) return;
        
        PacketBloodPactVisual packet = new PacketBloodPactVisual(player.func_145782_y(), new int[0], false);
        ModNetworkHandler.INSTANCE.sendToAllTracking(packet, player);
        
        if (player instanceof EntityPlayerMP) {
            ModNetworkHandler.INSTANCE.sendTo(packet, (EntityPlayerMP) player);
            
            // Arguments follow the same order as in syncToTrackingAndSelf, so this sends inactive,
            // no targets, zero remaining ticks and madness, a burst timer of 200, zero damage, a
            // max duration of 1 and zero cooldowns.
            PacketBloodPactSync packetSync = new PacketBloodPactSync(
                false,
                new int[0],
                0,
                0,
                200,
                0f,
                0,
                1,
                0,
                0
            );
            ModNetworkHandler.INSTANCE.sendTo(packetSync, (EntityPlayerMP) player);
        }
    }
}
