/*
 * A small entity that carries an essence amount. Each tick it steers toward the player returned by
 * func_72890_a for range 8.0, or slows down if there is none, and it is removed after 6000 ticks.
 * On collision on the server it adds its essence to a held ScytheItem and removes itself; if no
 * scythe is held it stays. Essence and age are saved, so its lifetime carries across reloads.
 */
package com.galdara.lethalweaponry.entity;

import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

/**
 * Scythe essence dropped by a kill: it floats to the nearest player, and a player holding a scythe takes it in.
 */
public class EntityEssenceOrb extends Entity {
    private int essence;
    private int age;

    public EntityEssenceOrb(World world) {
        super(world);
        this.func_70105_a(0.3F, 0.3F);
    }

    public EntityEssenceOrb(World world, double x, double y, double z, int essence) {
        this(world);
        this.func_70107_b(x, y, z);
        this.essence = essence;
    }

    public int getEssence() { return essence; }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        EntityPlayer player = field_70170_p.func_72890_a(this, 8.0D);
        if (player != null) {
            double dx = player.field_70165_t - field_70165_t;
            // It aims at half of func_70047_e() above the player's position rather than at the
            // feet.
            double dy = player.field_70163_u + player.func_70047_e() / 2.0 - field_70163_u;
            double dz = player.field_70161_v - field_70161_v;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > 1.0E-4) {
                // Speed rises as the orb closes in: 0.05 at 8 blocks, 0.125 at 4 and 0.2 at
                // contact. The velocity is replaced each tick rather than added to.
                double speed = 0.15 * (1.0 - dist / 8.0) + 0.05;
                field_70159_w = dx / dist * speed;
                field_70181_x = dy / dist * speed;
                field_70179_y = dz / dist * speed;
            }
        } else {
            // With no player, 90% of the velocity is kept each tick, so the orb drifts to a stop.
            field_70159_w *= 0.9;
            field_70181_x *= 0.9;
            field_70179_y *= 0.9;
        }
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        if (++age >= 6000) func_70106_y();
    }

    @Override
    public void func_70100_b_(EntityPlayer player) {
        // An orb already flagged field_70128_L gives nothing, so its essence is not added twice.
        if (field_70170_p.field_72995_K || field_70128_L) return;
        // The stack from func_184614_ca() is used if it holds a scythe, otherwise the one from
        // func_184592_cb(). That stack is checked again below, so a player holding no scythe
        // leaves the orb in place.
        ItemStack stack = player.func_184614_ca().func_77973_b() instanceof ScytheItem ? player.func_184614_ca() : player.func_184592_cb();
        if (stack.func_77973_b() instanceof ScytheItem) {
            ((ScytheItem) stack.func_77973_b()).addEssence(stack, essence);
            field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.2F, 1.2F);
            func_70106_y();
        }
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        essence = compound.func_74762_e("Essence");
        age = compound.func_74762_e("Age");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        compound.func_74768_a("Essence", essence);
        compound.func_74768_a("Age", age);
    }
}
