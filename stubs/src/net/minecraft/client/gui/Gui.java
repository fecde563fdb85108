// Stand-in (stubs/) for Minecraft 1.12.2: GUI drawing helpers (a renderer).
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}
}
