/*
 * Fires the pact's stored burst on every target not flagged field_70128_L. It then drops dead
 * targets, rebuilds the ID list from the surviving entities, and either deactivates the pact or
 * syncs it.
 */
package com.galdara.lethalweaponry.effects;

import com.galdara.lethalweaponry.compat.CompatManager;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;

/**
 * The pact's burst: the stored damage strikes every tethered target at once.
 */
public class BloodPactBurstHandler {

    public static void execute(BloodPactEffect effect) {
        float damage = effect.getStoredBurstDamage();
        // The store is zeroed before any damage is dealt, so an immediate second call deals
        // nothing.
        effect.setStoredBurstDamage(0f);
        if (damage > 0f) {
            // The loop runs over a copy, so changes to the target list made while damage is dealt
            // cannot disturb it.
            for (EntityLivingBase target : new ArrayList<>(effect.getTargetEntities())) {
                if (target.field_70128_L) continue;
                target.field_70172_ad = 0;
                target.func_70097_a(CompatManager.parasites.getKatanaMagicSource(effect.getPlayer(), target), damage);
            }
        }
        effect.getTargetEntities().removeIf(e -> e.field_70128_L || e.func_110143_aJ() <= 0f);
        effect.getTargetEntityIds().clear();
        for (EntityLivingBase e : effect.getTargetEntities()) effect.getTargetEntityIds().add(e.func_145782_y());
        if (effect.getTargetEntities().isEmpty()) {
            effect.deactivate();
        } else {
            effect.syncToTrackingAndSelf();
        }
    }
}
