/*
 * When a player's main-hand item is a ScytheItem, a kill may spawn an EntityEssenceOrb at the
 * victim, and knockback is scaled or cancelled. Both handlers look up the scythe's material with
 * ScytheConfig.getMaterial and combine it with ServerConfig values, and the class must be
 * registered on an event bus for its @SubscribeEvent methods to run.
 */
package com.galdara.lethalweaponry.event.handler;

import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.entity.EntityEssenceOrb;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ScytheCombatHandler {

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Stops when the victim's field_70170_p has field_72995_K set, so orbs only spawn while
        // that flag is false.
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;
        // Only deaths whose source func_76346_g is a player are handled.
        if (!(event.getSource().func_76346_g() instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
        ItemStack mainHand = player.func_184614_ca();

        if (mainHand.func_190926_b() || !(mainHand.func_77973_b() instanceof ScytheItem)) return;

        ScytheItem scythe = (ScytheItem) mainHand.func_77973_b();

        // Look up config for this scythe's material
        ScytheConfig.ScytheMaterialEntry config = ScytheConfig.getMaterial(scythe.getMaterialName());
        // A material with no config entry spawns no orb.
        if (config == null) return;

        // Spawn an essence orb worth three hits at the victim's center
        if (ServerConfig.scytheEnableEssence) {
            // The orb is worth three times essencePerHit, so 2 per hit gives 6, and its height is
            // field_70163_u plus half of field_70131_O.
            EntityEssenceOrb orb = new EntityEssenceOrb(
                    player.field_70170_p,
                    event.getEntityLiving().field_70165_t,
                    event.getEntityLiving().field_70163_u + event.getEntityLiving().field_70131_O / 2.0,
                    event.getEntityLiving().field_70161_v,
                    config.scythe.essencePerHit * 3);
            player.field_70170_p.func_72838_d(orb);
        }
    }

    @SubscribeEvent
    public void onLivingKnockBack(LivingKnockBackEvent event) {
        // Knockback with no player attacker is left unchanged.
        if (event.getAttacker() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getAttacker();
            ItemStack mainHand = player.func_184614_ca();
            if (!mainHand.func_190926_b() && mainHand.func_77973_b() instanceof ScytheItem) {
                ScytheItem scythe = (ScytheItem) mainHand.func_77973_b();
                ScytheConfig.ScytheMaterialEntry config = ScytheConfig.getMaterial(scythe.getMaterialName());
                // A missing config gives 0, which ends in cancelling the knockback.
                float mult = config != null ? config.scythe.knockbackMultiplier : 0.0F;
                mult *= ServerConfig.scytheKnockbackMultiplier;
                // For example, 0.5 × 0.002 = 0.001 cancels, while 0.5 × 1.0 = 0.5 halves the
                // strength.
                if (mult <= 0.001F) { // virtually 0
                    event.setCanceled(true);
                } else {
                    event.setStrength(event.getStrength() * mult);
                }
            }
        }
    }
}
