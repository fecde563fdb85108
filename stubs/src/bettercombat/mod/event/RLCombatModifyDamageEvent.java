// Stand-in (stubs/) for Better Combat (bettercombatmod): fired while it works out an attack's damage.
package bettercombat.mod.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RLCombatModifyDamageEvent extends PlayerEvent {
    private final Entity target;
    private final boolean offhand;
    private final ItemStack stack;
    private float damageModifier;

    public RLCombatModifyDamageEvent(EntityPlayer player, Entity target, boolean offhand, ItemStack stack, float damageModifier) {
        super(player); this.target = target; this.offhand = offhand; this.stack = stack; this.damageModifier = damageModifier;
    }

    public Entity getTarget() { return target; }
    public boolean getOffhand() { return offhand; }
    public ItemStack getStack() { return stack; }
    public float getDamageModifier() { return damageModifier; }
    public void setDamageModifier(float value) { damageModifier = value; }

    public static class Pre extends RLCombatModifyDamageEvent {
        public Pre(EntityPlayer player, Entity target, boolean offhand, ItemStack stack, float damageModifier) { super(player, target, offhand, stack, damageModifier); }
    }
}
