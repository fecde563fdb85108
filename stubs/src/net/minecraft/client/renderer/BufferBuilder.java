// Stand-in (stubs/) for Minecraft 1.12.2's vertex buffer (a renderer: it counts the vertices a draw would send).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    private boolean isDrawing;
    private int vertexCount;
    /** Vertices sent by every draw so far. */
    public static int verticesDrawn;

    public void func_181668_a(int mode, VertexFormat format) {
        if (isDrawing) throw new IllegalStateException("Already building!");
        isDrawing = true;
        vertexCount = 0;
    }

    /**
     * The arguments are dropped here, while the game writes them into the buffer.
     */
    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }
    public BufferBuilder func_187315_a(double u, double v) { return this; }
    public BufferBuilder func_181666_a(float r, float g, float b, float a) { return this; }
    public BufferBuilder func_187314_a(int skyLight, int blockLight) { return this; }
    public void func_181675_d() { vertexCount++; }

    void finishDrawing() {
        if (!isDrawing) throw new IllegalStateException("Not building!");
        isDrawing = false;
        verticesDrawn += vertexCount;
    }
}
