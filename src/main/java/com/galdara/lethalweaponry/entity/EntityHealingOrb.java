/*
 * A small entity that bursts out with a random upward push, falls under a fixed per-tick pull,
 * steers toward a player found within 8.0 of it, and heals that player on contact. Each tick it
 * searches for a target again if it has none or the target's field_70128_L flag is set, adds
 * steering scaled by closeness, moves, damps, and counts age. Age gates pickup (more than 10
 * ticks) and removal (6000 ticks). Only age and heal amount go to and from NBT; the target is
 * found again after loading.
 */
package com.galdara.lethalweaponry.entity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class EntityHealingOrb extends Entity {

    /**
     * Ticks lived, raised once at the end of each tick and saved, so the pickup delay and expiry
     * carry across reloads.
     */
    private int age = 0;
    /**
     * Not saved; null until the first tick's search returns a player.
     */
    private EntityPlayer targetPlayer;
    /**
     * Default for the one-argument constructor; the five-argument constructor and NBT loading
     * replace it.
     */
    private float healAmount = 5.0F;

    public EntityHealingOrb(World worldIn) {
        super(worldIn);
        this.func_70105_a(0.5F, 0.5F);
    }

    public EntityHealingOrb(World worldIn, double x, double y, double z, float amount) {
        this(worldIn);
        this.func_70107_b(x, y, z);
        this.healAmount = amount;
        
        // Initial burst
        this.field_70159_w = (Math.random() - 0.5D) * 0.4D;
        // The vertical part is always upward, from 0.2 to under 0.6, while the other two range
        // from -0.2 to under 0.2.
        this.field_70181_x = Math.random() * 0.4D + 0.2D;
        this.field_70179_y = (Math.random() - 0.5D) * 0.4D;
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Snapshots field_70165_t, _u and _v before this tick's move changes them.
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;

        // Gravity-ish movement
        this.field_70181_x -= 0.03D;
        
        // Homing logic
        if (this.targetPlayer == null || this.targetPlayer.field_70128_L) {
            this.targetPlayer = this.field_70170_p.func_72890_a(this, 8.0D); // Search for a target if we don't have one
        }

        if (this.targetPlayer != null) {
            double dx = this.targetPlayer.field_70165_t - this.field_70165_t;
            // Aims at the target's field_70163_u plus half of func_70047_e, not at its base.
            double dy = this.targetPlayer.field_70163_u + (double)this.targetPlayer.func_70047_e() / 2.0D - this.field_70163_u;
            double dz = this.targetPlayer.field_70161_v - this.field_70161_v;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Gain falls linearly from 1 at distance 0 to 0 at 8; for example, dist 6 gives speed
            // 0.25, which adds 0.025 per tick along each unit direction. A target farther than 8
            // gets no pull but is kept.
            if (dist < 8.0D) {
                double speed = 1.0D - (dist / 8.0D); // Go faster as we get closer (steering, not just gravity)
                this.field_70159_w += (dx / dist) * speed * 0.1D;
                this.field_70181_x += (dy / dist) * speed * 0.1D;
                this.field_70179_y += (dz / dist) * speed * 0.1D;
            }
        }

        // Moves by the accumulated components, then damps each by 2%, so the burst and the
        // steering fade over time.
        this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
        this.field_70159_w *= 0.98D;
        this.field_70181_x *= 0.98D;
        this.field_70179_y *= 0.98D;

        // When field_70122_E is set, the vertical part flips and halves; for example, -0.4 becomes
        // 0.2, which gives a bounce.
        if (this.field_70122_E) {
            this.field_70181_x *= -0.5D;
        }

        this.age++;
        if (this.age >= 6000) { // 5 minutes
            this.func_70106_y();
        }
    }

    /**
     * Does nothing while the world's field_72995_K is set or during the first 10 ticks, so a fresh
     * burst is not picked up at once. Otherwise both branches play the sound and remove the orb.
     */
    public void func_70100_b_(EntityPlayer player) {
        if (!this.field_70170_p.field_72995_K && this.age > 10) {
            if (player.func_110143_aJ() < player.func_110138_aP()) {
                player.func_70691_i(this.healAmount);
                // Pitch is 1.0 plus 0.2 times the difference of two random floats, so it falls
                // between 0.8 and 1.2.
                this.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.2F, ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F));
                this.func_70106_y();
            } else {
                 // At full health the orb is consumed without healing
                 this.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.2F, ((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.2F + 1.0F));
                 this.func_70106_y();
            }
        }
    }
    
    public int getAge() {
        return this.age;
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        this.age = compound.func_74762_e("Age");
        this.healAmount = compound.func_74760_g("HealAmount");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74768_a("Age", this.age);
        compound.func_74776_a("HealAmount", this.healAmount);
    }
}
