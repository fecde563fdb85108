// Stand-in (stubs/) for Minecraft 1.12.2: binds textures (a renderer: it keeps the last one bound).
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation lastBound;
    public void func_110577_a(ResourceLocation resource) { lastBound = resource; }
}
