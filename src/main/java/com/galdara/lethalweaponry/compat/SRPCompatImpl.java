/*
 * Parasite-aware compat. isParasite tests the entity's class name. When katanaIgnoresAdaptation is
 * on and the target is a parasite, every katana source is built with the srparasites:bleed type.
 * isSRPDamage later recognises such sources by that type string. In all other cases the sources
 * match those of the dummy fallback.
 */
package com.galdara.lethalweaponry.compat;

import com.galdara.lethalweaponry.config.ServerConfig;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;

public class SRPCompatImpl implements IParasiteCompat {

    /**
     * One string is used both to build sources and to test them in isSRPDamage, so changing it
     * affects both.
     */
    public static final String SRP_DAMAGE_TYPE = "srparasites:bleed";

    @Override
    public boolean isParasite(EntityLivingBase entity) {
        if (entity == null)
            return false;
        // Matched by class name so no SRP classes are referenced
        return entity.getClass().getName().contains("scapeandrunparasites");
    }

    @Override
    public DamageSource getKatanaDamageSource(EntityPlayer player, EntityLivingBase target) {
        // Both the config flag and a parasite target are required; if either is missing, the
        // ordinary player source is used.
        if (ServerConfig.katanaIgnoresAdaptation && isParasite(target)) {
            return new EntityDamageSource(SRP_DAMAGE_TYPE, player).func_76348_h().func_151518_m();
        }
        return DamageSource.func_76365_a(player);
    }

    @Override
    public DamageSource getKatanaFatalityDamageSource(EntityPlayer player, EntityLivingBase target) {
        if (ServerConfig.katanaIgnoresAdaptation && isParasite(target)) {
            return new EntityDamageSource(SRP_DAMAGE_TYPE, player).func_76348_h().func_151518_m();
        }
        return new EntityDamageSource("player", player).func_76348_h();
    }

    @Override
    public DamageSource getKatanaMagicSource(EntityPlayer player, EntityLivingBase target) {
        // Parasite targets get the SRP bleed damage type
        if (ServerConfig.katanaIgnoresAdaptation && isParasite(target)) {
            // The same flag and parasite check as above picks the bleed path, split on whether a
            // player is present.
            if (player != null) {
                return new EntityDamageSource(SRP_DAMAGE_TYPE, player)
                        .func_76348_h()
                        .func_151518_m()
                        .func_82726_p();
            }
            // With no player, the bleed source has no entity attached but keeps the same chain of
            // flag calls.
            return new DamageSource(SRP_DAMAGE_TYPE).func_76348_h().func_151518_m().func_82726_p();
        }

        // Standard magic source (vanilla path)
        if (player != null) {
            return new EntityDamageSource("magic", player).func_76348_h().func_82726_p();
        }
        return DamageSource.field_76376_m;
    }

    @Override
    public boolean isSRPDamage(DamageSource source) {
        // Matching uses the type string alone, so any source with this type counts, whatever code
        // built it.
        return source != null && SRP_DAMAGE_TYPE.equals(source.func_76355_l());
    }
}
