/*
 * A short-lived area attack spawned in front of a player, advancing a tick counter each update. On
 * its second tick, when field_72995_K is false and a caster is set, it damages nearby living
 * entities other than the caster once and plays a sound, then removes itself once the counter
 * passes MAX_LIFETIME.
 */
package com.galdara.lethalweaponry.entity;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class EntityScytheSlash extends Entity {

    /**
     * Null unless set by the three-argument constructor; it is not saved, so a reloaded slash
     * never deals damage.
     */
    private EntityPlayer caster;
    private float damage;
    private int lifeTime = 0;
    private final int MAX_LIFETIME = 10;

    public EntityScytheSlash(World worldIn) {
        super(worldIn);
        this.func_70105_a(4.0F, 1.0F);
        this.field_70158_ak = true;
    }

    public EntityScytheSlash(World worldIn, EntityPlayer caster, float damage) {
        this(worldIn);
        this.caster = caster;
        this.damage = damage;
        this.func_70107_b(caster.field_70165_t, caster.field_70163_u + caster.field_70131_O / 2.0F, caster.field_70161_v);
        this.field_70177_z = caster.field_70177_z;
        this.field_70125_A = caster.field_70125_A;

        // Move the slash two blocks ahead along the caster's facing
        double forwardX = -Math.sin(Math.toRadians(field_70177_z)) * 2.0;
        // Example: an angle of 90 degrees gives forwardX -2.0 and forwardZ about 0, so the slash
        // lands two units along negative x.
        double forwardZ = Math.cos(Math.toRadians(field_70177_z)) * 2.0;
        // Adds the offset to the position set above; the height at the caster's middle is kept.
        this.func_70107_b(field_70165_t + forwardX, field_70163_u, field_70161_v + forwardZ);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        lifeTime++;

        // Fires exactly once, since lifeTime equals 2 on only one tick; a slash loaded with a
        // counter of 2 or more skips it.
        if (lifeTime == 2 && !field_70170_p.field_72995_K && caster != null) {
            AxisAlignedBB aabb = this.func_174813_aQ().func_72314_b(1.5D, 1.0D, 1.5D);
            List<EntityLivingBase> targets = field_70170_p.func_72872_a(EntityLivingBase.class, aabb);

            for (EntityLivingBase target : targets) {
                if (target != caster && !target.field_70128_L) {
                    target.func_70097_a(DamageSource.func_76365_a(caster), damage);
                }
            }
            // Played whenever the hit fires, even when no target was found.
            field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, SoundEvents.field_187730_dW,
                    SoundCategory.PLAYERS, 1.0F, 1.2F);
        }

        // With MAX_LIFETIME at 10, the slash is removed on the eleventh tick.
        if (lifeTime > MAX_LIFETIME) {
            this.func_70106_y();
        }
    }

    public int getLifeTime() { return lifeTime; }
    public int getMaxLifeTime() { return MAX_LIFETIME; }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        // Only the counter is restored; damage stays at its default of 0.
        this.lifeTime = compound.func_74762_e("LifeTime");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74768_a("LifeTime", this.lifeTime);
    }
}
