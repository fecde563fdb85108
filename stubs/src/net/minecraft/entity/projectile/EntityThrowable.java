// Stand-in (stubs/) for Minecraft 1.12.2: a thrown projectile: flies by its motion with drag and gravity, and hits the first
// entity (not its thrower in its first ticks) or solid block in its path. A thrower who is a player is saved by name.
package net.minecraft.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    protected EntityLivingBase field_70192_c;
    private int ticksInAir;
    private String ownerName;

    public EntityThrowable(World worldIn) { super(worldIn); func_70105_a(0.25F, 0.25F); }

    public EntityThrowable(World worldIn, EntityLivingBase thrower) {
        this(worldIn);
        this.field_70192_c = thrower;
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
    }

    @Override protected void func_70088_a() {}
    @Nullable public EntityLivingBase func_85052_h() {
        if (field_70192_c == null && ownerName != null) field_70192_c = field_70170_p.func_72924_a(ownerName);
        return field_70192_c;
    }
    protected float func_70185_h() { return 0.03F; }
    protected abstract void func_70184_a(RayTraceResult result);

    /**
     * The inaccuracy argument is ignored, so aim is exact; vanilla adds random spread scaled by
     * it.
     */
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        float x = -MathHelper.func_76126_a(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        float y = -MathHelper.func_76126_a((pitch + pitchOffset) * 0.017453292F);
        float z = MathHelper.func_76134_b(yaw * 0.017453292F) * MathHelper.func_76134_b(pitch * 0.017453292F);
        double len = Math.sqrt(x * x + y * y + z * z);
        field_70159_w = x / len * velocity; field_70181_x = y / len * velocity; field_70179_y = z / len * velocity;
        field_70159_w += shooter.field_70159_w; field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) field_70181_x += shooter.field_70181_x;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        ticksInAir++;
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = null;
        double best = Double.MAX_VALUE;
        AxisAlignedBB sweep = func_174813_aQ().func_72314_b(Math.abs(field_70159_w), Math.abs(field_70181_x), Math.abs(field_70179_y)).func_186662_g(1.0D);
        // Only living entities are candidates here; vanilla tests any entity that can be collided
        // with.
        for (EntityLivingBase e : field_70170_p.func_72872_a(EntityLivingBase.class, sweep)) {
            if (e.field_70128_L || (e == field_70192_c && ticksInAir < 5)) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
            if (r != null && from.func_72436_e(r.field_72307_f) < best) { best = from.func_72436_e(r.field_72307_f); hit = new RayTraceResult(e); }
        }
        // Only the block holding the end point is tested, so a path that crosses a solid block and
        // leaves it is missed; vanilla ray-traces blocks along the whole segment.
        if (hit == null && field_70170_p.func_180495_p(new BlockPos(to.field_72450_a, to.field_72448_b, to.field_72449_c)).func_185904_a().func_76220_a()) {
            hit = new RayTraceResult(RayTraceResult.Type.BLOCK, to);
        }
        if (hit != null) func_70184_a(hit);
        if (field_70128_L) return;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        field_70159_w *= 0.99D; field_70181_x *= 0.99D; field_70179_y *= 0.99D;
        field_70181_x -= func_70185_h();
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        String name = compound.func_74779_i("ownerName");
        ownerName = name.isEmpty() ? null : name;
        field_70192_c = null;
        func_85052_h();
    }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        if (field_70192_c instanceof EntityPlayer) compound.func_74778_a("ownerName", ((EntityPlayer) field_70192_c).func_70005_c_());
    }
}
