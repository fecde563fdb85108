// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: an on/off switch with a label.
package com.galdara.x4ui.client.gui.component;

import java.util.function.Consumer;

public class GuiToggle extends GuiComponent {
    protected String label;
    protected boolean state;
    private final Consumer<Boolean> onChange;

    public GuiToggle(int x, int y, int width, int height, String label, boolean state, Consumer<Boolean> onChange) {
        super(x, y, width, height); this.label = label; this.state = state; this.onChange = onChange;
    }

    public boolean getState() { return state; }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0 || !isMouseOver(mouseX, mouseY)) return false;
        state = !state;
        if (onChange != null) onChange.accept(state);
        return true;
    }
}
