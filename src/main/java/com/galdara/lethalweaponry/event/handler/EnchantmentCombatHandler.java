/*
 * Applies three custom enchantments when a player is the true source of damage or of a kill. On
 * hurt, Devolution may strip adaptation points from a parasite target through a method found by
 * reflection, and Severance applies the SEVERED effect scaled by level. On death, Soul Harvest may
 * spawn a healing orb at the killed entity. Both handlers pick the weapon the same way: the
 * main-hand stack, or the hand named by a chain blade's isOffhand flag when that entity is the
 * direct source. The reflection lookup is cached in static fields and runs at most once.
 */
package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.entity.EntityHealingOrb;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.util.SRPDamageHelper;

import java.lang.reflect.Method;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EnchantmentCombatHandler {

    /**
     * This reflection cache is shared by every instance. While it stays null, Devolution's
     * adaptation step does nothing.
     */
    private static Class<?> srpMalleableClass = null;
    private static Method removeAllResistanceMethod = null;
    private static Method cutResistancesMethod = null;
    /**
     * Set after the first lookup whether or not it succeeded, so a failed lookup is not retried on
     * later hits.
     */
    private static boolean reflectionAttempted = false;
    /**
     * Holds "unknown" until the loaded mod's container supplies its version; it is only read while
     * resolving the method.
     */
    private static String srpVersion = "unknown";

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Only damage whose func_76346_g source is a player is handled; damage from mobs or the
        // environment passes straight through.
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack weapon = player.func_184614_ca();

            // For chain blade hits the direct source is the blade entity. The weapon therefore
            // switches to the hand its isOffhand flag names, so an off-hand blade uses the
            // off-hand enchantments.
            if (event.getSource().func_76364_f() instanceof EntityChainBlade) {
                EntityChainBlade cb = (EntityChainBlade) event.getSource().func_76364_f();
                weapon = cb.isOffhand() ? player.func_184592_cb() : player.func_184614_ca();
            }

            // Without a weapon stack no enchantment can apply, so both Devolution and Severance
            // are skipped.
            if (weapon.func_190926_b())
                return;

            // Devolution
            if (ModEnchantments.DEVOLUTION != null) {
                int level = EnchantmentHelper.func_77506_a(ModEnchantments.DEVOLUTION, weapon);
                if (level > 0) {
                    // Math.random() returns a value in [0, 1), so a chance of 0.3 passes about 30%
                    // of the time, and a chance of 1.0 or more always passes.
                    if (Math.random() <= EnchantmentConfig.devolutionChance) {
                        EntityLivingBase target = event.getEntityLiving();
                        if (SRPDamageHelper.isParasite(target)) {
                            // Adaptation is reduced through reflection to avoid a hard SRP dependency

                            // 1. Reduce adaptation by the configured points for this level
                            int amount = EnchantmentConfig.getDevolutionPointsForLevel(level);
                            // The configured points are passed on unchanged; reduceAdaptation
                            // ignores targets that are not of the reflected class.
                            reduceAdaptation(target, amount);

                            // 2. Visual effect for nearby clients
                            if (!target.field_70170_p.field_72995_K) {
                                // Sent only from the server, to clients within 32 blocks of the
                                // target in its dimension; the packet carries just the target's
                                // entity id.
                                com.galdara.lethalweaponry.network.ModNetworkHandler.INSTANCE.sendToAllAround(
                                        new com.galdara.lethalweaponry.network.PacketDevolutionVisual(target.func_145782_y()),
                                        new net.minecraftforge.fml.common.network.NetworkRegistry.TargetPoint(
                                                target.field_71093_bK, target.field_70165_t, target.field_70163_u, target.field_70161_v, 32));
                            }
                        }
                    }
                }
            }

            // Severance
            if (ModEnchantments.SEVERANCE != null && !event.getSource().func_76352_a()) {
                // Severance is skipped when func_76352_a is true for the source. Otherwise it
                // needs both the enchantment and the SEVERED potion to be registered.
                int level = EnchantmentHelper.func_77506_a(ModEnchantments.SEVERANCE, weapon);
                if (level > 0) {
                    if (com.galdara.lethalweaponry.init.ModPotions.SEVERED != null) {
                        EntityLivingBase target = event.getEntityLiving();
                        // Duration based on config
                        int sevDur = (int) (EnchantmentConfig.getSeveranceDurationForLevel(level) * 20);
                        // Configured seconds are converted to ticks and truncated, so 2.5 s gives
                        // 50 ticks. The amplifier is level - 1: level 1 applies amplifier 0 and
                        // level 3 applies amplifier 2.
                        target.func_70690_d(
                                new net.minecraft.potion.PotionEffect(com.galdara.lethalweaponry.init.ModPotions.SEVERED,
                                        sevDur, level - 1));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Deaths seen in a client world are ignored, so the orb is only spawned from the server
        // world.
        if (event.getEntityLiving().field_70170_p.field_72995_K)
            return;
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack weapon = player.func_184614_ca();

            if (event.getSource().func_76364_f() instanceof EntityChainBlade) {
                EntityChainBlade cb = (EntityChainBlade) event.getSource().func_76364_f();
                weapon = cb.isOffhand() ? player.func_184592_cb() : player.func_184614_ca();
            }

            if (weapon.func_190926_b())
                return;

            // Soul Harvest
            if (ModEnchantments.SOUL_HARVEST != null) {
                int level = EnchantmentHelper.func_77506_a(ModEnchantments.SOUL_HARVEST, weapon);
                if (level > 0) {
                    // A configured chance of zero or less falls back to 0.15 per level, so level 3
                    // gives 0.45.
                    float chance = EnchantmentConfig.getSoulHarvestChanceForLevel(level);
                    if (chance <= 0)
                        chance = 0.15f * level; // Fallback

                    if (Math.random() <= chance) {
                        EntityLivingBase target = event.getEntityLiving();

                        // Use Configured Range
                        float minHeal = EnchantmentConfig.soulHarvestMinHeal;
                        float maxHeal = EnchantmentConfig.soulHarvestMaxHeal;
                        // An inverted range is repaired by placing max just above min: min 0.3
                        // with max 0.2 becomes 0.3 to 0.4.
                        if (maxHeal < minHeal)
                            maxHeal = minHeal + 0.1f; // Safety

                        // The percentage is picked uniformly in [min, max): min 0.1, max 0.3 and a
                        // roll of 0.5 give 0.2.
                        float healPercent = minHeal + (float) Math.random() * (maxHeal - minHeal);
                        // The percentage is applied to the killed target's func_110138_aP value,
                        // so 0.2 of 40 gives 8.
                        float healAmount = target.func_110138_aP() * healPercent;

                        // A floor of 1.0 stops weak targets from giving tiny orbs: 0.2 of 4 would
                        // be 0.8 and is raised to 1.0.
                        if (healAmount < 1.0f)
                            healAmount = 1.0f;

                        // The orb is placed at the target's x and z, raised above its y by half of
                        // field_70131_O.
                        EntityHealingOrb orb = new EntityHealingOrb(
                                target.field_70170_p,
                                target.field_70165_t,
                                target.field_70163_u + (double) (target.field_70131_O / 2.0F),
                                target.field_70161_v,
                                healAmount);
                        target.field_70170_p.func_72838_d(orb);
                    }
                }
            }
        }
    }

    /**
     * The first call looks up EntityPMalleable.removeAllResistance(int); every call then invokes
     * it with the point amount on targets of that class. A missing class, a missing method or a
     * failed call leaves the target unchanged.
     */
    private void reduceAdaptation(EntityLivingBase target, int amount) {
        if (!reflectionAttempted) {
            try {
                // Try finding the class
                srpMalleableClass = Class.forName("com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable");

                // Get current SRP version from metadata
                if (net.minecraftforge.fml.common.Loader.isModLoaded("srparasites")) {
                    // The version is read from the mod container registered as srparasites, and
                    // only when that mod is loaded; otherwise it stays "unknown".
                    net.minecraftforge.fml.common.ModContainer srpContainer = net.minecraftforge.fml.common.Loader
                            .instance().getIndexedModList().get("srparasites");
                    if (srpContainer != null) {
                        srpVersion = srpContainer.getVersion();
                    }
                }

                // Both version groups look up removeAllResistance(int)
                String cleanVersion = srpVersion.replace("1.12.2v", "").replace("1.12.2-", "");
                if (cleanVersion.startsWith("1.9.") || cleanVersion.startsWith("1.8.")
                        || cleanVersion.startsWith("1.7.")) {
                    removeAllResistanceMethod = srpMalleableClass.getMethod("removeAllResistance", int.class);
                } else {
                    removeAllResistanceMethod = srpMalleableClass.getMethod("removeAllResistance", int.class);
                }

            } catch (Exception e) {
                // A reflection failure is printed to standard output with the version seen. Any
                // field assigned before the failure keeps its value.
                System.out.println(
                        "[LethalWeaponry] Failed to find SRP EntityPMalleable or method for version: " + srpVersion);
            }
            reflectionAttempted = true;
        }

        // Both fields must be checked, because the class can resolve while the method lookup still
        // fails.
        if (srpMalleableClass != null && removeAllResistanceMethod != null) {
            // Entities of other classes are skipped, since invoking the method on them would
            // throw.
            if (srpMalleableClass.isInstance(target)) {
                try {
                    // Exceptions from the reflective call are swallowed, so a failed call never
                    // interrupts the hurt event.
                    removeAllResistanceMethod.invoke(target, amount);
                } catch (Exception e) {
                }
            }
        }
    }
}
