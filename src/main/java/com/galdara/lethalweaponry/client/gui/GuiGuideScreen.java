/*
 * Shows one button per weapon id down the left side. A click sets page, and the right panel looks
 * up that page's description lang entry on each render, splitting it at a literal backslash-n into
 * lines. page starts at the first weapon.
 */
package com.galdara.lethalweaponry.client.gui;

import com.galdara.x4ui.client.gui.base.GuiBaseScreen;
import com.galdara.x4ui.client.gui.component.GuiButton;
import com.galdara.x4ui.client.gui.component.GuiPanel;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * The weapons' guide: one page a weapon, from their lang descriptions.
 */
public class GuiGuideScreen extends GuiBaseScreen {
    private static final String[] WEAPONS = {"warhammer", "katana", "scythe", "chainblade"};
    private String page = WEAPONS[0];

    public GuiGuideScreen(GuiScreen parent) {
        super(parent, "LethalWeaponry - Guide");
    }

    public String getPage() { return page; }

    @Override
    protected void initComponents() {
        for (int i = 0; i < WEAPONS.length; i++) {
            // Copied into a local so that each lambda captures its own weapon id rather than the
            // loop index.
            String weapon = WEAPONS[i];
            // Buttons step down 22 px from y 30, so the fourth sits at 30 + 3 * 22 = 96.
            rootPanel.addChild(new GuiButton(10, 30 + i * 22, 90, 18, I18n.func_135052_a("gui.lethalweaponry.guide." + weapon), () -> page = weapon));
        }
        rootPanel.addChild(new GuiPanel(110, 30, field_146294_l - 120, field_146295_m - 60) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                // Looked up on every frame, so a page change shows on the next render without
                // rebuilding the components.
                String[] lines = I18n.func_135052_a("tooltip.lethalweaponry.desc." + page).split("\\\\n");
                for (int i = 0; i < lines.length; i++) drawString(lines[i], getAbsoluteX(), getAbsoluteY() + i * 12, 0xFFE0E0E6);
            }
        });
        rootPanel.addChild(new GuiButton(10, field_146295_m - 26, 90, 18, I18n.func_135052_a("gui.lethalweaponry.back"), this::closeScreen));
    }
}
