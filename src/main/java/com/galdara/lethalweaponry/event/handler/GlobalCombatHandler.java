/*
 * Routes combat and movement events to the ICombatWeapon items a player holds. Each handler picks
 * the player involved: the func_76346_g entity of the damage source, the living entity itself, the
 * knockback attacker or the ticking player. It then hands a lambda to dispatchToWeapon, which runs
 * it on the main-hand weapon and on the off-hand weapon only when that weapon reports dual wield.
 * An invulnerability counter in the player's ICombatStateCapability goes down by one at the end of
 * each player tick. While it is positive, incoming attacks are cancelled before any weapon sees
 * them.
 */
package com.galdara.lethalweaponry.event.handler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class GlobalCombatHandler
{
    // Main hand weapons always receive the event; offhand weapons only if they are dual-wield weapons
    private void dispatchToWeapon(EntityPlayer player, java.util.function.Consumer<com.galdara.lethalweaponry.api.ICombatWeapon> action)
    {
        // Each hand is checked on its own, so with two qualifying weapons the action runs twice,
        // main hand first; empty stacks and non-weapon items are skipped.
        ItemStack main = player.func_184614_ca();
        if (!main.func_190926_b() && main.func_77973_b() instanceof com.galdara.lethalweaponry.api.ICombatWeapon)
        {
            action.accept((com.galdara.lethalweaponry.api.ICombatWeapon) main.func_77973_b());
        }

        ItemStack off = player.func_184592_cb();
        if (!off.func_190926_b() && off.func_77973_b() instanceof com.galdara.lethalweaponry.api.ICombatWeapon)
        {
            com.galdara.lethalweaponry.api.ICombatWeapon offWeapon = (com.galdara.lethalweaponry.api.ICombatWeapon) off.func_77973_b();
            // An off-hand weapon that is not dual wield gets nothing, even when the main hand is
            // empty.
            if (offWeapon.isDualWieldWeapon())
            {
                action.accept(offWeapon);
            }
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event)
    {
        // A null or non-player func_76346_g leaves the event untouched.
        if (event.getSource().func_76346_g() instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            dispatchToWeapon(player, weapon -> weapon.onLivingHurt(event));
        }
    }

    /**
     * HIGHEST priority puts the invulnerability cancel ahead of lower-priority subscribers.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingAttack(LivingAttackEvent event)
{
        if (event.getEntityLiving() instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();
            if (player.hasCapability(com.galdara.lethalweaponry.capability.ICombatStateCapability.CAPABILITY, null))
            {
                com.galdara.lethalweaponry.capability.ICombatStateCapability cap = player.getCapability(com.galdara.lethalweaponry.capability.ICombatStateCapability.CAPABILITY, null);
                // A null capability or a zero count falls through to normal weapon dispatch.
                if (cap != null && cap.getInvulnerabilityTicks() > 0)
                {
                    event.setCanceled(true);
                    return;
                }
            }
        }

        // Both sides may be dispatched, the attacker's weapons first and then the target's. A
        // player hitting a player runs onLivingAttack for each of them, and a player who is both
        // source and target runs its own weapons twice.
        if (event.getSource().func_76346_g() instanceof EntityPlayer)
        {
            dispatchToWeapon((EntityPlayer) event.getSource().func_76346_g(), weapon -> weapon.onLivingAttack(event));
        }
        if (event.getEntityLiving() instanceof EntityPlayer)
        {
            dispatchToWeapon((EntityPlayer) event.getEntityLiving(), weapon -> weapon.onLivingAttack(event));
        }
    }

    /**
     * LOWEST priority lets weapons see the CriticalHitEvent after higher-priority subscribers have
     * run.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onCriticalHit(CriticalHitEvent event)
    {
        EntityPlayer player = event.getEntityPlayer();
        if (player != null)
        {
            dispatchToWeapon(player, weapon -> weapon.onCriticalHit(event));
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event)
    {
        if (event.getSource().func_76346_g() instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer) event.getSource().func_76346_g();
            dispatchToWeapon(player, weapon -> weapon.onLivingDeath(event));
        }
    }

    @SubscribeEvent
    public void onLivingJump(LivingEvent.LivingJumpEvent event)
    {
        if (event.getEntityLiving() instanceof EntityPlayer)
        {
            dispatchToWeapon((EntityPlayer) event.getEntityLiving(), weapon -> weapon.onLivingJump(event));
        }
    }

    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event)
    {
        if (event.getEntityLiving() instanceof EntityPlayer)
        {
            dispatchToWeapon((EntityPlayer) event.getEntityLiving(), weapon -> weapon.onLivingFall(event));
        }
    }

    @SubscribeEvent
    public void onPlayerTick(net.minecraftforge.fml.common.gameevent.TickEvent.PlayerTickEvent event)
    {
        // Only the END phase is handled, so each player tick lowers the counter by exactly one; a
        // value of 20 cancels attacks until 20 such ticks pass.
        if (event.phase == net.minecraftforge.fml.common.gameevent.TickEvent.Phase.END)
        {
            EntityPlayer player = event.player;
            if (player.hasCapability(com.galdara.lethalweaponry.capability.ICombatStateCapability.CAPABILITY, null))
            {
                com.galdara.lethalweaponry.capability.ICombatStateCapability cap = player.getCapability(com.galdara.lethalweaponry.capability.ICombatStateCapability.CAPABILITY, null);
                if (cap != null && cap.getInvulnerabilityTicks() > 0)
                {
                    cap.setInvulnerabilityTicks(cap.getInvulnerabilityTicks() - 1);
                }
            }
            // Weapons run after the decrement, so a count a weapon sets here is not reduced until
            // the next tick.
            dispatchToWeapon(player, weapon -> weapon.onPlayerTick(event));
        }
    }

    @SubscribeEvent
    public void onLivingKnockBack(LivingKnockBackEvent event)
    {
        // Dispatch is keyed on the attacker, not on the entity knocked back, so only the pushing
        // player's weapons react.
        if (event.getAttacker() instanceof EntityPlayer)
        {
            dispatchToWeapon((EntityPlayer) event.getAttacker(), weapon -> weapon.onLivingKnockBack(event));
        }
    }
}
