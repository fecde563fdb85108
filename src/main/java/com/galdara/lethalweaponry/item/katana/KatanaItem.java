/*
 * Defines a katana weapon whose hits can add bleeding and spend stored blood-pact damage, and
 * whose sneak-use starts or finishes a blood pact. A swing sends a PacketHitSlash that says which
 * hand holds the stack. Melee hits feed applyBloodPactDamage and applyBleeding, and both read
 * per-material settings from KatanaConfig. The use handler first checks the player's existing
 * pact, then finds a target with findTargetInFront. The hurt and critical-hit handlers change
 * damage for hits made with this item. Every effect is gated by a ServerConfig switch, and a
 * missing material entry turns that effect off.
 */
package com.galdara.lethalweaponry.item.katana;

import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.config.BleedingConfig;
import com.galdara.lethalweaponry.config.BloodPactConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.effects.BloodPactEffect;
import com.galdara.lethalweaponry.init.ModCreativeTabs;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.item.base.ItemKatanaBase;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketHitSlash;
import com.galdara.lethalweaponry.util.SRPDamageHelper;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class KatanaItem extends ItemKatanaBase {

    /**
     * The material name is passed to the base class, and every KatanaConfig lookup in this class
     * uses it.
     */
    public KatanaItem(String materialName, HammerMaterialData data) {
        super(materialName, data);
        func_77637_a(ModCreativeTabs.HAMMERS_UNBOUND);
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // Only a player in a world with field_72995_K set sends the packet, and sendToServer is
        // the client-to-server direction.
        if (entityLiving.field_70170_p.field_72995_K && entityLiving instanceof EntityPlayer) {
            // This is a reference comparison, so the flag is true only when that very stack object
            // is the one being swung.
            boolean isOffhand = entityLiving.func_184592_cb() == stack;
            ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(isOffhand));
        }
        // The packet is extra, and the base class still decides the return value.
        return super.onEntitySwing(entityLiving, stack);
    }

    /**
     * Only a player attacker can spend blood-pact damage, while bleeding is applied for any
     * attacker. The stack always loses one point of durability, and the method always returns
     * true.
     */
    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        if (attacker instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) attacker;

            if (ServerConfig.katanaEnableBloodPact) {
                applyBloodPactDamage(target, player);
            }
        }

        if (ServerConfig.katanaEnableBleeding) {
            // The Hemophilia enchantment level on the swung stack is passed to the bleeding effect
            // along with the two ServerConfig multipliers.
            int hemophiliaLevel = EnchantmentHelper.func_77506_a(ModEnchantments.HEMOPHILIA, stack);
            applyBleeding(target, ServerConfig.katanaBleedingDurationMultiplier,
                    ServerConfig.katanaBleedingDamageMultiplier, hemophiliaLevel);
        }

        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Both a sneaking player and an enabled blood-pact switch are required, and anything else
        // returns PASS with the held stack unchanged.
        if (player.func_70093_af() && ServerConfig.katanaEnableBloodPact) {
            ItemStack stack = player.func_184586_b(hand);

            KatanaConfig.KatanaMaterialEntry entry = KatanaConfig.getMaterial(materialName);
            // A material with no KatanaConfig entry cannot start or finish a pact.
            if (entry == null) {
                return new ActionResult<>(EnumActionResult.PASS, stack);
            }
            BloodPactConfig config = entry.bloodPact;
            // The material's range is scaled by the server multiplier, so a range of 8 with a
            // multiplier of 1.5 searches 12 blocks.
            float adjustedRange = config.range * ServerConfig.katanaBloodPactRangeMultiplier;

            if (player.hasCapability(IBloodPactCapability.CAPABILITY, null)) {
                IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
                // A capability whose effect is null skips these checks and falls through to
                // starting a new pact.
                if (cap != null && cap.getBloodPactEffect() != null) {

                    // While the pact is active, sneak-use on a marked target executes it
                    if (cap.getBloodPactEffect().isActive()) {
                        // Finishing a pact uses exact hitboxes, so the player must aim squarely at
                        // a marked entity.
                        EntityLivingBase target = findTargetInFront(player, adjustedRange, true);
                        if (target != null
                                && cap.getBloodPactEffect().getTargetEntityIds().contains(target.func_145782_y())) {
                            cap.getBloodPactEffect().executeFatality(target);
                            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
                        }
                        // While a pact is active, a miss or an unmarked target gives FAIL and
                        // never starts a second pact.
                        return new ActionResult<>(EnumActionResult.FAIL, stack);
                    } else if (cap.getBloodPactEffect().getCooldownTicks() > 0) {
                        return new ActionResult<>(EnumActionResult.FAIL, stack);
                    }
                }
            }

            // Starting a pact uses the enlarged-hitbox search, so aim can be slightly off.
            EntityLivingBase target = findTargetInFront(player, adjustedRange, false);
            if (target != null) {
                activateBloodPact(player, target);
                return new ActionResult<>(EnumActionResult.SUCCESS, stack);
            }

            return new ActionResult<>(EnumActionResult.PASS, stack);
        }

        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    /**
     * Casts a segment of length range from the eye position along the look vector. Each living
     * entity found within range of the player's box is tested against that segment, and the
     * closest intercept wins.
     */
    private EntityLivingBase findTargetInFront(EntityPlayer player, float range, boolean strict) {
        // A zero or negative range, for example from a zero multiplier, finds nothing.
        if (range <= 0) return null;

        Vec3d eyePos = player.func_174824_e(1.0F);
        Vec3d lookVec = player.func_70676_i(1.0F);
        Vec3d targetVec = eyePos.func_72441_c(lookVec.field_72450_a * range, lookVec.field_72448_b * range,
                lookVec.field_72449_c * range);

        EntityLivingBase closestTarget = null;
        // The start value is range squared, for example 16 for a range of 4, and it caps the
        // accepted intercept distances measured by func_72436_e.
        double closestDist = range * range;

        for (EntityLivingBase entity : player.field_70170_p.func_72872_a(
                EntityLivingBase.class,
                player.func_174813_aQ().func_186662_g(range))) {
            // The player and any entity with field_70128_L set are never candidates.
            if (entity == player || entity.field_70128_L) continue;

            AxisAlignedBB aabb = entity.func_174813_aQ();
            // Non-strict lookups use a slightly enlarged hitbox
            if (!strict) {
                // The box grows by 0.3 on every side.
                aabb = aabb.func_186662_g(0.3F);
            }

            RayTraceResult mop = aabb.func_72327_a(eyePos, targetVec);
            if (mop != null) {
                double dist = eyePos.func_72436_e(mop.field_72307_f);
                // The strict less-than keeps the earlier entity when two intercepts are equally
                // close.
                if (dist < closestDist) {
                    closestDist = dist;
                    closestTarget = entity;
                }
            }
        }

        return closestTarget;
    }

    /**
     * Applies bleeding with no Hemophilia level and no bonus levels.
     */
    public void applyBleeding(EntityLivingBase target, float durationMultiplier, float damageMultiplier) {
        applyBleeding(target, durationMultiplier, damageMultiplier, 0, 0);
    }

    /**
     * Applies bleeding with no bonus levels.
     */
    public void applyBleeding(EntityLivingBase target, float durationMultiplier, float damageMultiplier,
            int hemophiliaLevel) {
        applyBleeding(target, durationMultiplier, damageMultiplier, hemophiliaLevel, 0);
    }

    public void applyBleeding(EntityLivingBase target, float durationMultiplier, float damageMultiplier,
            int hemophiliaLevel, int bonusLevels) {
        // Nothing happens for a null target, a target with field_70128_L set, a target without the
        // bleeding capability, or a material without a config entry.
        if (target != null && !target.field_70128_L) {
            if (target.hasCapability(IBleedingCapability.CAPABILITY, null)) {
                IBleedingCapability cap = target.getCapability(IBleedingCapability.CAPABILITY, null);
                if (cap != null) {
                    KatanaConfig.KatanaMaterialEntry entry = KatanaConfig.getMaterial(materialName);
                    if (entry != null) {
                        // A per-hit config scales the material's duration and damage; the int cast
                        // truncates, so a duration of 100 with a multiplier of 0.333 gives 33.
                        BleedingConfig katanaBleeding = new BleedingConfig(
                                entry.bleeding.maxLevels,
                                (int) (entry.bleeding.baseDuration * durationMultiplier),
                                entry.bleeding.damagePerLevel * damageMultiplier,
                                entry.bleeding.tickInterval,
                                entry.bleeding.decayTicks);

                        // Bonus levels are added one at a time and stop at maxLevels, so level 3
                        // with a maximum of 5 and 4 bonus levels ends at 5.
                        for (int i = 0; i < bonusLevels; i++) {
                            if (cap.getBleedingEffect().getLevel() < katanaBleeding.maxLevels) {
                                cap.getBleedingEffect().setLevel(cap.getBleedingEffect().getLevel() + 1);
                            }
                        }

                        // The effect's apply runs after any bonus levels have been added.
                        cap.getBleedingEffect().apply(target, katanaBleeding, hemophiliaLevel);
                    }
                }
            }
        }
    }

    /**
     * The pact starts with the material's unscaled BloodPactConfig, because the range multiplier
     * only widens the target search.
     */
    private void activateBloodPact(EntityPlayer player, EntityLivingBase target) {
        if (target != null && !target.field_70128_L && player != null) {
            if (player.hasCapability(IBloodPactCapability.CAPABILITY, null)) {
                IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
                if (cap != null) {
                    KatanaConfig.KatanaMaterialEntry entry = KatanaConfig.getMaterial(materialName);
                    if (entry != null) {
                        cap.getBloodPactEffect().activate(player, target, entry.bloodPact);
                    }
                }
            }
        }
    }

    /**
     * Damage is spent only when the pact is active, this target is one of its marked ids, and the
     * target carries the HIT_DAMAGE_TAG value. The tag is removed right after onHitTarget reads
     * it, so each stored value is spent once.
     */
    public void applyBloodPactDamage(EntityLivingBase target, EntityPlayer player) {
        if (target != null && player != null) {
            if (player.hasCapability(IBloodPactCapability.CAPABILITY, null)) {
                IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
                if (cap != null && cap.getBloodPactEffect().isActive() &&
                        cap.getBloodPactEffect().getTargetEntityIds().contains(target.func_145782_y())
                        && target.getEntityData().func_74764_b(BloodPactEffect.HIT_DAMAGE_TAG)) {
                    cap.getBloodPactEffect().onHitTarget(target.getEntityData().func_74760_g(BloodPactEffect.HIT_DAMAGE_TAG));
                    target.getEntityData().func_82580_o(BloodPactEffect.HIT_DAMAGE_TAG);
                }
            }
        }
    }

    /**
     * This overload is empty, so the call from the CriticalHitEvent handler does nothing here.
     */
    @Override
    public void onCriticalHit(EntityLivingBase target, EntityLivingBase attacker, ItemStack stack) {
    }

    /** Damages the living entities within the pact's aoeAttackSize of the target with the katana's damage. */
    public void performAoE(EntityPlayer player, int targetEntityId) {
        Entity target = player.field_70170_p.func_73045_a(targetEntityId);
        // An id that no longer resolves, or that resolves to a non-living entity, does nothing.
        if (!(target instanceof EntityLivingBase)) return;
        IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
        // A player without the capability uses a radius of 1.5.
        float size = cap != null ? cap.getBloodPactEffect().getAoeAttackSize() : 1.5f;
        Vec3d center = new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v);
        for (EntityLivingBase e : getEntitiesInRadius(player.field_70170_p, center, size, player)) {
            // Each entity that getEntitiesInRadius returns is damaged once with a player damage
            // source and the amount from func_150931_i.
            e.func_70097_a(DamageSource.func_76365_a(player), func_150931_i());
        }
    }

    @Override
    public String getWeaponType() {
        return "katana";
    }

    /**
     * Acts only on hits dealt directly by a player whose func_184614_ca stack is this item. For
     * parasite targets it may swap the damage source, and otherwise it cancels hits that match the
     * sweep amount or adds bonus damage.
     */
    @Override
    public void onLivingHurt(LivingHurtEvent event) {
        EntityLivingBase target = event.getEntityLiving();

        // A null target or one with field_70128_L set is left alone.
        if (target == null || target.field_70128_L) {
            return;
        }

        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack stack = player.func_184614_ca();

            // The katana's own hit, not a projectile of its holder's
            if (!stack.func_190926_b() && stack.func_77973_b() == this && event.getSource().func_76364_f() == player) {
                // This path runs only when the server switch is on and SRPDamageHelper classes the
                // target as a parasite.
                if (ServerConfig.katanaIgnoresAdaptation && SRPDamageHelper.isParasite(target)) {
                    // Re-entrant hurt from the redirected attack below
                    if (target.getEntityData().func_74767_n("katana_srp_bypass")) {
                        return;
                    }

                    // Replace the hit with the katana damage source so parasite adaptation is bypassed
                    if (!SRPDamageHelper.isSRPDamage(event.getSource())) {
                        // The original hit is cancelled and the same amount is dealt again with
                        // the katana source, while the flag checked above is set. field_70172_ad
                        // is zeroed just before the new attack.
                        event.setCanceled(true);
                        try {
                            target.getEntityData().func_74757_a("katana_srp_bypass", true);
                            target.field_70172_ad = 0;
                            target.func_70097_a(SRPDamageHelper.getKatanaDamageSource(player, target),
                                    event.getAmount());
                        } finally {
                            // The finally block clears the flag even if the attack throws, so
                            // later hits are not skipped by the re-entry check.
                            target.getEntityData().func_82580_o("katana_srp_bypass");
                        }
                        return;
                    }
                }

                // expectedSweep is 1 plus the enchantment ratio times the attribute value, so a
                // ratio of 0.5 and a value of 7 give 4.5.
                float baseDmg = func_150931_i();
                float expectedSweep = 1.0F + EnchantmentHelper.func_191527_a(player)
                        * (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e)
                                .func_111126_e();

                // Sweep-attack damage is suppressed
                if (Math.abs(event.getAmount() - expectedSweep) < 0.1f) {
                    event.setCanceled(true);
                } else {
                    // The crit test needs all of these at once: field_70143_R above zero,
                    // field_70122_E false, the four other player checks false, and no
                    // MobEffects.field_76440_q effect.
                    boolean isCrit = player.field_70143_R > 0.0F && !player.field_70122_E && !player.func_70617_f_()
                            && !player.func_70090_H() && !player.func_70644_a(MobEffects.field_76440_q)
                            && !player.func_184218_aH();
                    boolean isSprint = player.func_70051_ag();

                    // Only plain hits get the weapon damage added, so a hit of 6 with base damage
                    // 7 becomes 13.
                    if (!isCrit && !isSprint) {
                        event.setAmount(event.getAmount() + baseDmg);
                    }
                }
            }
        }
    }

    /**
     * Handles a critical hit made with this item in the func_184614_ca hand against a living
     * target.
     */
    @Override
    public void onCriticalHit(CriticalHitEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        Entity target = event.getTarget();

        if (player == null || target == null || !(target instanceof EntityLivingBase)) {
            return;
        }

        ItemStack stack = player.func_184614_ca();

        if (!stack.func_190926_b() && stack.func_77973_b() == this) {
            // A hit counts as critical when the vanilla critical was not denied, or when the event
            // result forces ALLOW.
            boolean isCrit = (event.isVanillaCritical() && event.getResult() != Event.Result.DENY)
                    || event.getResult() == Event.Result.ALLOW;

            if (isCrit) {
                onCriticalHit((EntityLivingBase) target, event.getEntityPlayer(), stack);
                // The damage modifier is set to 1.5 for every accepted critical.
                event.setDamageModifier(1.5F);

                // The push runs only when field_72995_K is false on the target's world. Its
                // direction comes from the player's field_70177_z in degrees turned into radians,
                // so 0 gives x = 0, y = 0.2 and z = 1.5.
                if (!target.field_70170_p.field_72995_K) {
                    target.func_70024_g(-MathHelper.func_76126_a(event.getEntityPlayer().field_70177_z * (float) Math.PI / 180.0F)
                            * 1.5F, 0.2D,
                            MathHelper.func_76134_b(event.getEntityPlayer().field_70177_z * (float) Math.PI / 180.0F) * 1.5F);
                    // field_70133_I is set true right after the push is applied.
                    target.field_70133_I = true;
                }
            }
        }
    }

}
