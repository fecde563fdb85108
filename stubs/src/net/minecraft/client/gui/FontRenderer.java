// Stand-in (stubs/) for Minecraft 1.12.2: the font (a renderer: 6 pixels a character).
package net.minecraft.client.gui;

import net.minecraft.util.text.TextFormatting;

public class FontRenderer {
    public int field_78288_b = 9;
    public int func_78256_a(String text) { return text == null ? 0 : TextFormatting.func_110646_a(text).length() * 6; }
    public int func_175063_a(String text, float x, float y, int color) { return (int) x + func_78256_a(text); }
}
