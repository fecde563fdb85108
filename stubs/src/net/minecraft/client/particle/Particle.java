// Stand-in (stubs/) for Minecraft 1.12.2: a client particle that ages and expires.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.world.World;

public class Particle {
    protected World field_187122_b;
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f = 1.0F;
    protected float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F, field_82339_as = 1.0F;
    protected Random field_187136_p = new Random();
    private boolean isExpired;

    protected Particle(World world, double x, double y, double z) {
        field_187122_b = world;
        field_187126_f = field_187123_c = x; field_187127_g = field_187124_d = y; field_187128_h = field_187125_e = z;
        // The game picks a random maximum age for each particle; this stub always uses 20 ticks.
        field_70547_e = 20;
    }

    public Particle(World world, double x, double y, double z, double mx, double my, double mz) {
        this(world, x, y, z);
        field_187129_i = mx; field_187130_j = my; field_187131_k = mz;
    }

    public void func_189213_a() {
        field_187123_c = field_187126_f; field_187124_d = field_187127_g; field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        // Here the particle moves by its speed with no gravity, drag or collision, unlike the
        // game's update.
        field_187126_f += field_187129_i; field_187127_g += field_187130_j; field_187128_h += field_187131_k;
    }

    public void func_187112_i() { isExpired = true; }
    public boolean func_187113_k() { return !isExpired; }
    public int func_189214_a(float partialTicks) { return 15728880; }
}
