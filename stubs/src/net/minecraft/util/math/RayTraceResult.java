// Stand-in (stubs/) for Minecraft 1.12.2: what a ray hit.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    public RayTraceResult(Type type, Vec3d hitVec) { this.field_72313_a = type; this.field_72307_f = hitVec; }
    public RayTraceResult(Entity entity) { this(Type.ENTITY, new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)); this.field_72308_g = entity; }
}
