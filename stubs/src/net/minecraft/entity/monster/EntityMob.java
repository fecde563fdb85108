// Stand-in (stubs/) for Minecraft 1.12.2: a hostile mob with an attack damage attribute.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityLiving {
    public EntityMob(World worldIn) { super(worldIn); }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110140_aT(SharedMonsterAttributes.field_111264_e);
    }
}
