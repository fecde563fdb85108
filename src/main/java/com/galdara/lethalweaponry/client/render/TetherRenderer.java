/*
 * Draws one player's Blood Pact tethers. render blends the owner's and each live target's
 * positions by partialTicks, subtracts the ix, iy, iz offsets passed in, and emits one line
 * segment per target in a single batch. spawnParticles seeds ParticleBloodPact drops at random
 * points along each tether and queues them in ClientStateManager.bloodParticles. Entities are
 * looked up by id from the world on every call, so ids with no entity are skipped.
 */
package com.galdara.lethalweaponry.client.render;

import com.galdara.lethalweaponry.client.event.ClientStateManager;
import com.galdara.lethalweaponry.client.particle.ParticleBloodPact;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The tethers of one player's Blood Pact: lines to each target, and the blood that flows along them.
 */
@SideOnly(Side.CLIENT)
public class TetherRenderer {
    private final int playerId;
    private final int[] targetIds;

    public TetherRenderer(int playerId, int[] targetIds) {
        this.playerId = playerId;
        this.targetIds = targetIds;
    }

    public int[] getTargetIds() { return targetIds; }

    /**
     * Linear blend from prev to now: pt 0.25 between 10 and 14 gives 10 + 4 * 0.25 = 11.
     */
    private static double lerp(double prev, double now, float pt) { return prev + (now - prev) * pt; }

    public void render(Entity view, float partialTicks, float maxDist, double ix, double iy, double iz) {
        World world = Minecraft.func_71410_x().field_71441_e;
        Entity owner = world == null ? null : world.func_73045_a(playerId);
        if (owner == null) return;

        double ox = lerp(owner.field_70142_S, owner.field_70165_t, partialTicks) - ix;
        // Tethers leave the owner at 0.6 of field_70131_O above field_70163_u and meet each target
        // at 0.5. spawnParticles uses the same two anchors, so its drops lie on the drawn line.
        double oy = lerp(owner.field_70137_T, owner.field_70163_u, partialTicks) + owner.field_70131_O * 0.6 - iy;
        double oz = lerp(owner.field_70136_U, owner.field_70161_v, partialTicks) - iz;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        GlStateManager.func_179090_x();
        GlStateManager.func_187441_d(3.0F);
        // Draw mode 1 is GL_LINES in OpenGL, so each pair of vertices added below forms its own
        // segment.
        buffer.func_181668_a(1, DefaultVertexFormats.field_181706_f);
        for (int id : targetIds) {
            Entity target = world.func_73045_a(id);
            // Skips a target that is missing, flagged by field_70128_L, or farther than maxDist
            // from the owner. Both of its vertices are skipped together, so the line pairs stay
            // aligned.
            if (target == null || target.field_70128_L || owner.func_70032_d(target) > maxDist) continue;
            double tx = lerp(target.field_70142_S, target.field_70165_t, partialTicks) - ix;
            double ty = lerp(target.field_70137_T, target.field_70163_u, partialTicks) + target.field_70131_O * 0.5 - iy;
            double tz = lerp(target.field_70136_U, target.field_70161_v, partialTicks) - iz;
            // Both vertices of a segment share one colour with alpha 0.9, so the line is not
            // shaded along its length.
            buffer.func_181662_b(ox, oy, oz).func_181666_a(0.7F, 0.0F, 0.05F, 0.9F).func_181675_d();
            buffer.func_181662_b(tx, ty, tz).func_181666_a(0.7F, 0.0F, 0.05F, 0.9F).func_181675_d();
        }
        // A single draw call covers every tether, and it still closes the batch begun before the
        // loop when no target passed.
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
    }

    /** Starts count blood drops at random points of each tether, flowing toward the owner. */
    public void spawnParticles(World world, int count) {
        Entity owner = world.func_73045_a(playerId);
        if (owner == null) return;
        for (int id : targetIds) {
            Entity target = world.func_73045_a(id);
            if (target == null || target.field_70128_L) continue;
            for (int i = 0; i < count; i++) {
                // t is uniform in [0, 1): 0 puts a drop at the target's anchor, and values near 1
                // put it near the owner's.
                double t = world.field_73012_v.nextDouble();
                double x = target.field_70165_t + (owner.field_70165_t - target.field_70165_t) * t;
                double y = target.field_70163_u + target.field_70131_O * 0.5 + (owner.field_70163_u + owner.field_70131_O * 0.6 - target.field_70163_u - target.field_70131_O * 0.5) * t;
                double z = target.field_70161_v + (owner.field_70161_v - target.field_70161_v) * t;
                // Horizontal motion is 0.05 of the target-to-owner offset, with zero vertical
                // motion, so drops move toward the owner; targets 10 blocks apart give 0.5.
                ClientStateManager.bloodParticles.add(new ParticleBloodPact(world, x, y, z,
                        (owner.field_70165_t - target.field_70165_t) * 0.05, 0.0, (owner.field_70161_v - target.field_70161_v) * 0.05));
            }
        }
    }
}
