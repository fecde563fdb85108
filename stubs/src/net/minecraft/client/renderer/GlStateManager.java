// Stand-in (stubs/) for Minecraft 1.12.2's GL state (a renderer: it only tracks the matrix stack depth, which must balance).
package net.minecraft.client.renderer;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA, ZERO }
    public enum DestFactor { ONE, ONE_MINUS_SRC_ALPHA, ZERO }

    /** Pushed matrices not yet popped. */
    public static int matrixDepth;

    public static void func_179094_E() { matrixDepth++; }
    /**
     * Throws when a pop goes below zero; the game's pop only leaves an OpenGL stack error.
     */
    public static void func_179121_F() { if (--matrixDepth < 0) throw new IllegalStateException("Stack underflow"); }
    /**
     * This method and every one after it have empty bodies; the game's versions change OpenGL
     * state.
     */
    public static void func_179147_l() {}
    public static void func_179084_k() {}
    public static void func_187428_a(SourceFactor a, DestFactor b, SourceFactor c, DestFactor d) {}
    public static void func_179112_b(int src, int dst) {}
    public static void func_187441_d(float width) {}
    public static void func_179090_x() {}
    public static void func_179098_w() {}
    public static void func_179132_a(boolean flag) {}
    public static void func_179140_f() {}
    public static void func_179145_e() {}
    public static void func_179097_i() {}
    public static void func_179126_j() {}
    public static void func_179129_p() {}
    public static void func_179089_o() {}
    public static void func_179109_b(float x, float y, float z) {}
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}
    public static void func_179131_c(float r, float g, float b, float a) {}
}
