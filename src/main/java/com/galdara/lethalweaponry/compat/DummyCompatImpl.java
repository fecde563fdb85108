/*
 * Fallback used when srparasites is absent: no entity counts as a parasite and no damage source is
 * reported as the mod's. The katana sources ignore the target and depend only on the player.
 */
package com.galdara.lethalweaponry.compat;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;

public class DummyCompatImpl implements IParasiteCompat {
    @Override
    public boolean isParasite(EntityLivingBase entity) {
        return false;
    }

    @Override
    public DamageSource getKatanaDamageSource(EntityPlayer player, EntityLivingBase target) {
        return DamageSource.func_76365_a(player);
    }

    @Override
    public DamageSource getKatanaFatalityDamageSource(EntityPlayer player, EntityLivingBase target) {
        return new EntityDamageSource("player", player).func_76348_h();
    }

    @Override
    public DamageSource getKatanaMagicSource(EntityPlayer player, EntityLivingBase target) {
        // Without a player, the static field_76376_m source is returned instead of an entity
        // source.
        if (player != null) {
            return new EntityDamageSource("magic", player).func_76348_h().func_82726_p();
        }
        return DamageSource.field_76376_m;
    }

    @Override
    public boolean isSRPDamage(DamageSource source) {
        return false;
    }
}
