/*
 * Cancels hurt events caused by a player holding a war hammer or scythe in the main hand. The
 * damage type must be "player" and the amount must be within 0.1 of 1 plus
 * EnchantmentHelper.func_191527_a times the player's field_111264_e attribute value.
 */
package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.item.warhammer.WarHammerItem;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class WeaponCombatHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer))
            return;

        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        ItemStack heldItem = player.func_184614_ca();

        if (heldItem.func_190926_b())
            return;

        if (heldItem.func_77973_b() instanceof WarHammerItem || heldItem.func_77973_b() instanceof ScytheItem) {
            // If func_191527_a returns 0, the value is 1.0, so any such hit from 0.9 to 1.1 is
            // dropped.
            float sweepingCap = 1.0F + EnchantmentHelper.func_191527_a(player)
                    * (float) player.func_110148_a(SharedMonsterAttributes.field_111264_e)
                            .func_111126_e();

            if ("player".equals(event.getSource().func_76355_l()) && Math.abs(event.getAmount() - sweepingCap) < 0.1F) {
                // Prevent sweeping attack for warhammer and scythe
                event.setCanceled(true);
            }
        }
    }
}
