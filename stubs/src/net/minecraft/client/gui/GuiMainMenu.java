// Stand-in (stubs/) for Minecraft 1.12.2: the title screen, with its usual buttons.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {
    @Override
    public void func_73866_w_() {
        // Adds four buttons only; Minecraft's menu also has Options, Language and Realms.
        int j = field_146295_m / 4 + 48;
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, j, 200, 20, "Singleplayer"));
        field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 100, j + 24, 200, 20, "Multiplayer"));
        field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 100, j + 48, 98, 20, "Mods"));
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 2, j + 72 + 12, 98, 20, "Quit Game"));
    }
}
