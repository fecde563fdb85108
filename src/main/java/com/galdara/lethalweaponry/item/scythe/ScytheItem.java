/*
 * Implements a scythe weapon whose balance values come from the ScytheConfig entry for its
 * material, looked up by name on each use. Client swings tell the server through PacketHitSlash,
 * and hits slow the target and wear the stack. A use action with full essence spends all of it on
 * a forward dash that executes low-health targets and damages and bleeds the rest. Overridden
 * event hooks drop essence orbs on kills, scale or cancel knockback, and cancel damage matching
 * the sweep formula, but only while the attacking player's func_184614_ca stack is this item.
 */
package com.galdara.lethalweaponry.item.scythe;

import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.capability.ICombatStateCapability;
import com.galdara.lethalweaponry.config.BleedingConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.entity.EntityEssenceOrb;
import com.galdara.lethalweaponry.init.ModCreativeTabs;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.item.base.ItemScytheBase;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketHitSlash;

import java.util.List;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

/**
 * The scythe item. Per-material balance values are read from ScytheConfig at runtime.
 */
public class ScytheItem extends ItemScytheBase {

    /**
     * Passes the material name and data to the base class and puts the item in the HAMMERS_UNBOUND
     * creative tab.
     */
    public ScytheItem(String materialName, HammerMaterialData data) {
        super(materialName, data);
        this.func_77637_a(ModCreativeTabs.HAMMERS_UNBOUND);
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // The packet goes to the server, so this runs only on the client and only for players.
        // isOffhand compares by reference, so only the exact offhand stack instance counts as
        // offhand.
        if (entityLiving.field_70170_p.field_72995_K && entityLiving instanceof EntityPlayer) {

            boolean isOffhand = entityLiving.func_184592_cb() == stack;
            ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(isOffhand));
        }
        return super.onEntitySwing(entityLiving, stack);
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // A material with no config entry skips the slowness but still costs one durability point.
        // Returning true reports the hit as handled.
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(this.materialName);
        if (entry != null) {
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, entry.scythe.slownessDurationTicks,
                   entry.scythe.slownessLevel));
        }
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    protected int getMaxEssence() {
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(this.materialName);
        // Falls back to 100 when the material has no config entry.
        return entry != null ? entry.scythe.maxEssence : 100;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(this.materialName);
        // With no config entry the use passes, leaving the stack untouched.
        if (entry == null) return new ActionResult<>(EnumActionResult.PASS, stack);

        // All three conditions must hold (the func_70093_af check, full essence and execution
        // enabled). If any fails, the method falls through to PASS at the end.
        if (player.func_70093_af() && getEssence(stack) >= entry.scythe.maxEssence && ServerConfig.scytheEnableExecution) {
            // Clearing the essence and pushing the player both run on both sides, before the
            // server-only block below.
            setEssence(stack, 0);

            Vec3d look = player.func_70040_Z();
            player.func_70024_g(look.field_72450_a * 2.0, 0.2, look.field_72449_c * 2.0);
            player.field_70133_I = true;

            if (!world.field_72995_K) {
                // The search box is the player's bounds grown by 2 horizontally and 1 vertically,
                // then shifted by twice the horizontal part of the look vector, so it covers the
                // space the dash moves into.
                AxisAlignedBB dashBox = player.func_174813_aQ().func_72314_b(2.0, 1.0, 2.0)
                        .func_72317_d(look.field_72450_a * 2.0, 0.0, look.field_72449_c * 2.0);
                List<EntityLivingBase> targets = world.func_72872_a(EntityLivingBase.class, dashBox);

                for (EntityLivingBase target : targets) {
                    // The player is excluded so the dash never hits its user, and dead entities
                    // are skipped.
                    if (target != player && !target.field_70128_L) {
                        float maxHp = target.func_110138_aP();
                        float currentHp = target.func_110143_aJ();

                        float threshold = entry.scythe.executeThreshold;
                        // Severed targets are easier to execute: with executeThreshold 0.25 the
                        // threshold becomes 0.45, so a target at 8 of 20 health (0.40) is
                        // executed, while without Severed it would only take dash damage.
                        if (ModPotions.SEVERED != null && target.func_70644_a(ModPotions.SEVERED)) threshold += 0.20f;

                        if ((currentHp / maxHp) <= threshold) {
                            // The damage is ten times max health, e.g. 200 for a 20-health target,
                            // far more than the target's remaining health.
                            target.func_70097_a(DamageSource.func_76365_a(player).func_76348_h().func_151518_m(), maxHp * 10f);
                            if (world instanceof WorldServer) {
                                ((WorldServer) world).func_175739_a(EnumParticleTypes.SWEEP_ATTACK,
                                        target.field_70165_t, target.field_70163_u + (double) (target.field_70131_O / 2.0F), target.field_70161_v,
                                        5, 0.5D, 0.5D, 0.5D, 0.0D);
                                ((WorldServer) world).func_175739_a(EnumParticleTypes.REDSTONE,
                                        target.field_70165_t, target.field_70163_u + (double) (target.field_70131_O / 2.0F), target.field_70161_v,
                                        20, 0.5D, 0.5D, 0.5D, 0.0D);
                            }

                            // Invulnerability is set once per executed target, so a dash that
                            // executes nobody grants none.
                            if (player.hasCapability(ICombatStateCapability.CAPABILITY, null)) {
                                ICombatStateCapability cap = player.getCapability(ICombatStateCapability.CAPABILITY, null);
                                if (cap != null) {
                                    cap.setInvulnerabilityTicks(entry.scythe.eDashInvulnerabilityTicks);
                                }
                            }
                        } else {
                            // A target above the threshold takes func_150931_i() times
                            // eDashDamageMultiplier, plus bleeding at eDashBleedLevel.
                            target.func_70097_a(DamageSource.func_76365_a(player), this.func_150931_i() * entry.scythe.eDashDamageMultiplier);
                            applyBleedingDash(target, entry.scythe.eDashBleedLevel);
                        }
                    }
                }

                // The sound plays once per dash, whether or not anything was hit.
                world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                        SoundEvents.field_187524_aN, SoundCategory.PLAYERS, 1.0F, 1.5F);
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        return new ActionResult<>(EnumActionResult.PASS, stack);
    }

    /**
     * Applies dash bleeding at the given level to a living target that has the bleeding capability.
     */
    private void applyBleedingDash(EntityLivingBase target, int bleedLevel) {
        // Null and dead targets are ignored, so bleeding is never applied to a corpse.
        if (target == null || target.field_70128_L) return;

        if (target.hasCapability(IBleedingCapability.CAPABILITY, null)) {
            IBleedingCapability cap = target.getCapability(IBleedingCapability.CAPABILITY, null);
            if (cap != null) {
                // A new BleedingConfig is built on each call, with the level used for its first
                // two arguments.
                BleedingConfig dashBleeding = new BleedingConfig(bleedLevel, bleedLevel, 2.0f, 20, 200);
                cap.getBleedingEffect().apply(target, dashBleeding);
            }
        }
    }

    @Override
    public void onLivingDeath(LivingDeathEvent event) {
        if (!event.getEntityLiving().field_70170_p.field_72995_K && event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack stack = player.func_184614_ca();

            // The kill counts only when the held stack is non-empty and is this item, and only for
            // sources that func_76352_a does not flag.
            if (!stack.func_190926_b() && stack.func_77973_b() == this && !event.getSource().func_76352_a()) {
                ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(this.getMaterialName());
                if (entry != null && ServerConfig.scytheEnableEssence) {
                    // A kill drops an essence orb worth three hits
                    EntityEssenceOrb orb = new EntityEssenceOrb(player.field_70170_p,
                            event.getEntityLiving().field_70165_t,
                            event.getEntityLiving().field_70163_u + event.getEntityLiving().field_70131_O / 2.0,
                            event.getEntityLiving().field_70161_v,
                           entry.scythe.essencePerHit * 3);
                    // The orb spawns at the victim's mid-height. With essencePerHit 5 it is worth
                    // 15.
                    player.field_70170_p.func_72838_d(orb);
                }
            }
        }
    }

    @Override
    public void onLivingKnockBack(LivingKnockBackEvent event) {
        if (event.getAttacker() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getAttacker();
            ItemStack stack = player.func_184614_ca();
            if (!stack.func_190926_b() && stack.func_77973_b() == this) {
                ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(this.getMaterialName());
                // A missing entry gives 0, which cancels knockback. Otherwise the two multipliers
                // combine: 0.5 times 2.0 gives 1.0, which leaves the strength unchanged.
                float mult = (entry != null) ? entry.scythe.knockbackMultiplier : 0.0f;
                mult *= ServerConfig.scytheKnockbackMultiplier;

                // The small tolerance treats near-zero products as no knockback at all, so the
                // event is cancelled rather than scaled.
                if (mult <= 0.001f) {
                    event.setCanceled(true);
                } else {
                    event.setStrength(event.getStrength() * mult);
                }
            }
        }
    }

    @Override
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack stack = player.func_184614_ca();
            if (!stack.func_190926_b() && stack.func_77973_b() == this) {
                // Cancel vanilla sweep damage
                float expectedSweep = 1.0f + EnchantmentHelper.func_191527_a(player) * (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                // Only sources typed "player" whose amount is within 0.1 of the expected value are
                // cancelled. A 5.05 hit matches 5.0, but a 5.2 hit does not.
                if ("player".equals(event.getSource().func_76355_l()) && Math.abs(event.getAmount() - expectedSweep) < 0.1f) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
