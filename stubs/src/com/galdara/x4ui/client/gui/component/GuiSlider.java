// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a slider over a range; clicking or dragging along it sets the value.
package com.galdara.x4ui.client.gui.component;

import java.util.function.Consumer;

public class GuiSlider extends GuiComponent {
    private final String label;
    private final float min, max;
    private final boolean integer;
    private final Consumer<Float> onChange;
    private float value;
    private boolean dragging;

    public GuiSlider(int x, int y, int width, int height, String label, float min, float max, float value, boolean integer, Consumer<Float> onChange) {
        super(x, y, width, height); this.label = label; this.min = min; this.max = max; this.value = value; this.integer = integer; this.onChange = onChange;
    }

    public float getValue() { return value; }

    private void setFromMouse(int mouseX) {
        float f = Math.max(0.0F, Math.min(1.0F, (float) (mouseX - getAbsoluteX()) / (float) width));
        float v = min + f * (max - min);
        if (integer) v = Math.round(v);
        value = v;
        if (onChange != null) onChange.accept(v);
    }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0 || !isMouseOver(mouseX, mouseY)) return false;
        dragging = true;
        setFromMouse(mouseX);
        return true;
    }

    @Override
    public boolean onMouseDrag(int mouseX, int mouseY, int button, long time) {
        if (!dragging) return false;
        setFromMouse(mouseX);
        return true;
    }

    @Override
    public boolean onMouseRelease(int mouseX, int mouseY, int state) {
        boolean was = dragging;
        dragging = false;
        return was;
    }
}
