package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ChainBladeCombatHandler {

    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            ChainBladeConfig.ChainBladeSpecificConfig bestStats =
                    ChainBladeConfig.getBestDualWieldStats(player);

            // Worked numbers for the boost: a bonus of 0 adds sqrt(0.2) - 0.42 ≈ 0.027, and a
            // bonus of 1 adds 0.6 - 0.42 = 0.18. A bonus below about -0.15 lowers the jump, and
            // below -1.25 the square root is NaN.
            if (bestStats != null) {
                // Standard jump Y velocity is roughly 0.42 (which squares to 0.1764)
                // Scale from a slightly boosted base by the blade's jump bonus, keeping what the jump already adds (Jump Boost)
                player.field_70181_x += Math.sqrt(0.16 * (1.25 + bestStats.jumpHeightBonus)) - 0.42;
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            EntityPlayer player = event.player;
            ChainBladeConfig.ChainBladeSpecificConfig bestStats =
                    ChainBladeConfig.getBestDualWieldStats(player);

            // Remove the old movement speed modifier if it is still applied
            UUID oldModId = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33CB5CF");
            // This runs every END tick whether or not blades are held, so a modifier with this id
            // is stripped even while dual-wielding. Nothing in this handler adds it.
            IAttributeInstance speedAttr = player.func_110148_a(SharedMonsterAttributes.field_111263_d);
            if (speedAttr != null && speedAttr.func_111127_a(oldModId) != null) {
                speedAttr.func_188479_b(oldModId);
            }

            if (bestStats != null) {
                // Strafe and bounce motion is only applied in the world where field_72995_K is
                // true. The other side never receives these changes from this handler.
                if (player.field_70170_p.field_72995_K) {
                    // 1. Lateral strafing boost
                    float strafe = player.field_70702_br;

                    // Only apply lateral control if strafing is being manually applied
                    if (strafe != 0) {
                        float yaw = player.field_70177_z * 0.017453292F; // Convert to radians
                        
                        // Apply a stronger boost when grounded for that "drifting" feel, 
                        // and a subtler boost when in the air.
                        float baseBoost = player.field_70122_E ? 0.075F : 0.045F;
                        // Example: grounded with a lateral bonus of 2 gives 0.075 * 2 = 0.15 added
                        // per tick, scaled by the strafe input.
                        float acceleration = baseBoost * bestStats.lateralSpeedBonus;

                        // Add sideways velocity relative to player's facing direction
                        player.field_70159_w += (double) (strafe * MathHelper.func_76134_b(yaw) * acceleration);
                        // Both terms use the same yaw, so the added vector is sideways to the
                        // facing and its length is |strafe| * acceleration.
                        player.field_70179_y += (double) (strafe * MathHelper.func_76126_a(yaw) * acceleration);

                        // Cap the lateral horizontal speed to prevent flying too fast (0.5 squared = 0.25)
                        double lateralMotionSq = player.field_70159_w * player.field_70159_w + player.field_70179_y * player.field_70179_y;
                        // The cap applies to all horizontal motion, not only the added part. For
                        // example (0.6, 0.8) has a squared length of 1.0 and is scaled by
                        // sqrt(0.25) = 0.5 to (0.3, 0.4).
                        if (lateralMotionSq > 0.25D) {
                            double factor = Math.sqrt(0.25D / lateralMotionSq);
                            player.field_70159_w *= factor;
                            player.field_70179_y *= factor;
                        }
                    }

                    // 2. Bounce off entities below while falling
                    if (player.field_70181_x < 0.0D && !player.field_70122_E && !player.func_184218_aH()) {
                        // Look for EntityLivingBase entities a bit below and a bit horizontally of the player
                        AxisAlignedBB searchBox = player.func_174813_aQ()
                                .func_72317_d(0, -0.4, 0)
                                .func_72314_b(1.0, 0.5, 1.0);

                        // After the 0.4 shift and the 0.5 vertical grow, the box spans from 0.9
                        // below the player's feet to 0.1 above their head, and 1.0 beyond each
                        // side.
                        List<EntityLivingBase> entities = player.field_70170_p.func_72872_a(EntityLivingBase.class, searchBox);
                        for (EntityLivingBase entity : entities) {
                            // Zero-height entities are skipped. Feet must reach the entity's
                            // mid-height, so one 1.8 tall standing at y=64 needs feet at y>=64.9.
                            if (entity != player && !entity.field_70128_L && entity.field_70131_O > 0.0F) {
                                // Check if the player's feet are above the entity's vertical center
                                if (player.field_70163_u >= entity.field_70163_u + entity.field_70131_O * 0.5D) {
                                    // Give the player an upward boost off the entity
                                    player.field_70181_x = 0.65D;
                                    // Clearing fall distance means landing after a bounce starts a
                                    // new fall count.
                                    player.field_70143_R = 0.0F;
                                    player.field_70122_E = true;
                                    player.field_70133_I = true;
                                    // At most one bounce per tick, even when several entities
                                    // qualify.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            ChainBladeConfig.ChainBladeSpecificConfig bestStats =
                    ChainBladeConfig.getBestDualWieldStats(player);

            if (bestStats != null && !player.field_70122_E && !event.getSource().func_76352_a()) {
                Entity attackerEntity = event.getSource().func_76346_g();
                if (attackerEntity instanceof EntityLivingBase) {
                    EntityLivingBase attacker = (EntityLivingBase) attackerEntity;
                    // Blocks non-projectile attacks if the attacker's top is below the player's feet
                    if (attacker.field_70163_u + attacker.field_70131_O < player.field_70163_u - 0.3125D) {
                        // Example: feet at 70 and a 1.8 tall attacker at 67.8 gives a top of 69.6,
                        // below 69.6875, so the hit is cancelled. An attacker at 68 is not
                        // blocked.
                        event.setCanceled(true);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            // This checks the two held items directly rather than the config stats. Any pair of
            // ChainBladeItems cancels the fall, whatever the config returns.
            boolean hasDualBlades = !player.func_184614_ca().func_190926_b() && player.func_184614_ca().func_77973_b() instanceof ChainBladeItem &&
                                    !player.func_184592_cb().func_190926_b() && player.func_184592_cb().func_77973_b() instanceof ChainBladeItem;
            if (hasDualBlades) {
                event.setCanceled(true); // No fall damage with dual-wielded chainblades
            }
        }
    }
}
