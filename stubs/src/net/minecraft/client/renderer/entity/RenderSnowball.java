// Stand-in (stubs/) for Minecraft 1.12.2: renders a thrown item.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.RenderItem;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

/**
 * Lacks the game's doRender, which draws the item facing the camera.
 */
public class RenderSnowball<T extends Entity> extends Render<T> {
    protected final Item field_177084_a;
    private final RenderItem itemRenderer;
    public RenderSnowball(RenderManager renderManager, Item item, RenderItem itemRenderer) { super(renderManager); this.field_177084_a = item; this.itemRenderer = itemRenderer; }
    @Override protected ResourceLocation func_110775_a(T entity) { return net.minecraft.client.renderer.texture.TextureMap.field_110575_b; }
}
