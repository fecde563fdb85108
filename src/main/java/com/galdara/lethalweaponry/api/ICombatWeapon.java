/*
 * Lets a weapon react to Forge living-entity and player events through one callback per event
 * type. Every callback has an empty default, so an implementation overrides only the hooks it
 * needs. isDualWieldWeapon reports false unless overridden.
 */
package com.galdara.lethalweaponry.api;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public interface ICombatWeapon {
    default void onLivingHurt(LivingHurtEvent event) {}
    default void onLivingAttack(LivingAttackEvent event) {}
    default void onCriticalHit(CriticalHitEvent event) {}
    default void onLivingDeath(LivingDeathEvent event) {}
    default void onLivingJump(LivingEvent.LivingJumpEvent event) {}
    default void onLivingFall(LivingFallEvent event) {}
    default void onPlayerTick(TickEvent.PlayerTickEvent event) {}
    default void onLivingKnockBack(LivingKnockBackEvent event) {}

    /**
     * Implementations that do not override this are treated as single-handed.
     */
    default boolean isDualWieldWeapon() { return false; }
}
