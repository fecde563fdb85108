/*
 * Changes how katana hits and katana critical hits are handled. When the config flag is on, a
 * katana hit on a parasite target is canceled and dealt again with the helper's katana damage
 * source; an entity-data flag keeps that second hit from being handled again. Other direct player
 * hits with a katana in the main hand are either dropped, when their amount matches the sweep-size
 * value, or get the katana's base damage added, when the hit is neither a crit nor a sprint hit. A
 * katana crit runs the item's own crit hook, sets a 1.5 damage modifier and adds a strong
 * knockback.
 */
package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.util.SRPDamageHelper;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class KatanaCombatHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        EntityLivingBase target = event.getEntityLiving();
        if (target == null || target.field_70128_L) return;

        if (ServerConfig.katanaIgnoresAdaptation
                && event.getSource().func_76346_g() instanceof EntityPlayer
                && SRPDamageHelper.isParasite(target)) {
            // The flag is set only during the nested func_70097_a call below. A hurt event raised
            // from inside that call therefore returns here unchanged, which also skips the
            // base-damage bonus further down.
            if (target.getEntityData().func_74767_n("katana_srp_bypass")) {
                return;
            }
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack heldItem = player.func_184614_ca();
            // A source the helper already reports as its own damage falls through to the ordinary
            // katana handling below.
            if (!heldItem.func_190926_b()
                    && heldItem.func_77973_b() instanceof KatanaItem
                    && !SRPDamageHelper.isSRPDamage(event.getSource())) {
                event.setCanceled(true);
                // The flag is removed in finally, so it cannot stay on the target if the nested
                // attack throws.
                try {
                    target.getEntityData().func_74757_a("katana_srp_bypass", true);
                    // field_70172_ad is zeroed before the nested attack, which carries the same
                    // amount as the canceled hit.
                    target.field_70172_ad = 0;
                    target.func_70097_a(
                            SRPDamageHelper.getKatanaDamageSource(player, target),
                            event.getAmount());
                } finally {
                    target.getEntityData().func_82580_o("katana_srp_bypass");
                }
                return;
            }
        }

        // Only the player's own melee hit, which is the main hand's
        if (event.getSource().func_76346_g() instanceof EntityPlayer
                && event.getSource().func_76364_f() == event.getSource().func_76346_g()) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack mainHand = player.func_184614_ca();

            // This starts as the empty stack, so the emptiness test below also serves as the
            // katana check.
            ItemStack weaponItem = ItemStack.field_190927_a;
            if (!mainHand.func_190926_b() && mainHand.func_77973_b() instanceof KatanaItem) {
                weaponItem = mainHand;
            }

            if (!weaponItem.func_190926_b()) {
                KatanaItem katana = (KatanaItem) weaponItem.func_77973_b();
                float baseDmg = katana.func_150931_i();
                // The sweep-size value is 1 plus EnchantmentHelper.func_191527_a times the
                // attribute value. For example, 0.5 and 8 give 5.0.
                float sweepingCap = 1.0F + EnchantmentHelper.func_191527_a(player) * 
                        (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                
                // In that example, any hit from 4.9 to 5.1 is canceled. The match goes by amount
                // alone.
                if (Math.abs(event.getAmount() - sweepingCap) < 0.1F) {
                    event.setCanceled(true);
                } else {
                    // If it's a normal melee attack (not a crit or sprint attack), apply the static base damage bonus
                    boolean isCrit = player.field_70143_R > 0.0F && !player.field_70122_E && !player.func_70617_f_() && !player.func_70090_H() && !player.func_70644_a(MobEffects.field_76440_q) && !player.func_184218_aH();
                    boolean isSprint = player.func_70051_ag();
                    if (!isCrit && !isSprint) {
                        // For example, a 6-point hit with a base damage of 3 becomes 9.
                        event.setAmount(event.getAmount() + baseDmg);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void onCriticalHit(CriticalHitEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        Entity target = event.getTarget();

        if (player == null || target == null || !(target instanceof EntityLivingBase)) return;

        ItemStack stack = player.func_184614_ca();
        if (stack.func_190926_b()) return;

        Item item = stack.func_77973_b();
        // An ALLOW result from another handler forces a crit, and a DENY result cancels a vanilla
        // one.
        boolean isCrit = (event.isVanillaCritical() && event.getResult() != Event.Result.DENY) ||
                         event.getResult() == Event.Result.ALLOW;
        boolean isFullyCharged = player.func_184825_o(0.5F) > 0.9F;
        boolean isSprint = player.func_70051_ag() && isFullyCharged;

        if (isCrit && item instanceof KatanaItem) {
            ((KatanaItem) item).onCriticalHit((EntityLivingBase) target, player, stack);
        }

        // This replaces any modifier set earlier instead of multiplying it.
        if (isCrit && item instanceof KatanaItem) {
            // High damage bonus and strong knockback for critical strikes
            event.setDamageModifier(1.5F);
            if (!target.field_70170_p.field_72995_K) {
                // The push is 1.5 horizontally in the direction given by the attacker's yaw
                // (converted to radians), plus 0.2 upward. It is skipped when field_72995_K is
                // set.
                target.func_70024_g(
                        -MathHelper.func_76126_a(player.field_70177_z * (float) Math.PI / 180.0F) * 1.5F,
                        0.2,
                        MathHelper.func_76134_b(player.field_70177_z * (float) Math.PI / 180.0F) * 1.5F
                );
                target.field_70133_I = true;
            }
        }
    }
}
