// Stand-in (stubs/) for Minecraft 1.12.2: a vanilla button.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146120_f, field_146121_g, field_146128_h, field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        field_146127_k = id; field_146128_h = x; field_146129_i = y; field_146120_f = width; field_146121_g = height; field_146126_j = text;
    }

    /**
     * Draws nothing here, while the game draws the button texture and label.
     */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {}

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
