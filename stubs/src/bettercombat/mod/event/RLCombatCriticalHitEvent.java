// Stand-in (stubs/) for Better Combat (bettercombatmod): decides its critical hits.
package bettercombat.mod.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RLCombatCriticalHitEvent extends PlayerEvent {
    private final Entity target;
    private final boolean offhand;
    private float damageModifier;

    public RLCombatCriticalHitEvent(EntityPlayer player, Entity target, boolean offhand, float damageModifier) {
        super(player); this.target = target; this.offhand = offhand; this.damageModifier = damageModifier;
    }

    public Entity getTarget() { return target; }
    public boolean getOffhand() { return offhand; }
    public float getDamageModifier() { return damageModifier; }
    public void setDamageModifier(float value) { damageModifier = value; }
}
