// Stand-in (stubs/) for Minecraft 1.12.2: math helpers.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Exact Math.sin; Minecraft reads a 65536-entry table, so results differ slightly.
     */
    public static float func_76126_a(float value) { return (float) Math.sin(value); }
    public static float func_76134_b(float value) { return (float) Math.cos(value); }
    public static float func_76129_c(float value) { return (float) Math.sqrt(value); }
    public static int func_76128_c(double value) { int i = (int) value; return value < i ? i - 1 : i; }
    public static float func_76131_a(float num, float min, float max) { return num < min ? min : (num > max ? max : num); }

    public static int func_181758_c(float hue, float saturation, float value) {
        int rgb = java.awt.Color.HSBtoRGB(hue, saturation, value);
        return rgb & 0xFFFFFF;
    }
}
