// Stand-in (stubs/) for Minecraft 1.12.2: the entity render dispatcher's view angles.
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public float field_78735_i;
    public float field_78732_j;
}
