// Stand-in (stubs/) for Minecraft 1.12.2's world renderer (a renderer).
package net.minecraft.client.renderer;

import net.minecraft.util.math.AxisAlignedBB;

public class RenderGlobal {
    public static void func_189697_a(AxisAlignedBB box, float red, float green, float blue, float alpha) {}
}
