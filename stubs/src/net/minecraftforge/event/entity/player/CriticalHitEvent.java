// Stand-in (stubs/) for Forge 1.12.2: decides whether a player's attack is a critical hit, and its modifier.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class CriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private float damageModifier;
    private final float oldDamageModifier;
    private final boolean vanillaCritical;
    public CriticalHitEvent(EntityPlayer player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player); this.target = target; this.damageModifier = damageModifier; this.oldDamageModifier = damageModifier; this.vanillaCritical = vanillaCritical;
    }
    public Entity getTarget() { return target; }
    public float getDamageModifier() { return damageModifier; }
    public void setDamageModifier(float mod) { this.damageModifier = mod; }
    public float getOldDamageModifier() { return oldDamageModifier; }
    public boolean isVanillaCritical() { return vanillaCritical; }
}
