// Stand-in (stubs/) for Forge 1.12.2: fired when a living entity is knocked back.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class LivingKnockBackEvent extends LivingEvent {
    private final Entity attacker;
    private float strength;
    /**
     * Unlike Forge, the ratios here have no setters and no original values are kept.
     */
    private double ratioX, ratioZ;
    public LivingKnockBackEvent(EntityLivingBase target, Entity attacker, float strength, double ratioX, double ratioZ) {
        super(target); this.attacker = attacker; this.strength = strength; this.ratioX = ratioX; this.ratioZ = ratioZ;
    }
    public Entity getAttacker() { return attacker; }
    public float getStrength() { return strength; }
    public void setStrength(float strength) { this.strength = strength; }
    public double getRatioX() { return ratioX; }
    public double getRatioZ() { return ratioZ; }
}
