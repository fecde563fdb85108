/*
 * Moves a thrown chain blade in two phases. While outgoing, it flies as an ordinary throwable
 * until it is reach blocks from its start point or hits something. It then flies straight back
 * toward the thrower and is removed within 1.5 blocks. A living target it hits first takes
 * material-based damage, a horizontal pull toward the thrower and a stun, each scaled by the
 * material's ChainBladeConfig entry. Its state is saved to NBT and is also sent as spawn data,
 * which the client copy reads back in the same field order.
 */
package com.galdara.lethalweaponry.entity;

import com.google.gson.JsonObject;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * A thrown chain blade: flies up to its reach, strikes, pulls and stuns a living target, then returns to the
 * thrower and is gone. Its client copy gets its hand, material, thrower, angles and start point as spawn data.
 */
public class EntityChainBlade extends EntityThrowable implements IEntityAdditionalSpawnData {
    private boolean offhand;
    /**
     * Flips to true once, at reach or on any impact, and nothing here sets it back; after that the
     * throwable physics no longer run and impacts are ignored.
     */
    private boolean returning;
    /**
     * Default for a blade created from the world alone, until save or spawn data replaces it.
     */
    private String materialName = "iron";
    /**
     * Point where the throw began; reach is measured from here, not from the thrower's current
     * position.
     */
    private double startX, startY, startZ;
    public float initialYaw;
    public float initialPitch;

    public EntityChainBlade(World world) {
        super(world);
    }

    public EntityChainBlade(World world, EntityLivingBase thrower, boolean offhand, String materialName) {
        super(world, thrower);
        this.offhand = offhand;
        this.materialName = materialName;
        this.initialYaw = thrower.field_70177_z;
        this.initialPitch = thrower.field_70125_A;
        // The superclass constructor has already placed the blade at its launch point, so that
        // position becomes the reach origin.
        this.startX = field_70165_t;
        this.startY = field_70163_u;
        this.startZ = field_70161_v;
    }

    public boolean isOffhand() { return offhand; }
    public boolean isReturning() { return returning; }
    public String getMaterialName() { return materialName; }

    /**
     * A material with no config entry falls back to the values fromJson builds from null.
     */
    private ChainBladeConfig.ChainBladeSpecificConfig stats() {
        ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(materialName);
        return entry != null ? entry.chainblade : ChainBladeConfig.ChainBladeSpecificConfig.fromJson(null);
    }

    /**
     * Zero gravity keeps the outgoing flight a straight line.
     */
    @Override
    protected float func_70185_h() { return 0.0F; }

    @Override
    public void func_70071_h_() {
        EntityLivingBase thrower = func_85052_h();
        // A missing thrower removes the blade on either side, but a dead thrower is checked only
        // on the server; a client copy whose thrower id did not resolve is removed at once.
        if (thrower == null || (!field_70170_p.field_72995_K && thrower.field_70128_L)) {
            func_70106_y();
            return;
        }
        if (!returning) {
            super.func_70071_h_();
            double dx = field_70165_t - startX, dy = field_70163_u - startY, dz = field_70161_v - startZ;
            // Squared distances avoid a square root: with reach 8, a blade 6 across and 8 along
            // from its start gives 36 + 64 = 100 >= 64 and turns back.
            if (dx * dx + dy * dy + dz * dz >= stats().reach * stats().reach) returning = true;
            return;
        }
        // Runs the base entity update instead of the throwable one, so no throwable motion or
        // collision applies while returning; the position is set directly below.
        func_70030_z();
        double dx = thrower.field_70165_t - field_70165_t;
        // Aims at 0.7 of the thrower's eye height rather than at the feet.
        double dy = thrower.field_70163_u + thrower.func_70047_e() * 0.7 - field_70163_u;
        double dz = thrower.field_70161_v - field_70161_v;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Blades closer than 1.5 are removed first, so each step below is 1.5 blocks: from 5
        // blocks away the blade goes to 3.5, then 2, then 0.5, and is removed on the next tick.
        if (dist < 1.5) {
            func_70106_y();
            return;
        }
        double speed = Math.min(1.5, dist);
        func_70107_b(field_70165_t + dx / dist * speed, field_70163_u + dy / dist * speed, field_70161_v + dz / dist * speed);
    }

    @Override
    protected void func_70184_a(RayTraceResult result) {
        // Damage, pull and stun are decided on the server only, and a returning blade passes
        // through everything.
        if (returning || field_70170_p.field_72995_K) return;
        EntityLivingBase thrower = func_85052_h();
        if (result.field_72308_g instanceof EntityLivingBase && result.field_72308_g != thrower && thrower != null) {
            EntityLivingBase target = (EntityLivingBase) result.field_72308_g;
            ChainBladeConfig.ChainBladeSpecificConfig stats = stats();
            // The hand is chosen by the flag stored at the throw, not by which hand is active now.
            ItemStack stack = offhand ? thrower.func_184592_cb() : thrower.func_184614_ca();
            ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(materialName);
            // If that hand no longer holds a ChainBladeItem, the material's baseDamage is used,
            // and an unknown material gets data built from an empty JSON object.
            float damage = stack.func_77973_b() instanceof ChainBladeItem ? ((ChainBladeItem) stack.func_77973_b()).func_150931_i()
                    : (entry != null ? entry.data : HammerMaterialData.fromJson(materialName, new JsonObject())).baseDamage;
            target.func_70097_a(DamageSource.func_76356_a(this, thrower), damage * stats.damageMultiplier);

            double dx = thrower.field_70165_t - target.field_70165_t, dz = thrower.field_70161_v - target.field_70161_v;
            double dist = Math.sqrt(dx * dx + dz * dz);
            // A target straight above or below the thrower has no horizontal direction, so it is
            // not pulled and no division by zero happens.
            if (dist > 1.0E-4) {
                // Replaces rather than adds to horizontal motion: with the thrower 3 and 4 blocks
                // away on x and z and pullForce 1, motion becomes 0.6 and 0.8.
                target.field_70159_w = dx / dist * stats.pullForce;
                target.field_70179_y = dz / dist * stats.pullForce;
                target.field_70181_x += 0.1;
                // Flags the new motion as changed so it reaches clients.
                target.field_70133_I = true;
            }
            target.func_70690_d(new PotionEffect(ModPotions.STUN, stats.stunDurationTicks));
        }
        // Any impact, including blocks and non-living entities, sends the blade back.
        returning = true;
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        // Keys must match the ones func_70014_b writes.
        offhand = compound.func_74767_n("Offhand");
        returning = compound.func_74767_n("Returning");
        materialName = compound.func_74779_i("Material");
        initialYaw = compound.func_74760_g("InitialYaw");
        initialPitch = compound.func_74760_g("InitialPitch");
        startX = compound.func_74769_h("StartX");
        startY = compound.func_74769_h("StartY");
        startZ = compound.func_74769_h("StartZ");
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        compound.func_74757_a("Offhand", offhand);
        compound.func_74757_a("Returning", returning);
        compound.func_74778_a("Material", materialName);
        compound.func_74776_a("InitialYaw", initialYaw);
        compound.func_74776_a("InitialPitch", initialPitch);
        compound.func_74780_a("StartX", startX);
        compound.func_74780_a("StartY", startY);
        compound.func_74780_a("StartZ", startZ);
    }

    @Override
    public void writeSpawnData(ByteBuf buffer) {
        // Written in exactly the order readSpawnData reads; the thrower goes as its entity id, or
        // -1 when there is none.
        buffer.writeBoolean(offhand);
        ByteBufUtils.writeUTF8String(buffer, materialName);
        buffer.writeInt(field_70192_c != null ? field_70192_c.func_145782_y() : -1);
        buffer.writeFloat(initialYaw);
        buffer.writeFloat(initialPitch);
        buffer.writeDouble(startX);
        buffer.writeDouble(startY);
        buffer.writeDouble(startZ);
    }

    @Override
    public void readSpawnData(ByteBuf additionalData) {
        offhand = additionalData.readBoolean();
        materialName = ByteBufUtils.readUTF8String(additionalData);
        // An id that names no living entity leaves the thrower unset, and the next client tick
        // removes this copy.
        Entity thrower = field_70170_p.func_73045_a(additionalData.readInt());
        if (thrower instanceof EntityLivingBase) field_70192_c = (EntityLivingBase) thrower;
        initialYaw = additionalData.readFloat();
        initialPitch = additionalData.readFloat();
        startX = additionalData.readDouble();
        startY = additionalData.readDouble();
        startZ = additionalData.readDouble();
    }
}
