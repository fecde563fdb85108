/*
 * Holds two stateless force functions for the pact, and each changes only horizontal motion and
 * sets field_70133_I on the mobs it moves. applyRepulsionField pushes non-target mobs away from
 * the player. applyLeash pulls targets back toward the player once they stray.
 */
package com.galdara.lethalweaponry.effects;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * The pact's forces: untethered mobs are pushed out of the field, tethered ones pulled back on a leash.
 */
public class BloodPactPhysicsManager {

    public static void applyRepulsionField(EntityPlayer player, List<Integer> targetIds, float radius, float force) {
        for (EntityLivingBase mob : player.field_70170_p.func_72872_a(EntityLivingBase.class, player.func_174813_aQ().func_186662_g(radius))) {
            if (mob == player || mob.field_70128_L || targetIds.contains(mob.func_145782_y())) continue;
            double dx = mob.field_70165_t - player.field_70165_t;
            double dz = mob.field_70161_v - player.field_70161_v;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // The box search is square, so mobs in its corners beyond the circular radius are
            // skipped. Mobs almost on the player are also skipped, because dividing by a near-zero
            // distance would blow up the push.
            if (dist >= radius || dist < 1.0E-4) continue;
            // The push falls off linearly. With force 1.0 and radius 8, a mob 2 blocks away gains
            // 0.2 × 0.75 = 0.15 and one 6 blocks away gains 0.05.
            double push = force * 0.2 * (1.0 - dist / radius);
            mob.field_70159_w += dx / dist * push;
            mob.field_70179_y += dz / dist * push;
            mob.field_70133_I = true;
        }
    }

    public static void applyLeash(EntityPlayer player, List<EntityLivingBase> targets, float maxDistance, float force) {
        for (EntityLivingBase target : targets) {
            double dist = player.func_70032_d(target);
            // The pull starts at three quarters of maxDistance. With 16, targets within 12 are
            // left alone, and beyond that each gets the same force toward the player however far
            // it is.
            if (dist < maxDistance * 0.75 || dist < 1.0E-4) continue;
            target.field_70159_w += (player.field_70165_t - target.field_70165_t) / dist * force;
            target.field_70179_y += (player.field_70161_v - target.field_70161_v) / dist * force;
            target.field_70133_I = true;
        }
    }
}
