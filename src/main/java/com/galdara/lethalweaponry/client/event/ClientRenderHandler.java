/*
 * Draws client-side overlays each frame after the world renders, and adjusts the camera and
 * first-person hands for two weapon mechanics. onRenderWorldLast computes the view entity's
 * interpolated position once and reuses it for three sections in order: debug boxes, blood trails
 * with tethers, and skull markers over low-health entities when a scythe is held. That position is
 * also written into ParticleBloodPact's static fields, which the trail code and each
 * TetherRenderer read. onCameraSetup writes the third-person camera distance through a reflected
 * field while a blood pact is active, and onRenderHand hides a chain blade's hand model while that
 * hand's blade is out.
 */
package com.galdara.lethalweaponry.client.event;

import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.client.particle.ParticleBloodPact;
import com.galdara.lethalweaponry.client.render.DebugBoxManager;
import com.galdara.lethalweaponry.client.render.TetherRenderer;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientRenderHandler {

    /**
     * Looked up once at class load; stays null if neither field name exists, and onCameraSetup
     * then skips every distance change.
     */
    private static Field thirdPersonDistanceField;

    static {
        try {
            // Tries the named field first and falls back to field_78490_B; the second failure is
            // swallowed so class loading still succeeds.
            thirdPersonDistanceField = EntityRenderer.class.getDeclaredField("thirdPersonDistance");
            thirdPersonDistanceField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            try {
                thirdPersonDistanceField = EntityRenderer.class.getDeclaredField("field_78490_B");
                thirdPersonDistanceField.setAccessible(true);
            } catch (NoSuchFieldException ex) {
            }
        }
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = FMLClientHandler.instance().getClient();
        // Nothing is drawn until mc.field_71441_e exists.
        if (mc.field_71441_e == null)
            return;

        Entity renderView = mc.func_175606_aa();
        if (renderView == null)
            return;

        // Each position below is prev + (current - prev) * partialTicks, so with prev 10, current
        // 11 and partialTicks 0.25 the result is 10.25, matching where the entity is drawn between
        // ticks.
        float partialTicks = event.getPartialTicks();

        // Pre-calculate render position once for use by debug boxes and blood particles
        double rx = renderView.field_70142_S + (renderView.field_70165_t - renderView.field_70142_S) * partialTicks;
        double ry = renderView.field_70137_T + (renderView.field_70163_u - renderView.field_70137_T) * partialTicks;
        double rz = renderView.field_70136_U + (renderView.field_70161_v - renderView.field_70136_U) * partialTicks;

        // Update the shared interpolation fields for particle render()
        ParticleBloodPact.interpPosX = rx;
        // These statics must be set before section 2, which subtracts them from trail points and
        // passes them to every tether.
        ParticleBloodPact.interpPosY = ry;
        ParticleBloodPact.interpPosZ = rz;

        // 1. Debug Boxes (Config-dependent)
        if (ClientConfig.debugModeEnabled) {
            // Boxes are drawn only when the manager's list is non-empty, so the GL state is
            // untouched otherwise.
            List<DebugBoxManager.DebugBox> dBoxes = DebugBoxManager.getBoxes();
            if (!dBoxes.isEmpty()) {
                GlStateManager.func_179147_l();
                GlStateManager.func_187428_a(
                        GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                        GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                GlStateManager.func_187441_d(2.0F);
                GlStateManager.func_179090_x();
                // func_179132_a is called with false here and with true after the loop, so the
                // translucent boxes are drawn with that setting switched off only for this loop.
                GlStateManager.func_179132_a(false);

                for (DebugBoxManager.DebugBox box : dBoxes) {
                    // The color is packed 0xRRGGBB; for 0xFF8000 this gives r = 1.0, g = 128/255 ≈
                    // 0.50 and b = 0.
                    float r = ((box.color >> 16) & 0xFF) / 255.0F;
                    float g = ((box.color >> 8) & 0xFF) / 255.0F;
                    float b = (box.color & 0xFF) / 255.0F;
                    // With ticksRemaining 5 the alpha is 0.5; at 10 or more it is clamped to 1.0.
                    float alpha = Math.min(1.0F, (float)box.ticksRemaining / 10.0F); // Fade out in last 10 ticks

                    // Boxes are stored in world coordinates and offset by the negated view
                    // position so they line up with the scene.
                    RenderGlobal.func_189697_a(box.aabb.func_72317_d(-rx, -ry, -rz), r, g, b, alpha);
                }

                GlStateManager.func_179132_a(true);
                GlStateManager.func_179098_w();
                GlStateManager.func_179084_k();
            }
        }

        // 2. Blood Particles and Tethers (Config-dependent)
        if (ClientConfig.bloodPactEnabled && (!ClientStateManager.bloodParticles.isEmpty() || !ClientStateManager.tethers.isEmpty())) {
            // Pitch and yaw are interpolated the same way as the position.
            float pitch = renderView.field_70127_C + (renderView.field_70125_A - renderView.field_70127_C) * partialTicks;
            float yaw = renderView.field_70126_B + (renderView.field_70177_z - renderView.field_70126_B) * partialTicks;

            // When field_74320_O is 2 the camera looks back at the entity, so yaw is turned 180
            // degrees and pitch negated to match the actual view direction.
            if (mc.field_71474_y.field_74320_O == 2) {
                yaw += 180.0F;
                pitch = -pitch;
            }

            // 0.017453292 is pi / 180, converting degrees to radians.
            float rotationX = MathHelper.func_76134_b(yaw * 0.017453292F);
            float rotationZ = MathHelper.func_76126_a(yaw * 0.017453292F);
            float rotationYZ = -rotationZ * MathHelper.func_76126_a(pitch * 0.017453292F);
            float rotationXY = rotationX * MathHelper.func_76126_a(pitch * 0.017453292F);
            MathHelper.func_76134_b(pitch * 0.017453292F); // unused rotationXZ

            // The blood texture is bound once for all trails in this frame.
            mc.func_110434_K().func_110577_a(new ResourceLocation("lethalweaponry:textures/particle/blood.png"));

            GlStateManager.func_179147_l();
            GlStateManager.func_179112_b(770, 771);
            GlStateManager.func_179132_a(false);
            GlStateManager.func_179140_f();

            Tessellator tessellator = Tessellator.func_178181_a();
            BufferBuilder bufferbuilder = tessellator.func_178180_c();
            // All trail segments of every particle go into this one buffer and are submitted
            // together after the loop.
            bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181704_d);

            // Pre-calculate camera rotation matrix components for efficient billboarding
            float fCos = MathHelper.func_76134_b(-pitch * 0.017453292F);
            // Pitch is negated before taking sine and cosine, so the vertical part of the view
            // vector below has the opposite sign of the pitch.
            float fSin = MathHelper.func_76126_a(-pitch * 0.017453292F);
            float cosYaw = MathHelper.func_76134_b(yaw * 0.017453292F);
            float sinYaw = MathHelper.func_76126_a(yaw * 0.017453292F);

            // Vector pointing from camera towards where it's looking (approximate)
            float camX = -sinYaw * fCos;
            // With yaw 0 and pitch 0 this gives (0, 0, 1); with yaw 90 it gives (-1, 0, 0).
            float camY = fSin;
            float camZ = cosYaw * fCos;

            // Frustum culling
            ICamera frustum = new Frustum();
            // The frustum is placed at the interpolated view position so the world-space boxes
            // below can be tested directly.
            frustum.func_78547_a(rx, ry, rz);

            for (ParticleBloodPact p : ClientStateManager.bloodParticles) {
                // A trail needs at least two points to form one segment.
                if (p.trailPositions.size() < 2) continue;

                // Basic culling: check if first trail point is in frustum
                Vec3d first = p.trailPositions.get(0);
                // The zero-size box at the first point is passed through func_186662_g(2.0D)
                // before the test; the whole trail is skipped if that box fails, even when later
                // points would be in view.
                AxisAlignedBB pBox = new AxisAlignedBB(first.field_72450_a, first.field_72448_b, first.field_72449_c,
                        first.field_72450_a, first.field_72448_b, first.field_72449_c).func_186662_g(2.0D);
                if (!frustum.func_78546_a(pBox)) continue;

                // Calculate lighting for this particle
                int j = p.func_189214_a(partialTicks);
                // The packed light value holds one lightmap coordinate in its upper 16 bits and
                // the other in its lower 16 bits; both are applied to every vertex of this
                // particle.
                int lmapX = j >> 16 & 65535;
                int lmapY = j & 65535;

                // At scale 1 each side of the ribbon extends 0.3 from the center line at its
                // newest end.
                float baseWidth = 0.3F * p.getScale();
                // Fade is computed against 15 points regardless of the trail's actual length.
                float totalPoints = 15.0F;

                // Each pair of neighboring trail points becomes one ribbon segment, index 0 being
                // the newest end.
                for (int i = 0; i < p.trailPositions.size() - 1; ++i) {
                    Vec3d p1 = p.trailPositions.get(i);
                    Vec3d p2 = p.trailPositions.get(i + 1);

                    // Age-based fade
                    float age1 = i;
                    // For segment i = 3 the fades are 1 - 3/15 = 0.8 and 1 - 4/15 ≈ 0.733, so
                    // width and alpha taper along the trail.
                    float age2 = i + 1;
                    float fade1 = 1.0F - (age1 / totalPoints);
                    float fade2 = 1.0F - (age2 / totalPoints);

                    float w1 = baseWidth * fade1;
                    float w2 = baseWidth * fade2;

                    // Convert to render coordinates
                    float x1 = (float) (p1.field_72450_a - ParticleBloodPact.interpPosX);
                    // Subtracting the view position puts vertices in camera-relative space, as the
                    // drawing expects.
                    float y1 = (float) (p1.field_72448_b - ParticleBloodPact.interpPosY);
                    float z1 = (float) (p1.field_72449_c - ParticleBloodPact.interpPosZ);

                    float x2 = (float) (p2.field_72450_a - ParticleBloodPact.interpPosX);
                    float y2 = (float) (p2.field_72448_b - ParticleBloodPact.interpPosY);
                    float z2 = (float) (p2.field_72449_c - ParticleBloodPact.interpPosZ);

                    // Camera distance fade (clip when very close to prevent obstructing view)
                    float camDistFade1 = 1.0F;
                    float camDistFade2 = 1.0F;
                    // Only when field_74320_O is 0 are points near the camera faded.
                    if (mc.field_71474_y.field_74320_O == 0) {
                        float dist1 = (float) Math.sqrt(x1 * x1 + y1 * y1 + z1 * z1);
                        float dist2 = (float) Math.sqrt(x2 * x2 + y2 * y2 + z2 * z2);
                        // Below 2.5 the fade is (dist - 1) / 1.5: 1.75 gives 0.5, 1.0 or closer
                        // gives 0, and 2.5 or more keeps 1.
                        if (dist1 < 2.5F)
                            camDistFade1 = Math.max(0, (dist1 - 1.0F) / 1.5F);
                        if (dist2 < 2.5F)
                            camDistFade2 = Math.max(0, (dist2 - 1.0F) / 1.5F);
                    }

                    // Alpha multiplies the particle's own alpha, the age fade and the
                    // camera-distance fade, per segment end.
                    float a1 = p.getAlpha() * fade1 * camDistFade1;
                    float a2 = p.getAlpha() * fade2 * camDistFade2;

                    // Perpendicular vector to segment and camera
                    float dirX = x2 - x1;
                    // Segment direction from the older-index point toward the next one, in
                    // camera-relative space.
                    float dirY = y2 - y1;
                    float dirZ = z2 - z1;

                    // The cross product of the view vector and the segment direction is
                    // perpendicular to both, so offsetting along it makes the ribbon face the
                    // camera.
                    float crossX = camY * dirZ - camZ * dirY;
                    float crossY = camZ * dirX - camX * dirZ;
                    float crossZ = camX * dirY - camY * dirX;

                    // Normalize cross product
                    float length = (float) Math.sqrt(crossX * crossX + crossY * crossY + crossZ * crossZ);
                    // Normalizing makes w1 and w2 the true half-widths; a near-zero length means
                    // the segment points along the view vector and has no usable perpendicular.
                    if (length > 0.0001F) {
                        crossX /= length;
                        crossY /= length;
                        crossZ /= length;
                    } else {
                        // Fallback if looking directly along segment
                        crossX = -cosYaw;
                        // Falls back to a horizontal vector built from the yaw alone.
                        crossY = 0;
                        crossZ = -sinYaw;
                    }

                    // Vertices
                    bufferbuilder.func_181662_b(x1 - crossX * w1, y1 - crossY * w1, z1 - crossZ * w1).func_187315_a(0, 0).func_181666_a(p.getRed(),
                            p.getGreen(), p.getBlue(), a1).func_187314_a(lmapX, lmapY).func_181675_d();
                    // Vertices go near-minus, near-plus, far-plus, far-minus, so the four corners
                    // run around the outline of the segment with widths w1 and w2 at the two ends.
                    bufferbuilder.func_181662_b(x1 + crossX * w1, y1 + crossY * w1, z1 + crossZ * w1).func_187315_a(1, 0).func_181666_a(p.getRed(),
                            p.getGreen(), p.getBlue(), a1).func_187314_a(lmapX, lmapY).func_181675_d();
                    bufferbuilder.func_181662_b(x2 + crossX * w2, y2 + crossY * w2, z2 + crossZ * w2).func_187315_a(1, 1).func_181666_a(p.getRed(),
                            p.getGreen(), p.getBlue(), a2).func_187314_a(lmapX, lmapY).func_181675_d();
                    bufferbuilder.func_181662_b(x2 - crossX * w2, y2 - crossY * w2, z2 - crossZ * w2).func_187315_a(0, 1).func_181666_a(p.getRed(),
                            p.getGreen(), p.getBlue(), a2).func_187314_a(lmapX, lmapY).func_181675_d();
                }
            }

            // The particle vertices are submitted here, before any tether renders.
            tessellator.func_78381_a();

            // Render Tethers
            for (Map.Entry<Integer, TetherRenderer> entry : ClientStateManager.tethers.entrySet()) {
                // The range is the same for every tether; with a multiplier of 1.5 it is 18.
                float maxDist = 12.0f * ServerConfig.katanaBloodPactRangeMultiplier;
                // Each tether gets the same view position that the trails used, so both line up.
                entry.getValue().render(renderView, partialTicks, maxDist, ParticleBloodPact.interpPosX, ParticleBloodPact.interpPosY, ParticleBloodPact.interpPosZ);
            }

            // These calls follow the tethers, so tethers render under the state set before the
            // trail batch.
            GlStateManager.func_179145_e();
            GlStateManager.func_179132_a(true);
            GlStateManager.func_179084_k();
        }

        // 3. Execute Indicators (Config-dependent)
        if (mc.field_71439_g != null) {
            // Section 3 runs whether or not sections 1 and 2 drew anything.
            ItemStack mainhand = mc.field_71439_g.func_184614_ca();
            ItemStack offhand = mc.field_71439_g.func_184592_cb();
            // Either hand holding a ScytheItem enables the indicator.
            boolean holdingScythe = (mainhand.func_77973_b() instanceof ScytheItem || offhand.func_77973_b() instanceof ScytheItem);

            if (holdingScythe && ClientConfig.scytheEnableSkullIndicator) {
                // If both hands hold a scythe, the mainhand one decides the threshold.
                ItemStack scytheStack = (mainhand.func_77973_b() instanceof ScytheItem) ? mainhand
                        : offhand;
                ScytheItem scythe = (ScytheItem) scytheStack.func_77973_b();
                ScytheConfig.ScytheMaterialEntry scytheEntry = ScytheConfig.getMaterial(scythe.getMaterialName());

                // A material name with no config entry draws no indicators.
                if (scytheEntry != null) {
                    // Compared against current health divided by max health.
                    float executeThreshold = scytheEntry.scythe.executeThreshold;

                    // func_179094_E here is matched by the func_179121_F after the entity loop,
                    // bracketing all indicator drawing.
                    GlStateManager.func_179094_E();
                    GlStateManager.func_179147_l();
                    GlStateManager.func_179112_b(770, 771);
                    GlStateManager.func_179132_a(false);
                    GlStateManager.func_179140_f();
                    GlStateManager.func_179097_i();

                    // The skull texture is bound once for all marked entities.
                    mc.func_110434_K().func_110577_a(new ResourceLocation("lethalweaponry:textures/gui/skull_indicator.png"));

                    for (Entity entity : mc.field_71441_e.func_72910_y()) {
                        // Only living entities that are not the local player and whose
                        // field_70128_L is false are checked.
                        if (entity instanceof EntityLivingBase && entity != mc.field_71439_g && !entity.field_70128_L) {
                            EntityLivingBase target = (EntityLivingBase) entity;

                            // At 4 health of 20 the ratio is 0.2, so a threshold of 0.25 marks it
                            // while 0.15 does not.
                            float healthRatio = target.func_110143_aJ() / target.func_110138_aP();
                            // Entities farther than 32 from the player get no marker even below
                            // the threshold.
                            if (healthRatio <= executeThreshold && target.func_70032_d(mc.field_71439_g) <= 32.0D) {
                                // Target position is interpolated like the view position so the
                                // marker follows the drawn entity smoothly.
                                double ex = target.field_70142_S + (target.field_70165_t - target.field_70142_S) * partialTicks;
                                double ey = target.field_70137_T + (target.field_70163_u - target.field_70137_T) * partialTicks;
                                double ez = target.field_70136_U + (target.field_70161_v - target.field_70136_U) * partialTicks;

                                double renderX = ex - rx;
                                // The marker sits at the target's interpolated position plus
                                // field_70131_O plus 0.5.
                                double renderY = ey - ry + target.field_70131_O + 0.5D;
                                double renderZ = ez - rz;

                                // Each entity's translation and rotations sit inside their own
                                // func_179094_E / func_179121_F pair so they do not carry over to
                                // the next entity.
                                GlStateManager.func_179094_E();
                                GlStateManager.func_179137_b(renderX, renderY, renderZ);
                                // Rotating by the render manager's two angles turns the quad
                                // toward the viewer; the pitch sign is flipped when field_74320_O
                                // is 2, as for the trails.
                                GlStateManager.func_179114_b(-mc.func_175598_ae().field_78735_i, 0.0F, 1.0F, 0.0F);
                                GlStateManager.func_179114_b(
                                        (mc.field_71474_y.field_74320_O == 2 ? -1 : 1)
                                                * mc.func_175598_ae().field_78732_j,
                                        1.0F, 0.0F, 0.0F);

                                // The scale flips the X and Y axes and shrinks the quad.
                                GlStateManager.func_179152_a(-0.025F, -0.025F, 0.025F);

                                Tessellator tessellator = Tessellator.func_178181_a();
                                BufferBuilder bufferBuilder = tessellator.func_178180_c();
                                // Each vertex carries only a position and the two-value coordinate
                                // set by func_187315_a, with no color or light.
                                bufferBuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);

                                // A half-size of 8 under the 0.025 scale makes the marker 16 ×
                                // 0.025 = 0.4 blocks wide.
                                float size = 8.0F;
                                // The four corners run around the square's outline with
                                // coordinates 0 to 1 across the texture.
                                bufferBuilder.func_181662_b(-size, size, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
                                bufferBuilder.func_181662_b(size, size, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
                                bufferBuilder.func_181662_b(size, -size, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
                                bufferBuilder.func_181662_b(-size, -size, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();

                                // Each marker is submitted on its own because the transform
                                // differs per entity.
                                tessellator.func_78381_a();
                                GlStateManager.func_179121_F();
                            }
                        }
                    }

                    // These calls restore state after all markers, still inside the outer bracket
                    // opened before the loop.
                    GlStateManager.func_179126_j();
                    GlStateManager.func_179145_e();
                    GlStateManager.func_179132_a(true);
                    GlStateManager.func_179084_k();
                    GlStateManager.func_179121_F();
                }
            }
        }
    }

    @SubscribeEvent
    public void onCameraSetup(EntityViewRenderEvent.CameraSetup event) {
        // With blood pact effects disabled in config, the camera distance is never touched, even
        // to reset it.
        if (!ClientConfig.bloodPactEnabled)
            return;

        Entity entity = event.getEntity();
        // Only players carrying the blood pact capability are considered; other view entities
        // return without changes.
        if (entity instanceof EntityPlayer
                && entity.hasCapability(IBloodPactCapability.CAPABILITY, null)) {
            IBloodPactCapability cap = entity.getCapability(IBloodPactCapability.CAPABILITY, null);
            if (cap != null && cap.getBloodPactEffect() != null && cap.getBloodPactEffect().isActive()) {
                // In any view mode other than 0, an active pact forces the third-person distance
                // to 15 every camera setup.
                if (FMLClientHandler.instance().getClient().field_71474_y.field_74320_O != 0) {
                    if (thirdPersonDistanceField != null) {
                        try {
                            // Reflection failures are ignored, leaving the distance as it was.
                            thirdPersonDistanceField.setFloat(FMLClientHandler.instance().getClient().field_71460_t,
                                    15.0F);
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    // Reset back to 4.0F in first person if it was previously boosted
                    if (thirdPersonDistanceField != null) {
                        try {
                            // Resetting only when the value is exactly 15 leaves any other
                            // distance unchanged, so the reset has no effect unless this handler
                            // set that value.
                            if (thirdPersonDistanceField
                                    .getFloat(FMLClientHandler.instance().getClient().field_71460_t) == 15.0F) {
                                thirdPersonDistanceField.setFloat(
                                        FMLClientHandler.instance().getClient().field_71460_t, 4.0F);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                // Inactive or missing effect: the same reset to 4 applies as in view mode 0.
                if (thirdPersonDistanceField != null) {
                    try {
                        if (thirdPersonDistanceField
                                .getFloat(FMLClientHandler.instance().getClient().field_71460_t) == 15.0F) {
                            thirdPersonDistanceField.setFloat(
                                    FMLClientHandler.instance().getClient().field_71460_t, 4.0F);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Hides a hand's chain blade view model while a blade thrown by the player
     * from that hand is in the world.
     */
    @SubscribeEvent
    public void onRenderHand(RenderSpecificHandEvent event) {
        Minecraft mc = FMLClientHandler.instance().getClient();
        // Only non-empty ChainBladeItem stacks in either hand are checked; all other hands render
        // normally.
        if (mc.field_71439_g != null && !event.getItemStack().func_190926_b()
                && event.getItemStack().func_77973_b() instanceof ChainBladeItem) {

            boolean isOffhand = event.getHand() == EnumHand.OFF_HAND;

            if (mc.field_71441_e != null) {
                // Every loaded entity is scanned each time a hand renders, looking for blades
                // thrown by the local player.
                for (Entity entity : mc.field_71441_e.func_72910_y()) {
                    if (entity instanceof EntityChainBlade) {
                        EntityChainBlade blade = (EntityChainBlade) entity;
                        // Blades thrown by other entities do not hide the local player's hands.
                        if (blade.func_85052_h() == mc.field_71439_g) {
                            // Hide model if a blade is out from this hand
                            if (blade.isOffhand() == isOffhand) {
                                // The first matching blade cancels this hand's render; a blade
                                // from the other hand leaves this one visible.
                                event.setCanceled(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
