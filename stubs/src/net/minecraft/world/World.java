// Stand-in (stubs/) for Minecraft 1.12.2: a world: entities (updated each tick, the dead removed), a block map over a stone floor
// below y=64, the time, and the sounds, particles and entity states it was asked to play (kept for a run to read).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public abstract class World {
    public static final int GROUND_LEVEL = 64;

    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private long totalTime;
    /** What was played here, for a run to read: sound names, particle types, entity states. */
    public final List<String> soundsPlayed = new ArrayList<>();
    public final List<EnumParticleTypes> particlesSpawned = new ArrayList<>();
    public final List<String> entityStates = new ArrayList<>();

    protected World(boolean isRemote) { this.field_72995_K = isRemote; }

    public boolean func_72838_d(Entity entity) {
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    public List<Entity> func_72910_y() { return field_72996_f; }

    @Nullable public Entity func_73045_a(int id) {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    @Nullable public EntityPlayer func_72924_a(String name) {
        for (EntityPlayer p : field_73010_i) if (p.func_70005_c_().equals(name)) return p;
        return null;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> list = new ArrayList<>();
        for (Entity e : field_72996_f) if (type.isInstance(e) && e.func_174813_aQ().func_72326_a(box)) list.add(type.cast(e));
        return list;
    }

    @Nullable public EntityPlayer func_72890_a(Entity entity, double distance) {
        EntityPlayer best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (EntityPlayer p : field_73010_i) {
            double d = p.func_70068_e(entity);
            if (!p.field_70128_L && d < bestSq) { bestSq = d; best = p; }
        }
        return best;
    }

    /**
     * Only the sound's name is recorded; vanilla notifies listeners near the position, skipping
     * the given player.
     */
    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        soundsPlayed.add(sound.toString());
    }

    /**
     * The entity's status handler runs at once on this same entity; a vanilla server sends the
     * status to tracking clients instead.
     */
    public void func_72960_a(Entity entity, byte state) {
        entityStates.add(entity.func_145782_y() + ":" + state);
        entity.func_70103_a(state);
    }

    /**
     * Only the type is recorded; vanilla passes the particle to its listeners.
     */
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        particlesSpawned.add(type);
    }

    public long func_82737_E() { return totalTime; }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = blocks.get(pos);
        if (s != null) return s;
        // Unset positions read as stone below y 64 and air above; a vanilla world reads its
        // chunks.
        return (pos.func_177956_o() < GROUND_LEVEL ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { blocks.put(pos, state); return true; }

    /** Host side: one game tick of this world. */
    public void tick() {
        totalTime++;
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L) e.func_70071_h_();
        }
        field_72996_f.removeIf(e -> e.field_70128_L);
        field_73010_i.removeIf(e -> e.field_70128_L);
    }
}
