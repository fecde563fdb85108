// Stand-in (stubs/) for Minecraft 1.12.2: reads the mouse's movement from the device layer.
package net.minecraft.util;

import org.lwjgl.input.Mouse;

public class MouseHelper {
    public int field_74377_a;
    public int field_74375_b;

    public void func_74372_a() { Mouse.setGrabbed(true); }
    public void func_74373_b() { Mouse.setGrabbed(false); }
    public void func_74374_c() { field_74377_a = Mouse.getDX(); field_74375_b = Mouse.getDY(); }
}
