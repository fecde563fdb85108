// Stand-in (stubs/) for Minecraft 1.12.2: a vertex layout.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
