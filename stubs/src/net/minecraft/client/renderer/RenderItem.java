// Stand-in (stubs/) for Minecraft 1.12.2's item renderer (a renderer: it keeps the last stack drawn).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;

public class RenderItem {
    public ItemStack lastRendered;
    public void func_181564_a(ItemStack stack, ItemCameraTransforms.TransformType type) { lastRendered = stack; }
}
