/*
 * Subscribes to three Better Combat events and reshapes them for the mod's weapons. The damage
 * pre-event raises the katana's modifier and is cancelled for chain blades. For the war hammer,
 * the same event may put a blocking player's shield on cooldown. The sweep event is cancelled for
 * all four weapon types. The critical-hit event is denied for chain blades, and for war hammers it
 * is allowed only while the isFalling conditions hold. The handlers share no state, and each one
 * reads the weapon afresh from the event or from the player's hand.
 */
package com.galdara.lethalweaponry.event.handler;

import bettercombat.mod.event.RLCombatCriticalHitEvent;
import bettercombat.mod.event.RLCombatModifyDamageEvent;
import bettercombat.mod.event.RLCombatSweepEvent;

import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.item.warhammer.WarHammerItem;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BetterCombatEventHandler {

    /**
     * Damage adjustment based on weapon type:
     *
     * Katana - adds the weapon's base damage to BC's damage modifier
     *
     * WarHammer - when hitting a player blocking with a shield, may put the shield on cooldown
     *
     * ChainBlades - the BC damage event is cancelled
     */
    @SubscribeEvent
    public void onRLCombatModifyDamagePre(RLCombatModifyDamageEvent.Pre event) {
        // Better Combat supplies the stack, and a null or empty one leaves the event untouched.
        ItemStack stack = event.getStack();
        if (stack == null || stack.func_190926_b()) return;

        if(stack.func_77973_b() instanceof KatanaItem) 
        {
            // The katana's func_150931_i value is added on top of the modifier, so a value of 7
            // with a modifier of 1.0 ends at 8.0.
            float baseDmg = ((KatanaItem) stack.func_77973_b()).func_150931_i();
            // Add the katana's base damage on top of BC's modifier
            event.setDamageModifier(event.getDamageModifier() + baseDmg);
        } 
        else if(stack.func_77973_b() instanceof WarHammerItem) 
        {
            // Shield disruption only applies to player targets; hits on any other entity pass
            // through with the damage unchanged.
            if (event.getTarget() instanceof EntityPlayer) {
                EntityPlayer target = (EntityPlayer) event.getTarget();
                EntityPlayer attacker = event.getEntityPlayer();

                if (target.func_184585_cz() && !target.func_184607_cu().func_190926_b() && target.func_184607_cu().func_77973_b() instanceof ItemShield) {
                    // The base chance is 25%, plus 5% for each level func_185293_e returns for the
                    // attacker: level 2 gives 0.25 + 0.10 = 0.35.
                    float efficiency = 0.25F + (float)EnchantmentHelper.func_185293_e(attacker) * 0.05F;
                    // When func_70051_ag is true the chance gains 0.75, so even level 0 reaches
                    // 1.0, and every roll then succeeds because nextFloat stays below 1.
                    if (attacker.func_70051_ag()) {
                        efficiency += 0.75F;
                    }

                    // The roll uses the attacker's own random source. On success the shield item
                    // gets a 100-tick cooldown, func_184602_cy is called on the target, and status
                    // byte 30 is sent for the target.
                    if (attacker.func_70681_au().nextFloat() < efficiency) {
                        target.func_184811_cZ().func_185145_a(target.func_184607_cu().func_77973_b(), 100);
                        target.func_184602_cy();
                        attacker.field_70170_p.func_72960_a(target, (byte)30);
                    }
                }
            }
        }
        else if (stack.func_77973_b() instanceof ChainBladeItem) {
            // Blocking BC mechanics for ChainBlades.
            event.setCanceled(true);
        }
    }


    @SubscribeEvent
    public void onRLCombatSweep(RLCombatSweepEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player != null) {
            // The stack is taken from whichever hand the sweep came from, so an off-hand sweep
            // checks the off-hand weapon.
            ItemStack stack = player.func_184586_b(event.getOffhand() ? net.minecraft.util.EnumHand.OFF_HAND : net.minecraft.util.EnumHand.MAIN_HAND);
            if (stack != null && !stack.func_190926_b()) 
            {
                Item item = stack.func_77973_b();
                // Block BC sweep mechanics
                if (item instanceof WarHammerItem ||
                        item instanceof KatanaItem ||
                        item instanceof ScytheItem ||
                        item instanceof ChainBladeItem) {
                    // Cancelling removes Better Combat's sweep for these four weapon types only;
                    // any other item keeps it.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public void onRLCombatCriticalHit(RLCombatCriticalHitEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player != null) {
            ItemStack stack = player.func_184586_b(event.getOffhand() ? net.minecraft.util.EnumHand.OFF_HAND : net.minecraft.util.EnumHand.MAIN_HAND);
            if (stack != null && !stack.func_190926_b()) 
            {
                Item item = stack.func_77973_b();
                // Chain blades never get a Better Combat crit, whatever the player's state.
                if(item instanceof ChainBladeItem)
                {
                    // Block BC crit mechanics for ChainBlade
                    event.setResult(Event.Result.DENY);
                }
                else if(item instanceof WarHammerItem)
                {
                    // All six tests must pass; failing any single one sends the war hammer to the
                    // DENY branch below.
                    boolean isFalling = player.field_70143_R > 0.0F && !player.field_70122_E && !player.func_70617_f_() && !player.func_70090_H() && !player.func_70644_a(MobEffects.field_76440_q) && !player.func_184218_aH();
                    if (isFalling) 
                    {
                        event.setResult(Event.Result.ALLOW);
                        // Only a modifier at or below 1.0 is raised to 1.5. A modifier already
                        // above that, such as 1.8, is kept, so the hammer never lowers a stronger
                        // crit.
                        if (event.getDamageModifier() <= 1.0F) 
                        {
                            event.setDamageModifier(1.5F);
                        }
                    } 
                    else 
                    {
                        // Block BC crit mechanics when not falling for WarHammer
                        event.setResult(Event.Result.DENY);
                    }
                }
            }
        }
    }
}
