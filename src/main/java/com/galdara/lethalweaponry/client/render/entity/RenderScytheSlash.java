/*
 * Supplies the client renderer for the scythe slash entity: the nested Factory builds one renderer
 * per manager, drawing is left entirely to the base class, and every slash is drawn with the
 * single texture held in SLASH_TEX.
 */
package com.galdara.lethalweaponry.client.render.entity;

import com.galdara.lethalweaponry.entity.EntityScytheSlash;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.IRenderFactory;

public class RenderScytheSlash extends Render<EntityScytheSlash> {

    private static final ResourceLocation SLASH_TEX =
            new ResourceLocation("lethalweaponry:textures/entity/scythe_slash.png");

    public RenderScytheSlash(RenderManager renderManager) {
        super(renderManager);
    }

    /**
     * Passes straight to the base renderer with the same arguments; no extra drawing is added
     * here.
     */
    @Override
    public void func_76986_a(EntityScytheSlash entity, double x, double y, double z, float entityYaw, float partialTicks) {
        super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
    }

    /**
     * Returns the same texture for every entity, whatever its state.
     */
    @Nullable
    @Override
    protected ResourceLocation func_110775_a(EntityScytheSlash entity) {
        return SLASH_TEX;
    }

    public static class Factory implements IRenderFactory<EntityScytheSlash> {
        @Override
        public Render<? super EntityScytheSlash> createRenderFor(RenderManager manager) {
            return new RenderScytheSlash(manager);
        }
    }
}
