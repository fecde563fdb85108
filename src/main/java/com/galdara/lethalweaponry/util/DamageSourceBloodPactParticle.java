package com.galdara.lethalweaponry.util;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EntityDamageSource;

/**
 * Damage dealt by the Blood Pact field's particles, credited to the pact's owner.
 */
public class DamageSourceBloodPactParticle extends EntityDamageSource {
    public DamageSourceBloodPactParticle(EntityPlayer player) {
        super("bloodPact", player);
    }
}
