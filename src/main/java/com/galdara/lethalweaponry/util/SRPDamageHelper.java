/*
 * Static wrappers that forward parasite checks and the katana damage source to
 * CompatManager.parasites, so callers never touch the compat field directly.
 */
package com.galdara.lethalweaponry.util;

import com.galdara.lethalweaponry.compat.CompatManager;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

/**
 * Static access to the parasite compat.
 */
public class SRPDamageHelper {
    public static boolean isParasite(EntityLivingBase entity) { return CompatManager.parasites.isParasite(entity); }

    public static boolean isSRPDamage(DamageSource source) { return CompatManager.parasites.isSRPDamage(source); }

    public static DamageSource getKatanaDamageSource(EntityPlayer player, EntityLivingBase target) {
        return CompatManager.parasites.getKatanaDamageSource(player, target);
    }
}
