// Stand-in (stubs/) for Minecraft 1.12.2: an entity renderer (a renderer).
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    protected Render(RenderManager renderManager) { this.field_76990_c = renderManager; }
    /**
     * Draws nothing here; the game's version draws the entity's name tag.
     */
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}
    @Nullable protected abstract ResourceLocation func_110775_a(T entity);
    public void func_110776_a(ResourceLocation location) { Minecraft.func_71410_x().func_110434_K().func_110577_a(location); }
}
