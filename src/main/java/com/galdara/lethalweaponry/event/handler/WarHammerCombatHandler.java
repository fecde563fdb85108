/*
 * Adds three war hammer effects. In player-versus-player combat, a war hammer in the main hand can
 * take a shield out of use. Hurt events whose amount matches the sweep-size value are canceled.
 * Critical hits with the hammer are decided only by whether the attacker is falling, and the
 * item's own crit hook runs when they are. The attack event itself is never canceled here, so a
 * disarming hit still deals its damage.
 */
package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.item.warhammer.WarHammerItem;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class WarHammerCombatHandler {

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer))
            return;
        if (!(event.getEntityLiving() instanceof EntityPlayer))
            return;

        EntityPlayer attacker = (EntityPlayer) event.getSource().func_76346_g();
        EntityPlayer target = (EntityPlayer) event.getEntityLiving();

        ItemStack heldItem = attacker.func_184614_ca();
        if (heldItem.func_190926_b() || !(heldItem.func_77973_b() instanceof WarHammerItem))
            return;

        // Shield disarming mechanics
        if (target.func_184585_cz() && !target.func_184607_cu().func_190926_b()) {
            // The shield branch runs only when func_184585_cz holds and the stack from
            // func_184607_cu is an ItemShield.
            if (target.func_184607_cu().func_77973_b() instanceof ItemShield) {
                // Calculate chance to disarm the shield (base 25%, +5% per Efficiency level,
                // +75% if sprinting)
                float efficiency = 0.25f + (EnchantmentHelper.func_185293_e(attacker) * 0.05f);
                // At enchantment level 2 without sprinting, the chance is 0.35. Sprinting adds
                // 0.75, so even at level 0 the chance reaches 1.0. Because nextFloat always
                // returns less than 1, every sprinting hit disarms.
                if (attacker.func_70051_ag()) {
                    efficiency += 0.75f;
                }

                if (attacker.func_70681_au().nextFloat() < efficiency) {
                    // The shield item and 100 are passed to func_184811_cZ().func_185145_a before
                    // func_184602_cy is called on the target.
                    target.func_184811_cZ().func_185145_a(target.func_184607_cu().func_77973_b(), 100);
                    target.func_184602_cy();
                    attacker.field_70170_p.func_72960_a(target, (byte) 30); // Sends break shield animation/sound packet
                }
            }
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().func_76346_g() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            ItemStack stack = player.func_184614_ca();
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof WarHammerItem) {
                // This uses the same sweep-size test as the katana handler, limited to the
                // "player" damage type. WeaponCombatHandler cancels these same hits for war
                // hammers as well.
                float sweepingCap = 1.0F + EnchantmentHelper.func_191527_a(player)
                        * (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
                // Check if damage is a vanilla sweeping sub-attack
                if ("player".equals(event.getSource().func_76355_l()) && Math.abs(event.getAmount() - sweepingCap) < 0.1F) {
                    event.setCanceled(true);
                }
            }
        }
    }

    // Lowest priority so this runs after other handlers
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onCriticalHit(CriticalHitEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        Entity target = event.getTarget();

        if (player == null || target == null || !(target instanceof EntityLivingBase))
            return;

        ItemStack stack = player.func_184614_ca();
        if (stack.func_190926_b())
            return;

        Item item = stack.func_77973_b();

        if (item instanceof WarHammerItem) {
            boolean isFalling = player.field_70143_R > 0.0F && !player.field_70122_E && !player.func_70617_f_()
                    && !player.func_70090_H() && !player.func_70644_a(MobEffects.field_76440_q)
                    && !player.func_184218_aH();

            // Force the critical status based on falling, regardless of vanilla conditions
            if (isFalling) {
                // This handler runs at LOWEST priority, so the result set here overrides any ALLOW
                // or DENY from earlier handlers.
                event.setResult(Event.Result.ALLOW);
                // Ensure at least the vanilla 1.5x crit modifier
                if (event.getDamageModifier() <= 1.0F) {
                    // A modifier above 1.0 from an earlier handler is kept. For example, 2.0 stays
                    // 2.0, while 1.0 becomes 1.5.
                    event.setDamageModifier(1.5F);
                }
            } else {
                // A war hammer hit while not falling gets no crit, even when vanilla counted it as
                // one.
                event.setResult(Event.Result.DENY);
            }

            // Check again for the actual effect application
            boolean isCrit = (event.isVanillaCritical()
                    && event.getResult() != Event.Result.DENY)
                    || event.getResult() == Event.Result.ALLOW;

            // The result is always ALLOW or DENY at this point, so isCrit always equals isFalling.
            if (isCrit) {
                ((WarHammerItem) item).onCriticalHit((EntityLivingBase) target, player, stack);
            }
        }
    }
}
