/*
 * Runs a timed "blood pact" on a player: the player is tethered to one or more living targets,
 * heals from hits on them, and builds madness and a damage pool that feed buffs, periodic area
 * strikes and a delayed burst. activate picks the targets and resets state, tick runs the effect
 * each game tick until the timer, the player or every tether ends it, and deactivate clears
 * everything and starts a cooldown. Physics, burst, fatality, network sync and NBT work are handed
 * to separate manager classes, which read and write this object through its getters and setters.
 * The server decides targets and damage, and syncClient mirrors that state on clients.
 */
package com.galdara.lethalweaponry.effects;

import com.galdara.lethalweaponry.config.BloodPactConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.util.DamageSourceBloodPactParticle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.Loader;

/**
 * Serves as the per-player IEffect: tick, isActive and the NBT pair are the interface hooks, and
 * the rest is called by combat code and the helper managers.
 */
public class BloodPactEffect implements IEffect<EntityPlayer> {

    // ---------- CONFIG ----------
    private float range;
    /**
     * Fraction of dealt damage healed back in onHitTarget, multiplied again by the server drain
     * multiplier.
     */
    private float drainPercent;
    /**
     * Multiplied by ServerConfig.katanaBloodPactRangeMultiplier in tick, both for dropping far
     * targets and as the leash length.
     */
    private float tetherBreakDistance;
    /**
     * Radius used for the repulsion field and for the area strikes in applyParticleDamage.
     */
    private float fieldRadius;
    private float repulsionForce;
    private float attractionForce;
    /**
     * Seconds from ServerConfig times 20, copied to maxDurationTicks on activate, so it caps how
     * far hits can extend the timer.
     */
    private int baseDurationTicks;
    private int hitBonusTicks;
    /**
     * Only stored and exposed here; subtractDurationPenalty takes its tick count as an argument.
     */
    private int damagePenaltyTicks;
    private int maxTargets;
    private float aoeAttackSize;

    // ---------- RUNTIME STATE ----------
    private boolean active;
    /**
     * Counts down once per active tick on both sides, and reaching zero deactivates the effect.
     */
    private int remainingTicks;
    /**
     * Held in 0..100 by onHitTarget (+10, capped at 100) and the 40-tick decay (-5, floored at 0);
     * setMadness does not clamp.
     */
    private int madness;

    // Burst State
    private int burstTimer;
    /**
     * Non-zero only while a burst is pending; when it counts down to zero the burst handler runs.
     */
    private int burstImpactTimer;
    private float storedBurstDamage;
    /**
     * Pool of hit damage: every 5 points allow one strike per volley in applyParticleDamage, and
     * it is healed back to the player if all tethers break.
     */
    private float accumulatedDamage;
    private int cooldownTicks;
    private int maxCooldownTicks;
    private int ticksSinceLastDrain;
    /**
     * Cap for addDurationBonus; its getter returns 1 instead of 0.
     */
    private int maxDurationTicks;
    /**
     * Counts active ticks so deactivate can make the cooldown grow with how long the pact lasted.
     */
    private int ticksActive;

    // ---------- UUIDs ----------
    private static final UUID BLOOD_PACT_SPEED_UUID = UUID.fromString("6d7f022b-2a71-46ab-a021-e0e56b4685ff");
    private static final UUID BLOOD_PACT_ATTACK_SPEED_UUID = UUID
            .fromString("a1b6a7b3-c15c-4d57-b088-348f9fa4ea88");
    private static final UUID BLOOD_PACT_REACH_UUID = UUID.fromString("2d7d8e6a-5a91-4d37-88cc-f5e94b26715f");

    // ---------- RUNTIME ----------
    private EntityPlayer player;
    /**
     * Kept in step with targetEntities on the server; the ids are what get sent to clients and
     * used to find entities again when the entity list is empty.
     */
    private final List<Integer> targetEntityIds = new ArrayList<>();
    /**
     * Live entity references; on clients this list is filled only by the id lookup in tick.
     */
    private final List<EntityLivingBase> targetEntities = new ArrayList<>();

    /**
     * Fallback values used when activate gets a null config, except base duration, which always
     * comes from ServerConfig.
     */
    public BloodPactEffect() {
        // Defaults
        this.player = null;
        this.active = false;
        this.ticksSinceLastDrain = 0;

        this.range = 8f;
        this.drainPercent = 0.15f;
        this.tetherBreakDistance = 12f;
        this.fieldRadius = 5f;
        this.repulsionForce = 0.2f;
        this.attractionForce = 0.03f; // Weak pulling force
        this.baseDurationTicks = 100; // 5 seconds base duration
        this.hitBonusTicks = 40; // +2 seconds per hit bonus
        this.damagePenaltyTicks = 40; // -2 seconds damage penalty

        this.remainingTicks = 0;
        this.madness = 0;
        this.maxTargets = 3;

        // Burst Defaults
        this.burstTimer = 200; // 10 seconds
        this.burstImpactTimer = 0;
        this.storedBurstDamage = 0f;
        this.accumulatedDamage = 0f;
        this.aoeAttackSize = 1.5f;
        this.cooldownTicks = 0;
        this.maxCooldownTicks = 0;
        this.ticksActive = 0;
    }

    public void activate(EntityPlayer player, EntityLivingBase target, BloodPactConfig config) {
        // A second activation while the pact is running is ignored, so targets and timers are not
        // reset mid-effect.
        if (active)
            return;

        this.player = player;
        this.active = true;

        // Clear old state
        targetEntityIds.clear();
        targetEntities.clear();

        // Reset burst state
        madness = 0;
        burstTimer = 200;
        burstImpactTimer = 0;
        storedBurstDamage = 0f;
        accumulatedDamage = 0f;
        ticksActive = 0;

        // With a null config, range, forces and tick bonuses keep their previous or constructor
        // values.
        if (config != null) {
            range = config.range;
            drainPercent = config.drainPercent;
            tetherBreakDistance = config.tetherBreakDistance;
            fieldRadius = config.fieldRadius;
            repulsionForce = ServerConfig.katanaBloodPactRepulsionForce;
            attractionForce = config.attractionForce;
            // Seconds become ticks at 20 per second, e.g. 7.5 s gives 150 ticks.
            baseDurationTicks = (int) (ServerConfig.katanaBloodPactBaseDurationSeconds
                    * 20f);
            hitBonusTicks = config.hitBonusTicks;
            damagePenaltyTicks = config.damagePenaltyTicks;
            aoeAttackSize = config.aoeAttackSize;
        } else {
            this.baseDurationTicks = (int) (ServerConfig.katanaBloodPactBaseDurationSeconds
                    * 20f);
        }

        // The first timer value stays at 100 ticks whatever the base duration; e.g. with a base of
        // 150 ticks, hits can raise it from 100 up to 150.
        this.remainingTicks = 100; // Always start with 5 seconds
        this.maxDurationTicks = this.baseDurationTicks;
        this.ticksSinceLastDrain = 0;

        if (target != null) {
            targetEntityIds.add(target.func_145782_y());
            targetEntities.add(target);

            // Find nearby mobs to tether if AoE is allowed by config
            if (player != null && !player.field_70170_p.field_72995_K && config != null && config.maxTargets > 1) {
                double aoeRadius = 3.0;
                // The primary target's box grown by 3 blocks in every direction is the search area
                // for extra targets.
                AxisAlignedBB aabb = target.func_174813_aQ().func_186662_g(aoeRadius);
                List<EntityLivingBase> nearby = player.field_70170_p.func_72872_a(EntityLivingBase.class, aabb);

                // Sort by distance to player
                nearby.sort((e1, e2) -> Double.compare(player.func_70068_e(e1), player.func_70068_e(e2)));

                for (EntityLivingBase entity : nearby) {
                    // The cap counts the primary target too: maxTargets 3 gives the primary plus
                    // the two nearest others.
                    if (targetEntityIds.size() >= config.maxTargets)
                        break;
                    // The search box contains the primary target and may contain the player, so
                    // both are skipped to avoid adding them twice.
                    if (entity != null && entity != player && entity != target && !entity.field_70128_L) {
                        targetEntityIds.add(entity.func_145782_y());
                        targetEntities.add(entity);
                    }
                }
            }
        }

        syncToTrackingAndSelf();
    }

    public void deactivate() {
        active = false;
        if (player != null) {
        }

        // Strips the buffs and resets step height; on the client removeModifiers returns without
        // doing anything.
        removeModifiers();

        // Clear runtime state
        targetEntities.clear();
        targetEntityIds.clear();
        remainingTicks = 0;
        madness = 0;
        ticksSinceLastDrain = 0;

        // Reset burst state + start cooldown
        burstTimer = 200;
        burstImpactTimer = 0;
        storedBurstDamage = 0f;
        accumulatedDamage = 0f;
        // Cooldown is 100 ticks plus a fifth of the active time, e.g. 300 active ticks give 100 +
        // 60 = 160.
        cooldownTicks = 100 + (int) (ticksActive * 0.2f); // 5s base + scaling with duration
        maxCooldownTicks = cooldownTicks;

        syncToTrackingAndSelf();
    }

    @Override
    public void tick(EntityPlayer targetPlayer) {
        if (targetPlayer == null)
            return;

        this.player = targetPlayer;

        // Cooldown Tick logic even if inactive
        if (!active) {
            if (cooldownTicks > 0) {
                cooldownTicks--;
                // Syncs on whole seconds of cooldown left and when it ends, rather than on every
                // tick.
                if (cooldownTicks % 20 == 0 || cooldownTicks == 0) {
                    syncToTrackingAndSelf(); // Only sync cooldown every second
                }
            }
            return;
        }

        this.ticksActive++;

        // Re-resolve target entities from their ids (e.g. after NBT load)
        if (targetEntities.isEmpty() && !targetEntityIds.isEmpty() && player.field_70170_p != null) {
            for (int id : targetEntityIds) {
                Entity e = player.field_70170_p.func_73045_a(id);
                if (e instanceof EntityLivingBase) {
                    targetEntities.add((EntityLivingBase) e);
                }
            }
        }

        if (player.field_70128_L) {
            deactivate();
            return;
        }

        // Decrease effect timer
        remainingTicks--;
        if (remainingTicks <= 0) {
            deactivate();
            return;
        }

        // Every 40 ticks: heal 1 HP and decay madness by 5
        if (player.field_70173_aa % 40 == 0 && !player.field_70170_p.field_72995_K) {
            player.func_70691_i(1.0f); // Regenerative Effect
            if (madness > 0)
                madness = Math.max(0, madness - 5);
        }

        // Only server manages targets and physics
        if (!player.field_70170_p.field_72995_K) {
            // Remove dead targets
            boolean removed = targetEntities.removeIf(e -> e.field_70128_L || e.func_110143_aJ() <= 0f
                    || player.field_70170_p.func_73045_a(e.func_145782_y()) == null);

            // Check if targets went too far (using modified range)
            double maxDist = tetherBreakDistance * ServerConfig.katanaBloodPactRangeMultiplier;
            removed |= targetEntities.removeIf(e -> player.func_70032_d(e) > maxDist);

            if (targetEntities.isEmpty()) {
                // Refund accumulated buffer to HP when all tethers are broken
                if (accumulatedDamage > 0f) {
                    player.func_70691_i(this.accumulatedDamage);
                }
                deactivate();
                return;
            } else if (removed) {
                // Rebuilds the ids from the surviving entities so both lists stay aligned before
                // syncing.
                targetEntityIds.clear();
                for (EntityLivingBase e : targetEntities) {
                    targetEntityIds.add(e.func_145782_y());
                }
                syncToTrackingAndSelf();
            }

            // Update Buffs
            updateModifiers();

            // Handle Burst Timer Logic
            if (burstImpactTimer > 0) {
                burstImpactTimer--;
                if (burstImpactTimer <= 0) {
                    // The burst handler receives this object and may end the pact, so state is
                    // checked again before more work is done.
                    executeBurstImpact();
                    // If executeBurstImpact deactivated the effect,
                    // we should stop ticking this state
                    if (!active)
                        return;
                }
            }

            // The burst timer is reset to 200 at the same moment the impact starts, so the next
            // countdown overlaps the 20-tick impact delay.
            if (burstTimer > 0) {
                burstTimer--;
            } else if (burstImpactTimer <= 0) {
                // Timer hit 0 and no impact is pending: store damage and start impact countdown
                storedBurstDamage = accumulatedDamage;
                accumulatedDamage = 0f;
                burstImpactTimer = 20;

                burstTimer = 200; // Reset for next burst

                syncToTrackingAndSelf();
            }

            // Physics logic handled by Manager class
            BloodPactPhysicsManager.applyRepulsionField(player, targetEntityIds, fieldRadius,
                    ServerConfig.katanaBloodPactRepulsionForce);

            // Same scaled distance as the tether-break check, so the leash and the break point
            // agree.
            float leashDist = tetherBreakDistance * ServerConfig.katanaBloodPactRangeMultiplier;
            BloodPactPhysicsManager.applyLeash(player, targetEntities, leashDist, attractionForce);

            // Continuous Damage Scaling
            applyParticleDamage();

            // Delta-check for syncing
            checkAndDeltaSync();
        }
    }

    /**
     * Each volley hits at most floor(pool / 5) untethered mobs for 1 damage each; e.g. a pool of
     * 12 allows 2 strikes every 10 ticks, and the pool is not reduced by them.
     */
    private void applyParticleDamage() {
        if (player == null || player.field_70170_p.field_72995_K)
            return;

        // Continuous Damage Logic:
        // accumulatedDamage is used as a pool to "spit out damage particles"

        int maxParticles = (int) (accumulatedDamage / 5f); // One strike per 5 accumulated damage
        if (maxParticles <= 0)
            return;

        // Shred every 10 server ticks = 2 times a second
        if (player.field_70173_aa % 10 == 0) {
            double radius = fieldRadius;
            // The box is a quick cube search; the exact distance check below removes mobs in its
            // corners.
            AxisAlignedBB aabb = player.func_174813_aQ().func_186662_g(radius);
            List<EntityLivingBase> nearby = player.field_70170_p.func_72872_a(EntityLivingBase.class, aabb);

            int strikes = 0;
            // Loop through nearby enemies
            for (EntityLivingBase mob : nearby) {
                if (mob == null || mob == player || mob.field_70128_L)
                    continue;

                // Ignore targeted (leashed) mobs - only affect 'unrelated' enemies
                if (targetEntityIds.contains(mob.func_145782_y()))
                    continue;

                // Ignore mobs invulnerable to generic damage
                if (mob.func_180431_b(DamageSource.field_76377_j))
                    continue;

                double dist = player.func_70032_d(mob);
                if (dist <= radius) {
                    DamageSource source = new DamageSourceBloodPactParticle(player);
                    // When the srparasites mod is loaded and the mob's class name contains that
                    // text, the stock DamageSource.field_76380_i is used in place of the pact's
                    // own source.
                    if (Loader.isModLoaded("srparasites")
                            && mob.getClass().getName().contains("scapeandrunparasites")) {
                        source = DamageSource.field_76380_i;
                    }
                    mob.func_70097_a(source, 1.0f);
                    mob.field_70172_ad = 0;

                    strikes++;
                    if (strikes >= maxParticles)
                        break;
                }
            }
        }
    }

    /**
     * Compares each synced value with its last-sent copy and sends one sync if any changed;
     * accumulated damage must move by more than 0.1, and target ids are compared as their list
     * string.
     */
    private void checkAndDeltaSync() {
        boolean changed = false;

        if (madness != prevMadness) {
            changed = true;
            prevMadness = madness;
        }
        if (burstTimer != prevBurstTimer) {
            changed = true;
            prevBurstTimer = burstTimer;
        }
        if (burstImpactTimer != prevBurstImpactTimer) {
            changed = true;
            prevBurstImpactTimer = burstImpactTimer;
        }
        if (Math.abs(accumulatedDamage - prevAccumulatedDamage) > 0.1f) {
            changed = true;
            prevAccumulatedDamage = accumulatedDamage;
        }
        if (cooldownTicks != prevCooldownTicks) {
            changed = true;
            prevCooldownTicks = cooldownTicks;
        }

        String currTargets = targetEntityIds.toString();
        if (!currTargets.equals(prevTargetIdsStr)) {
            changed = true;
            prevTargetIdsStr = currTargets;
        }

        if (changed) {
            syncToTrackingAndSelf();
        }
    }

    /**
     * Starting values no real state can equal, so the first delta check always syncs.
     */
    private int prevMadness = -1;
    private int prevBurstTimer = -1;
    private int prevBurstImpactTimer = -1;
    private float prevAccumulatedDamage = -1f;
    private int prevCooldownTicks = -1;
    private String prevTargetIdsStr = "";

    /** Where a tethered mob holds the final damage of the owner's last hit on it, until a landed katana hit feeds it here. */
    public static final String HIT_DAMAGE_TAG = "BloodPactHitDamage";

    /**
     * E.g. 10 damage with drainPercent 0.15 and multiplier 1 heals 1.5, adds 10 madness and 10 to
     * the pool, and extends the timer by hitBonusTicks up to the cap.
     */
    public void onHitTarget(float damageDealt) {
        if (!active || targetEntities.isEmpty() || player == null)
            return;

        float healAmount = damageDealt * drainPercent * ServerConfig.katanaBloodPactDrainMultiplier;
        if (healAmount > 0) {
            player.func_70691_i(healAmount);
        }
        madness = Math.min(100, madness + 10);
        addAccumulatedDamage(damageDealt);
        addDurationBonus();
    }

    private void executeBurstImpact() {
        BloodPactBurstHandler.execute(this);
    }

    /**
     * Client-side overwrite with server values; targetEntities is left as is and is looked up from
     * the ids in tick only when empty.
     */
    public void syncClient(boolean active, int[] targetEntityIds, int remainingTicks, int madness, int burstTimer,
            float accumulatedDamage, int burstImpactTimer, int maxDurationTicks, int cooldownTicks,
            int maxCooldownTicks) {
        this.active = active;
        this.targetEntityIds.clear();
        if (targetEntityIds != null) {
            for (int id : targetEntityIds) {
                this.targetEntityIds.add(id);
            }
        }
        this.remainingTicks = remainingTicks;
        this.madness = madness;
        this.burstTimer = burstTimer;
        this.accumulatedDamage = accumulatedDamage;
        this.burstImpactTimer = burstImpactTimer;
        this.maxDurationTicks = maxDurationTicks;
        this.cooldownTicks = cooldownTicks;
        this.maxCooldownTicks = maxCooldownTicks;
    }

    /**
     * Syncs the current effect state to all tracking clients and the player themselves.
     */
    public void syncToTrackingAndSelf() {
        BloodPactNetworkManager.syncToTrackingAndSelf(this, player);
    }

    /**
     * Each buff is removed and added again every tick, so its size follows the current madness;
     * e.g. at madness 50 speed gets 0.10 and attack speed 0.25 with operation 2, scaling the
     * attribute by 1.10 and 1.25.
     */
    private void updateModifiers() {
        if (player == null || player.field_70170_p.field_72995_K)
            return;

        IAttributeInstance speedAttr = player
                .func_110148_a(SharedMonsterAttributes.field_111263_d);
        IAttributeInstance attackSpeedAttr = player
                .func_110148_a(SharedMonsterAttributes.field_188790_f);
        IAttributeInstance reachAttr = player
                .func_110148_a(EntityPlayer.REACH_DISTANCE);

        // Handle Speed Madness Buff
        if (speedAttr != null) {
            speedAttr.func_188479_b(BLOOD_PACT_SPEED_UUID);
            if (active && madness > 0) {
                // Logic: 0 - 100 madness. Up to 20% boost at 100 madness.
                double speedBonus = (madness / 100.0) * 0.20;
                AttributeModifier speedMod = new AttributeModifier(
                        BLOOD_PACT_SPEED_UUID, "Blood Pact Speed Buff", speedBonus, 2); // Operation 2 is multiplication
                speedAttr.func_111121_a(speedMod);
            }
        }

        // Handle Attack Speed Madness Buff
        if (attackSpeedAttr != null) {
            attackSpeedAttr.func_188479_b(BLOOD_PACT_ATTACK_SPEED_UUID);
            if (active && madness > 0) {
                // Logic: Up to 50% boost (0.5) at 100 madness
                double attackSpeedBonus = (madness / 100.0) * 0.50;
                AttributeModifier attackSpeedMod = new AttributeModifier(
                        BLOOD_PACT_ATTACK_SPEED_UUID, "Blood Pact Attack Speed Buff", attackSpeedBonus, 2); // Multiply
                                                                                                             // attack
                                                                                                             // speed
                attackSpeedAttr.func_111121_a(attackSpeedMod);
            }
        }

        // Reach Distance Buff (+1.0 blocks)
        if (reachAttr != null) {
            reachAttr.func_188479_b(BLOOD_PACT_REACH_UUID);
            // Reach depends only on the pact being active, not on madness.
            if (active) {
                AttributeModifier reachMod = new AttributeModifier(
                        BLOOD_PACT_REACH_UUID, "Blood Pact Reach Buff", 1.0D, 0); // Operation 0: Add
                reachAttr.func_111121_a(reachMod);
            }
        }

        // ---------- STEPPING LOGIC ----------
        // Normal step is 0.6F. Raised while active at 40+ madness.
        if (active && madness >= 40) {
            player.field_70138_W = 1.25f;
        } else {
            player.field_70138_W = 0.6f; // Ensure it is strictly set back to normal
        }
    }

    /**
     * Removes modifiers by their fixed ids, so it is harmless when none are present.
     */
    private void removeModifiers() {
        if (player == null || player.field_70170_p.field_72995_K)
            return;
        IAttributeInstance speedAttr = player
                .func_110148_a(SharedMonsterAttributes.field_111263_d);
        IAttributeInstance attackSpeedAttr = player
                .func_110148_a(SharedMonsterAttributes.field_188790_f);
        IAttributeInstance reachAttr = player
                .func_110148_a(EntityPlayer.REACH_DISTANCE);
        if (speedAttr != null) {
            speedAttr.func_188479_b(BLOOD_PACT_SPEED_UUID);
        }
        if (attackSpeedAttr != null) {
            attackSpeedAttr.func_188479_b(BLOOD_PACT_ATTACK_SPEED_UUID);
        }
        if (reachAttr != null) {
            reachAttr.func_188479_b(BLOOD_PACT_REACH_UUID);
        }
        player.field_70138_W = 0.6f; // Reset step height
    }

    public void executeFatality(EntityLivingBase target) {
        BloodPactFatalityHandler.execute(this, target);
    }

    public void addDurationBonus() {
        // E.g. 90 ticks left, a 40-tick bonus and a 100-tick cap give 100, not 130.
        remainingTicks = Math.min(maxDurationTicks, remainingTicks + hitBonusTicks);
        syncToTrackingAndSelf();
    }

    public void subtractDurationPenalty(int ticksToSubtract) {
        // Floors at zero; the pact then ends on the next tick, when the decrement makes the timer
        // zero or less.
        remainingTicks = Math.max(0, remainingTicks - ticksToSubtract);
        syncToTrackingAndSelf();
    }

    // ---------- GETTERS / SETTERS ----------
    @Override
    public boolean isActive() {
        return active;
    }

    public EntityPlayer getPlayer() {
        return player;
    }

    public List<EntityLivingBase> getTargetEntities() {
        return targetEntities;
    }

    public List<Integer> getTargetEntityIds() {
        return targetEntityIds;
    }

    /**
     * Plain array copy of the ids in list order, the form syncClient receives them in.
     */
    public int[] getTargetEntityIdsArray() {
        int[] arr = new int[targetEntityIds.size()];
        for (int i = 0; i < targetEntityIds.size(); i++) {
            arr[i] = targetEntityIds.get(i);
        }
        return arr;
    }

    public int getRemainingTicks() {
        return remainingTicks;
    }

    public int getMaxDurationTicks() {
        // Returns 1 instead of 0, so dividing by it never divides by zero.
        return maxDurationTicks == 0 ? 1 : maxDurationTicks;
    }

    public void setRemainingTicks(int ticks) {
        this.remainingTicks = ticks;
    }

    public int getMadness() {
        return madness;
    }

    public void setMadness(int m) {
        this.madness = m;
    }

    // Cooldown
    public int getCooldownTicks() {
        return cooldownTicks;
    }

    public int getMaxCooldownTicks() {
        // Same 1-for-0 substitution as getMaxDurationTicks.
        return maxCooldownTicks == 0 ? 1 : maxCooldownTicks;
    }

    public float getAoeAttackSize() {
        return aoeAttackSize;
    }

    // Burst Timer Getters
    public int getBurstTimer() {
        return burstTimer;
    }

    public void setBurstTimer(int t) {
        this.burstTimer = t;
    }

    public int getBurstImpactTimer() {
        return burstImpactTimer;
    }

    public void setBurstImpactTimer(int t) {
        this.burstImpactTimer = t;
    }

    public float getAccumulatedDamage() {
        return accumulatedDamage;
    }

    public void setAccumulatedDamage(float d) {
        this.accumulatedDamage = d;
    }

    public float getStoredBurstDamage() {
        return storedBurstDamage;
    }

    public void setStoredBurstDamage(float d) {
        this.storedBurstDamage = d;
    }

    public void addAccumulatedDamage(float d) {
        // No clamp or sign check; any caller may push the pool below zero.
        this.accumulatedDamage += d;
    }

    // ---------- NBT ----------
    @Override
    public NBTTagCompound serializeNBT() {
        // Delegates the full state layout to BloodPactNBTManager.
        return BloodPactNBTManager.serializeNBT(this);
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        BloodPactNBTManager.deserializeNBT(this, nbt);
    }

    // ---------- CONFIG GETTERS / SETTERS ----------
    public void setActive(boolean active) {
        // Changes only the flag, without the modifier cleanup, cooldown or sync that activate and
        // deactivate do.
        this.active = active;
    }

    public float getRange() {
        return range;
    }

    public void setRange(float range) {
        this.range = range;
    }

    public float getDrainPercent() {
        return drainPercent;
    }

    public void setDrainPercent(float dp) {
        this.drainPercent = dp;
    }

    public float getTetherBreakDistance() {
        return tetherBreakDistance;
    }

    public void setTetherBreakDistance(float tbd) {
        this.tetherBreakDistance = tbd;
    }

    public int getMaxTargets() {
        return maxTargets;
    }

    public void setMaxTargets(int mt) {
        this.maxTargets = mt;
    }

    public float getFieldRadius() {
        return fieldRadius;
    }

    public void setFieldRadius(float fr) {
        this.fieldRadius = fr;
    }

    public float getRepulsionForce() {
        return repulsionForce;
    }

    public void setRepulsionForce(float rf) {
        this.repulsionForce = rf;
    }

    public float getAttractionForce() {
        return attractionForce;
    }

    public void setAttractionForce(float af) {
        this.attractionForce = af;
    }

    public int getBaseDurationTicks() {
        return baseDurationTicks;
    }

    public void setBaseDurationTicks(int bdt) {
        this.baseDurationTicks = bdt;
    }

    public int getHitBonusTicks() {
        return hitBonusTicks;
    }

    public void setHitBonusTicks(int hbt) {
        this.hitBonusTicks = hbt;
    }

    public int getDamagePenaltyTicks() {
        return damagePenaltyTicks;
    }

    public void setDamagePenaltyTicks(int dpt) {
        this.damagePenaltyTicks = dpt;
    }

    public void setAoeAttackSize(float size) {
        this.aoeAttackSize = size;
    }
}
