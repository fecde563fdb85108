/*
 * Reads a changelog text resource from the classpath once, in the constructor, into a list of
 * lines, then draws every line in a panel above a back button. getLines exposes that same list.
 */
package com.galdara.lethalweaponry.client.gui;

import com.galdara.x4ui.client.gui.base.GuiBaseScreen;
import com.galdara.x4ui.client.gui.component.GuiButton;
import com.galdara.x4ui.client.gui.component.GuiPanel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.resources.I18n;

/**
 * The changelog, read from assets/lethalweaponry/changelog.txt.
 */
public class GuiChangelogScreen extends GuiBaseScreen {
    private final List<String> lines = new ArrayList<>();

    public GuiChangelogScreen(GuiScreen parent) {
        super(parent, I18n.func_135052_a("gui.lethalweaponry.changelog"));
        // A missing resource gives null and leaves the list empty, so the panel draws nothing and
        // no error line is added.
        InputStream in = GuiChangelogScreen.class.getClassLoader().getResourceAsStream("assets/lethalweaponry/changelog.txt");
        if (in != null) {
            // Decoded as UTF-8; try-with-resources closes the reader, and the stream it wraps, on
            // both the normal and the failing path.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) lines.add(line);
            } catch (Exception e) {
                // Lines read before the failure stay in the list, and the error text is appended
                // after them.
                lines.add("Could not read the changelog: " + e.getMessage());
            }
        }
    }

    public List<String> getLines() { return lines; }

    @Override
    protected void initComponents() {
        // The panel keeps a 10 px margin at each side and starts at y 24, under the title. Its
        // height leaves 32 px at the bottom, where the back button sits at height minus 26.
        rootPanel.addChild(new GuiPanel(10, 24, field_146294_l - 20, field_146295_m - 56) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
                // Lines are drawn 11 px apart from the panel's top-left corner, one per list
                // entry.
                for (int i = 0; i < lines.size(); i++) drawString(lines.get(i), getAbsoluteX(), getAbsoluteY() + i * 11, 0xFFE0E0E6);
            }
        });
        rootPanel.addChild(new GuiButton(10, field_146295_m - 26, 90, 18, I18n.func_135052_a("gui.lethalweaponry.back"), this::closeScreen));
    }
}
