// Stand-in (stubs/) for Minecraft 1.12.2: a mob a player can tame.
package net.minecraft.entity.passive;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityTameable extends EntityLiving {
    private EntityLivingBase owner;
    public EntityTameable(World worldIn) { super(worldIn); }
    public boolean func_70909_n() { return owner != null; }
    @Nullable public EntityLivingBase func_70902_q() { return owner; }
    /** Host side: tames it to an owner. */
    public void setOwner(@Nullable EntityLivingBase owner) { this.owner = owner; }
}
