/*
 * Shows a titled panel of text lines, centred on the screen, with a button that closes back to the
 * parent screen. The public constructor takes its lines from one lang entry, and subclasses pass
 * their own title key and lines through the protected constructor. initComponents sizes the panel
 * from the line count.
 */
package com.galdara.lethalweaponry.client.gui;

import com.galdara.x4ui.client.gui.base.GuiBaseScreen;
import com.galdara.x4ui.client.gui.component.GuiButton;
import com.galdara.x4ui.client.gui.component.GuiPanel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * A notice over the main menu; its button goes back to the screen it covers.
 */
public class DevWarningOverlay extends GuiBaseScreen {
    private final List<String> lines;

    public DevWarningOverlay(GuiScreen parent) {
        // The Java literal "\\\\n" is the regex \\n, which matches a literal backslash followed by
        // n, so a lang value written as a\nb with a real backslash yields two lines.
        this(parent, "gui.lethalweaponry.dev_warning.title", Arrays.asList(I18n.func_135052_a("gui.lethalweaponry.dev_warning.text").split("\\\\n")));
    }

    protected DevWarningOverlay(GuiScreen parent, String titleKey, List<String> lines) {
        super(parent, I18n.func_135052_a(titleKey));
        this.lines = lines;
    }

    @Override
    protected void initComponents() {
        // Height is 60 px for the title and button plus 12 px per line; three lines give 60 + 36 =
        // 96.
        int w = 300, h = 60 + lines.size() * 12;
        // Centres the panel by halving the leftover space; with field_146294_l at 400 the panel
        // starts at x = (400 - 300) / 2 = 50.
        int x = (field_146294_l - w) / 2, y = (field_146295_m - h) / 2;
        GuiPanel panel = new GuiPanel(x, y, w, h) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                drawRect(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 0xEE0B0B0D);
                drawBorder(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 0xFF00C853);
                drawString(title, getAbsoluteX() + 8, getAbsoluteY() + 8, 0xFFFFFFFF);
                // Lines start 24 px below the top, under the title drawn at 8, and sit 12 px
                // apart, matching the 12 px per line counted in h.
                for (int i = 0; i < lines.size(); i++) drawString(lines.get(i), getAbsoluteX() + 8, getAbsoluteY() + 24 + i * 12, 0xFFB0B0BB);
            }
        };
        // The button is centred at (300 - 100) / 2 = 100 px from the panel's left edge and sits 26
        // px above its bottom.
        panel.addChild(new GuiButton((w - 100) / 2, h - 26, 100, 18, I18n.func_135052_a("gui.lethalweaponry.continue"), this::closeScreen));
        rootPanel.addChild(panel);
    }
}
