// Stand-in (stubs/) for Minecraft 1.12.2: an entity: id, position, motion, box, ticks, capabilities (attached when it is made),
// NBT, and a plain move that stops on solid blocks and counts fall distance.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static int nextEntityID;

    private int entityId;
    public World field_70170_p;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    public boolean field_70122_E;
    public boolean field_70133_I;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public float field_70143_R;
    public float field_70138_W;
    public boolean field_70158_ak;
    public int field_70173_aa;
    public int field_70172_ad;
    public int field_71093_bK;
    protected Random field_70146_Z = new Random();
    private NBTTagCompound customEntityData;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World worldIn) {
        this.entityId = nextEntityID++;
        this.field_70170_p = worldIn;
        this.func_70107_b(0.0D, 0.0D, 0.0D);
        this.func_70088_a();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = new LinkedHashMap<>(event.getCapabilities());
    }

    protected abstract void func_70088_a();
    protected abstract void func_70037_a(NBTTagCompound compound);
    protected abstract void func_70014_b(NBTTagCompound compound);

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width; this.field_70131_O = height;
        // Recentres the box on the position every time; the game, when an entity grows, keeps the
        // box's lowest corner and widens from there.
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
        float w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = field_70142_S = x; field_70167_r = field_70137_T = y; field_70166_s = field_70136_U = z;
        field_70177_z = field_70126_B = yaw; field_70125_A = field_70127_C = pitch;
        func_70107_b(x, y, z);
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    /** Turns by a mouse movement: 0.15 degrees a unit, the pitch held within straight up and down. */
    public void func_70082_c(float yaw, float pitch) {
        // Leaves the previous yaw and pitch unchanged; the game shifts them by the same turn so
        // interpolation does not jump.
        field_70177_z += yaw * 0.15F;
        field_70125_A = Math.max(-90.0F, Math.min(90.0F, field_70125_A - pitch * 0.15F));
    }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Only saves the last position and rotation and counts time here; the game's version also
     * handles fire, water, portals and falling out of the world.
     */
    public void func_70030_z() {
        field_70169_q = field_70142_S = field_70165_t;
        field_70167_r = field_70137_T = field_70163_u;
        field_70166_s = field_70136_U = field_70161_v;
        field_70127_C = field_70125_A;
        field_70126_B = field_70177_z;
        if (field_70172_ad > 0) field_70172_ad--;
        field_70173_aa++;
    }

    /** Moves by the offset; stops on the top of a solid block below and counts the fall. */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        double ny = field_70163_u + y;
        boolean landed = false;
        if (y < 0.0D) {
            int top = MathHelper.func_76128_c(field_70163_u - 1.0E-3D);
            for (int by = top; by >= MathHelper.func_76128_c(ny); by--) {
                BlockPos below = new BlockPos(MathHelper.func_76128_c(field_70165_t + x), by, MathHelper.func_76128_c(field_70161_v + z));
                if (field_70170_p.func_180495_p(below).func_185904_a().func_76220_a()) { ny = by + 1.0D; landed = true; break; }
            }
        } else if (y == 0.0D) {
            // A move of zero reports ground from the block below; in the game, only a blocked
            // downward move sets the ground flag.
            landed = field_70170_p.func_180495_p(new BlockPos(field_70165_t + x, field_70163_u - 1.0E-3D, field_70161_v + z)).func_185904_a().func_76220_a();
        }
        double moved = ny - field_70163_u;
        func_70107_b(field_70165_t + x, ny, field_70161_v + z);
        if (landed && y < 0.0D) field_70181_x = 0.0D;
        func_184231_a(moved, landed);
    }

    protected void func_184231_a(double y, boolean onGroundIn) {
        this.field_70122_E = onGroundIn;
        if (onGroundIn) {
            // Calls the fall hook at once with multiplier 1; the game first passes the fall to the
            // block that was landed on.
            if (field_70143_R > 0.0F) { func_180430_e(field_70143_R, 1.0F); field_70143_R = 0.0F; }
        } else if (y < 0.0D) {
            field_70143_R = (float) (field_70143_R - y);
        }
    }

    public void func_180430_e(float distance, float damageMultiplier) {}

    public void func_70106_y() { field_70128_L = true; }

    public float func_70032_d(Entity other) { return MathHelper.func_76129_c((float) func_70068_e(other)); }
    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public void func_70024_g(double x, double y, double z) { field_70159_w += x; field_70181_x += y; field_70179_y += z; }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneak) { sneaking = sneak; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean sprint) { sprinting = sprint; }
    private boolean sneaking, sprinting;
    public boolean func_70090_H() { return false; }
    public boolean func_184218_aH() { return false; }

    public Vec3d func_70040_Z() { return func_70676_i(1.0F); }

    /**
     * Ignores partialTicks; the game blends the previous and current rotation when it is not 1.
     */
    public Vec3d func_70676_i(float partialTicks) {
        float f = MathHelper.func_76134_b(-field_70177_z * 0.017453292F - (float) Math.PI);
        float f1 = MathHelper.func_76126_a(-field_70177_z * 0.017453292F - (float) Math.PI);
        float f2 = -MathHelper.func_76134_b(-field_70125_A * 0.017453292F);
        float f3 = MathHelper.func_76126_a(-field_70125_A * 0.017453292F);
        return new Vec3d(f1 * f2, f3, f * f2);
    }

    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    /**
     * Returns whether the entity is dead; the game checks its invulnerable flag instead.
     */
    public boolean func_180431_b(DamageSource source) { return field_70128_L; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public void func_70100_b_(EntityPlayer player) {}
    public void func_70103_a(byte id) {}

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    @Override @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }

    /** Writes the entity with its custom data and serializable capabilities ("ForgeCaps"). */
    @SuppressWarnings("unchecked")
    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // Position goes under PosX, PosY and PosZ; the game writes a Pos list and also motion,
        // rotation and more.
        compound.func_74780_a("PosX", field_70165_t); compound.func_74780_a("PosY", field_70163_u); compound.func_74780_a("PosZ", field_70161_v);
        if (customEntityData != null) compound.func_74782_a("ForgeData", customEntityData.func_74737_b());
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            if (e.getValue() instanceof INBTSerializable) caps.func_74782_a(e.getKey().toString(), ((INBTSerializable<NBTBase>) e.getValue()).serializeNBT());
        }
        compound.func_74782_a("ForgeCaps", caps);
        func_70014_b(compound);
        return compound;
    }

    @SuppressWarnings("unchecked")
    public void func_70020_e(NBTTagCompound compound) {
        func_70107_b(compound.func_74769_h("PosX"), compound.func_74769_h("PosY"), compound.func_74769_h("PosZ"));
        if (compound.func_74764_b("ForgeData")) customEntityData = compound.func_74775_l("ForgeData");
        NBTTagCompound caps = compound.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet()) {
            NBTBase tag = caps.func_74781_a(e.getKey().toString());
            if (tag != null && e.getValue() instanceof INBTSerializable) ((INBTSerializable<NBTBase>) e.getValue()).deserializeNBT(tag);
        }
        func_70037_a(compound);
    }
}
