// Stand-in (stubs/) for Minecraft 1.12.2: the scaled screen size, as the game works it out from the display and the GUI scale.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth, scaledHeight, scaleFactor;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        int guiScale = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        while (scale < guiScale && mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) scale++;
        scaleFactor = scale;
        scaledWidth = (int) Math.ceil((double) mc.field_71443_c / scale);
        scaledHeight = (int) Math.ceil((double) mc.field_71440_d / scale);
    }

    public int func_78326_a() { return scaledWidth; }
    public int func_78328_b() { return scaledHeight; }
    public int func_78325_e() { return scaleFactor; }
}
