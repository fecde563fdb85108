/*
 * Draws a thrown chain blade in two stages. First the item model for the blade's material is drawn
 * at the entity, posed by the yaw and pitch it was thrown with. Then a textured chain is drawn
 * from beside the thrower's hand to the blade. Both end points are interpolated by partial ticks,
 * RopePhysicsAPI turns them into a list of points, and renderChain turns each pair of neighbouring
 * points into quads.
 */
package com.galdara.lethalweaponry.client.render;

import com.galdara.lethalweaponry.entity.EntityChainBlade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderSnowball;
import net.minecraft.item.Item;

public class RenderChainBlade extends RenderSnowball<EntityChainBlade> {
    public RenderChainBlade(RenderManager renderManagerIn, Item itemIn) {
        super(renderManagerIn, itemIn, Minecraft.func_71410_x().func_175599_af());
    }

    @Override
    public void func_76986_a(EntityChainBlade entity, double x, double y, double z, float entityYaw, float partialTicks) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float)x, (float)y, (float)z);

        // Uses the initial yaw and pitch rather than the current ones, so the blade keeps the pose
        // it was thrown in; the negative Y axis reverses the yaw direction.
        GlStateManager.func_179114_b(entity.initialYaw, 0.0F, -1.0F, 0.0F);
        GlStateManager.func_179114_b(entity.initialPitch, 1.0F, 0.0F, 0.0F);

        net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType transformType =
            entity.isOffhand() ? 
            net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND :
            net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND;

        this.func_110776_a(net.minecraft.client.renderer.texture.TextureMap.field_110575_b);

String mat = entity.getMaterialName();

        // Meta 2 is the default, so a null or unknown material name renders the same as "iron";
        // "gold", for example, gives meta 3.
        int meta = 2; 
        
        if (mat != null) {

            switch (mat) {

                case "wood":

                    meta = 0;

                    break;

                case "stone":

                    meta = 1;

                    break;

                case "iron":

                    meta = 2;

                    break;

                case "gold":

                    meta = 3;

                    break;

                case "diamond":

                    meta = 4;

                    break;

            }

        }

        net.minecraft.item.ItemStack stack = new net.minecraft.item.ItemStack(com.galdara.lethalweaponry.init.ModItems.chainblade_projectile, 1, meta);

        Minecraft.func_71410_x().func_175599_af().func_181564_a(stack, transformType);

// Pops the blade's translation and rotation before the chain is drawn, so the chain vertices are
// not affected by the blade's pose.
GlStateManager.func_179121_F();

        net.minecraft.entity.EntityLivingBase thrower = entity.func_85052_h();
        // With no thrower, the chain is anchored to the local player instead.
        if (thrower == null) thrower = Minecraft.func_71410_x().field_71439_g;

        if (thrower != null) {
            // Interpolates between the last two tick positions, e.g. a previous X of 10, a current
            // X of 11 and partialTicks of 0.25 give 10.25; the Y value also adds half the entity
            // height.
            double ex = entity.field_70169_q + (entity.field_70165_t - entity.field_70169_q) * partialTicks;
            double ey = entity.field_70167_r + (entity.field_70163_u - entity.field_70167_r) * partialTicks + (entity.field_70131_O / 2.0);
            double ez = entity.field_70166_s + (entity.field_70161_v - entity.field_70166_s) * partialTicks;

            double px = thrower.field_70169_q + (thrower.field_70165_t - thrower.field_70169_q) * partialTicks;
            // Anchors the chain at 0.7 of the thrower's eye height, lower than the eyes.
            double py = thrower.field_70167_r + (thrower.field_70163_u - thrower.field_70167_r) * partialTicks + (thrower.func_70047_e() * 0.7);
            double pz = thrower.field_70166_s + (thrower.field_70161_v - thrower.field_70166_s) * partialTicks;

            // Shift the chain anchor sideways towards the throwing hand
            float yaw = thrower.field_70760_ar + (thrower.field_70761_aq - thrower.field_70760_ar) * partialTicks;
            double radYaw = Math.toRadians(yaw);
            // At a yaw of 0, cos is 1 and sin is 0, so the main hand shifts the anchor by -0.35 on
            // X and the offhand by +0.35.
            double sideMultiplier = entity.isOffhand() ? 0.35 : -0.35;
            px += Math.cos(radYaw) * sideMultiplier;
            pz += Math.sin(radYaw) * sideMultiplier;

            net.minecraft.util.math.Vec3d start = new net.minecraft.util.math.Vec3d(px, py, pz);
            net.minecraft.util.math.Vec3d end = new net.minecraft.util.math.Vec3d(ex, ey, ez);

            // A slack of 0 while returning and 1.2 while outgoing; 16 is the point count argument
            // passed to the curve call.
            float slack = entity.isReturning() ? 0.0F : 1.2F;
            java.util.List<net.minecraft.util.math.Vec3d> points = com.galdara.lethalweaponry.util.RopePhysicsAPI.calculateRopeCurve(start, end, 16, slack);

            renderChain(points, ex, ey, ez, x, y, z);
        }
    }

private static final net.minecraft.util.ResourceLocation CHAIN_TEXTURE = 
        new net.minecraft.util.ResourceLocation("lethalweaponry", "textures/entity/chain_link.png");

    /**
     * The point list is in world coordinates; it is moved so that the blade end lands on the
     * entity's render position.
     */
    private void renderChain(java.util.List<net.minecraft.util.math.Vec3d> points, double ex, double ey, double ez, double renderX, double renderY, double renderZ) {
        net.minecraft.client.renderer.Tessellator tessellator = net.minecraft.client.renderer.Tessellator.func_178181_a();
        net.minecraft.client.renderer.BufferBuilder bufferbuilder = tessellator.func_178180_c();

        this.func_110776_a(CHAIN_TEXTURE);

GlStateManager.func_179094_E();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179129_p();
        
        // Standard alpha blending, so the texture's transparent parts let the scene show through;
        // culling is disabled so both faces of each quad are drawn.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // Example: with ex of 100 and a renderX of 2, camX is 98, so the blade point at X 100 is
        // drawn at 2.
        double camX = ex - renderX;
        double camY = ey - renderY;
        double camZ = ez - renderZ;

        // Mode 7 is GL_QUADS, so every four vertices below make one quad, each with a position and
        // texture coordinates.
        bufferbuilder.func_181668_a(7, net.minecraft.client.renderer.vertex.DefaultVertexFormats.field_181707_g);

        // The half-thickness each vertex is offset by.
        float width = 0.08f;

// n points give n-1 segments with two quads each; fewer than two points draws nothing.
for (int i = 0; i < points.size() - 1; i++) {
            net.minecraft.util.math.Vec3d p1 = points.get(i);
            net.minecraft.util.math.Vec3d p2 = points.get(i + 1);

            double rx1 = p1.field_72450_a - camX;
            double ry1 = p1.field_72448_b - camY;
            double rz1 = p1.field_72449_c - camZ;

            double rx2 = p2.field_72450_a - camX;
            double ry2 = p2.field_72448_b - camY;
            double rz2 = p2.field_72449_c - camZ;

            // The first quad's edges are offset diagonally in Y and Z; the offsets follow the
            // world axes, not the segment's direction.
            bufferbuilder.func_181662_b(rx1, ry1 + width, rz1 - width).func_187315_a(0, 0).func_181675_d();
            bufferbuilder.func_181662_b(rx2, ry2 + width, rz2 - width).func_187315_a(1, 0).func_181675_d();
            bufferbuilder.func_181662_b(rx2, ry2 - width, rz2 + width).func_187315_a(1, 1).func_181675_d();
            bufferbuilder.func_181662_b(rx1, ry1 - width, rz1 + width).func_187315_a(0, 1).func_181675_d();

// The second quad is offset in X and Y, crossing the first one so the chain has width when seen
// from more angles.
bufferbuilder.func_181662_b(rx1 - width, ry1 + width, rz1).func_187315_a(0, 0).func_181675_d();
            bufferbuilder.func_181662_b(rx2 - width, ry2 + width, rz2).func_187315_a(1, 0).func_181675_d();
            bufferbuilder.func_181662_b(rx2 + width, ry2 - width, rz2).func_187315_a(1, 1).func_181675_d();
            bufferbuilder.func_181662_b(rx1 + width, ry1 - width, rz1).func_187315_a(0, 1).func_181675_d();
        }

        tessellator.func_78381_a();

// Restores culling, blending and lighting to the states changed at the start, then pops the matrix
// pushed for the chain.
GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }
}
