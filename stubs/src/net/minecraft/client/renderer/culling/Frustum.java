// Stand-in (stubs/) for Minecraft 1.12.2: the view frustum (a renderer: it culls nothing).
package net.minecraft.client.renderer.culling;

import net.minecraft.util.math.AxisAlignedBB;

public class Frustum implements ICamera {
    @Override public boolean func_78546_a(AxisAlignedBB box) { return true; }
    @Override public void func_78547_a(double x, double y, double z) {}
}
