// Stand-in (stubs/) for Minecraft 1.12.2: the vertex layouts the mod draws with.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181704_d = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
    public static final VertexFormat field_181706_f = new VertexFormat();
}
