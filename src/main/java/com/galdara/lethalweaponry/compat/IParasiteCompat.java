package com.galdara.lethalweaponry.compat;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

public interface IParasiteCompat {
    boolean isParasite(EntityLivingBase entity);

    DamageSource getKatanaDamageSource(EntityPlayer player, EntityLivingBase target);

    /**
     * Returns the DamageSource for a Katana Fatality execution.
     */
    DamageSource getKatanaFatalityDamageSource(EntityPlayer player, EntityLivingBase target);

    /**
     * Returns the magic DamageSource used by the Katana.
     */
    DamageSource getKatanaMagicSource(EntityPlayer player, EntityLivingBase target);

    /**
     * Returns true if the damage source uses the SRP bleed damage type.
     */
    boolean isSRPDamage(DamageSource source);
}
