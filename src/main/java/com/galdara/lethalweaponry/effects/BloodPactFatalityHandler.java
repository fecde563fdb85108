/*
 * Kills one tethered target with ten times its func_110138_aP() through the compat fatality damage
 * source. It plays the tear sound and sends a visual packet to clients within 64 blocks, then
 * removes the target from both lists and deactivates the pact or syncs it. It returns at once when
 * the player or target is null, or when the target is already flagged field_70128_L.
 */
package com.galdara.lethalweaponry.effects;

import com.galdara.lethalweaponry.compat.CompatManager;
import com.galdara.lethalweaponry.init.ModSounds;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketFatalityVisual;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/**
 * Executes a tethered target: it dies, the tear sounds and nearby clients see it.
 */
public class BloodPactFatalityHandler {

    public static void execute(BloodPactEffect effect, EntityLivingBase target) {
        EntityPlayer player = effect.getPlayer();
        if (player == null || target == null || target.field_70128_L) return;

        target.field_70172_ad = 0;
        // With func_110138_aP() of 20, the amount is 200.
        target.func_70097_a(CompatManager.parasites.getKatanaFatalityDamageSource(player, target), target.func_110138_aP() * 10f);
        target.field_70170_p.func_184148_a(null, target.field_70165_t, target.field_70163_u, target.field_70161_v,
                ModSounds.FATALITY_TEAR, SoundCategory.PLAYERS, 1.0F, 1.0F);
        ModNetworkHandler.INSTANCE.sendToAllAround(new PacketFatalityVisual(target.func_145782_y()),
                new NetworkRegistry.TargetPoint(target.field_71093_bK, target.field_70165_t, target.field_70163_u, target.field_70161_v, 64));

        effect.getTargetEntities().remove(target);
        // Integer.valueOf makes this remove the ID as a value rather than as a list index.
        effect.getTargetEntityIds().remove(Integer.valueOf(target.func_145782_y()));
        if (effect.getTargetEntities().isEmpty() && effect.getTargetEntityIds().isEmpty()) {
            effect.deactivate();
        } else {
            effect.syncToTrackingAndSelf();
        }
    }
}
