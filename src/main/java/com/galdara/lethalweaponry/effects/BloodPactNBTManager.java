/*
 * Writes each Blood Pact value to NBT under a fixed key and reads it back. On load, ten values go
 * through syncClient in one call and the rest go through individual setters. The keys in
 * serializeNBT and deserializeNBT must stay matched.
 */
package com.galdara.lethalweaponry.effects;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Saves and restores a Blood Pact's state.
 */
public class BloodPactNBTManager {

    public static NBTTagCompound serializeNBT(BloodPactEffect effect) {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74757_a("Active", effect.isActive());
        // Targets are stored only as entity IDs; the entity objects themselves are not saved.
        nbt.func_74783_a("Targets", effect.getTargetEntityIdsArray());
        nbt.func_74768_a("Remaining", effect.getRemainingTicks());
        nbt.func_74768_a("MaxDuration", effect.getMaxDurationTicks());
        nbt.func_74768_a("Madness", effect.getMadness());
        nbt.func_74768_a("BurstTimer", effect.getBurstTimer());
        nbt.func_74768_a("BurstImpactTimer", effect.getBurstImpactTimer());
        nbt.func_74776_a("StoredBurst", effect.getStoredBurstDamage());
        nbt.func_74776_a("Accumulated", effect.getAccumulatedDamage());
        nbt.func_74768_a("Cooldown", effect.getCooldownTicks());
        nbt.func_74768_a("MaxCooldown", effect.getMaxCooldownTicks());
        nbt.func_74776_a("Range", effect.getRange());
        nbt.func_74776_a("Drain", effect.getDrainPercent());
        nbt.func_74776_a("BreakDistance", effect.getTetherBreakDistance());
        nbt.func_74776_a("FieldRadius", effect.getFieldRadius());
        nbt.func_74776_a("Attraction", effect.getAttractionForce());
        nbt.func_74768_a("HitBonus", effect.getHitBonusTicks());
        nbt.func_74768_a("DamagePenalty", effect.getDamagePenaltyTicks());
        nbt.func_74776_a("AoeSize", effect.getAoeAttackSize());
        return nbt;
    }

    public static void deserializeNBT(BloodPactEffect effect, NBTTagCompound nbt) {
        // The ten values are passed in this order. Accumulated comes before BurstImpactTimer here,
        // unlike the write order above.
        effect.syncClient(nbt.func_74767_n("Active"), nbt.func_74759_k("Targets"), nbt.func_74762_e("Remaining"),
                nbt.func_74762_e("Madness"), nbt.func_74762_e("BurstTimer"), nbt.func_74760_g("Accumulated"),
                nbt.func_74762_e("BurstImpactTimer"), nbt.func_74762_e("MaxDuration"), nbt.func_74762_e("Cooldown"),
                nbt.func_74762_e("MaxCooldown"));
        // Only IDs come back from NBT, so after loading the pact holds target IDs with an empty
        // entity list.
        effect.getTargetEntities().clear();
        // StoredBurst is restored here, outside syncClient, so a pending burst amount survives a
        // save and load.
        effect.setStoredBurstDamage(nbt.func_74760_g("StoredBurst"));
        effect.setRange(nbt.func_74760_g("Range"));
        effect.setDrainPercent(nbt.func_74760_g("Drain"));
        effect.setTetherBreakDistance(nbt.func_74760_g("BreakDistance"));
        effect.setFieldRadius(nbt.func_74760_g("FieldRadius"));
        effect.setAttractionForce(nbt.func_74760_g("Attraction"));
        effect.setHitBonusTicks(nbt.func_74762_e("HitBonus"));
        effect.setDamagePenaltyTicks(nbt.func_74762_e("DamagePenalty"));
        effect.setAoeAttackSize(nbt.func_74760_g("AoeSize"));
    }
}
