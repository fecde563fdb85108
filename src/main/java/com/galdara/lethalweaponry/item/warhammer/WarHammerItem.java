/*
 * The war hammer's critical-hit skill runs only on the server. First it checks a cooldown against
 * the stack's LastSkillTime tag. It then stuns the target and damages and stuns living entities
 * around it, stamps the current time, and sends an impact packet to players near the target.
 * Numbers come from the WarHammerConfig entry named by materialName and on/off switches from
 * ServerConfig. With no entry the skill does nothing.
 */
package com.galdara.lethalweaponry.item.warhammer;

import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;
import com.galdara.lethalweaponry.init.ModCreativeTabs;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.item.base.ItemHammer;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketHammerImpact;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class WarHammerItem extends ItemHammer {

    public WarHammerItem(String materialName, HammerMaterialData data) {
        super(materialName, data);
        func_77637_a(ModCreativeTabs.HAMMERS_UNBOUND);
    }

    @Override
    public String getWeaponType() {
        return "warhammer";
    }

    /**
     * The falling crit's skill: stun the target, strike and stun everything around it, then wait the cooldown.
     */
    @Override
    public void onCriticalHit(EntityLivingBase target, EntityLivingBase attacker, ItemStack stack) {
        World world = attacker.field_70170_p;
        WarHammerConfig.WarHammerMaterialEntry entry = WarHammerConfig.getMaterial(materialName);
        // Client calls and materials missing from the config stop here, before any tag or effect
        // changes.
        if (world.field_72995_K || entry == null) return;

        long now = world.func_82737_E();
        // skillCooldown is compared in world ticks; a stack with no tag or no key passes. Example:
        // last use at tick 500 with cooldown 200 blocks the skill until tick 700.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("LastSkillTime")
                && now - stack.func_77978_p().func_74763_f("LastSkillTime") < entry.data.skillCooldown) {
            return;
        }

        if (ServerConfig.warhammerEnableStun) {
            // The target's stun is stunDuration times the server multiplier, truncated to an int;
            // for example 40 × 1.5 gives 60 ticks.
            target.func_70690_d(new PotionEffect(ModPotions.STUN, (int) (entry.abilities.stunDuration * ServerConfig.warhammerStunDurationMultiplier)));
        }
        if (ServerConfig.warhammerEnableAOE) {
            Vec3d center = new Vec3d(target.field_70165_t, target.field_70163_u, target.field_70161_v);
            for (EntityLivingBase e : getEntitiesInRadius(world, center, entry.abilities.aoeRadius, attacker, target)) {
                // The damage is credited to the attacker when it is a player, otherwise it uses
                // the generic source.
                e.func_70097_a(attacker instanceof EntityPlayer ? DamageSource.func_76365_a((EntityPlayer) attacker) : DamageSource.field_76377_j, entry.abilities.aoeDamage);
                // Entities around the target get the fixed aoeStunDuration; the server multiplier
                // applies only to the target's stun.
                if (ServerConfig.warhammerEnableStun) e.func_70690_d(new PotionEffect(ModPotions.STUN, entry.abilities.aoeStunDuration));
            }
        }

        // The cooldown is stamped whenever the check passed, even when both stun and area are
        // switched off.
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74772_a("LastSkillTime", now);

        // Each server-side player within serverAoeParticleSyncDistance of the target gets the
        // impact point and radius, so their client can draw it.
        for (EntityPlayer p : world.field_73010_i) {
            if (p instanceof EntityPlayerMP && p.func_70032_d(target) <= ServerConfig.serverAoeParticleSyncDistance) {
                ModNetworkHandler.INSTANCE.sendTo(new PacketHammerImpact(target.field_70165_t, target.field_70163_u, target.field_70161_v,
                        entry.abilities.aoeRadius), (EntityPlayerMP) p);
            }
        }
    }
}
