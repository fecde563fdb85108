/*
 * A client particle that keeps its recent positions, newest first and at most 15, and fades out
 * linearly over its 20-tick life. The public getters expose scale, alpha and colour so that
 * another renderer can draw the trail.
 */
package com.galdara.lethalweaponry.client.particle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A blood drop flowing along a tether, leaving a trail that ClientRenderHandler draws.
 */
@SideOnly(Side.CLIENT)
public class ParticleBloodPact extends Particle {
    public static double interpPosX, interpPosY, interpPosZ;

    public final List<Vec3d> trailPositions = new ArrayList<>();

    public ParticleBloodPact(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
        super(world, x, y, z, motionX, motionY, motionZ);
        this.field_70547_e = 20;
        // Scale is random in [0.8, 1.2) and red in [0.6, 0.8); green is 0 and blue 0.05.
        this.field_70544_f = 0.8F + field_187136_p.nextFloat() * 0.4F;
        this.field_70552_h = 0.6F + field_187136_p.nextFloat() * 0.2F;
        this.field_70553_i = 0.0F;
        this.field_70551_j = 0.05F;
        // Seeded with the spawn point, so the trail already holds one position before the first
        // tick.
        trailPositions.add(new Vec3d(x, y, z));
    }

    @Override
    public void func_189213_a() {
        super.func_189213_a();
        // After the super tick moves the particle, its current coordinates go in at index 0 and
        // the oldest entries beyond 15 are trimmed.
        trailPositions.add(0, new Vec3d(field_187126_f, field_187127_g, field_187128_h));
        while (trailPositions.size() > 15) trailPositions.remove(trailPositions.size() - 1);
        // Alpha falls linearly as field_70546_d nears field_70547_e, which the constructor set to
        // 20: at 5 ticks it is 1 - 5/20 = 0.75, and it reaches 0 at the end.
        field_82339_as = 1.0F - (float) field_70546_d / (float) field_70547_e;
    }

    public float getScale() { return field_70544_f; }
    public float getAlpha() { return field_82339_as; }
    public float getRed() { return field_70552_h; }
    public float getGreen() { return field_70553_i; }
    public float getBlue() { return field_70551_j; }
}
