// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a component holding children, stacked when it has a flex direction.
package com.galdara.x4ui.client.gui.component;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.galdara.x4ui.client.gui.component.layout.FlexDirection;

public class GuiPanel extends GuiComponent {
    protected final List<GuiComponent> children = new ArrayList<>();
    private FlexDirection flexDirection = FlexDirection.NONE;
    private int gap;

    public GuiPanel(int x, int y, int width, int height) { super(x, y, width, height); }

    public void addChild(GuiComponent child) { child.parent = this; children.add(child); layout(); }
    public void clearChildren() { children.clear(); }
    public List<GuiComponent> getChildren() { return children; }
    public void setFlexDirection(FlexDirection direction) { flexDirection = direction; layout(); }
    public void setGap(int gap) { this.gap = gap; layout(); }

    protected void layout() {
        int cursor = 0;
        for (GuiComponent c : children) {
            if (flexDirection == FlexDirection.VERTICAL) { c.y = cursor; cursor += c.getHeight() + gap; }
            else if (flexDirection == FlexDirection.HORIZONTAL) { c.x = cursor; cursor += c.getWidth() + gap; }
        }
    }

    private List<GuiComponent> byLayer() {
        List<GuiComponent> sorted = new ArrayList<>(children);
        sorted.sort(Comparator.comparingInt(GuiComponent::getLayer));
        return sorted;
    }

    @Override
    public void tick(float deltaTime) {
        for (GuiComponent c : new ArrayList<>(children)) c.tick(deltaTime);
        layout();
    }

    @Override
    public void render(int mouseX, int mouseY, float partialTicks) {
        renderSelf(mouseX, mouseY, partialTicks);
        for (GuiComponent c : byLayer()) c.render(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        List<GuiComponent> sorted = byLayer();
        for (int i = sorted.size() - 1; i >= 0; i--) if (sorted.get(i).onMouseClick(mouseX, mouseY, mouseButton)) return true;
        return false;
    }

    @Override
    public boolean onMouseRelease(int mouseX, int mouseY, int state) {
        boolean any = false;
        for (GuiComponent c : new ArrayList<>(children)) any |= c.onMouseRelease(mouseX, mouseY, state);
        return any;
    }

    @Override
    public boolean onMouseDrag(int mouseX, int mouseY, int button, long time) {
        for (GuiComponent c : new ArrayList<>(children)) if (c.onMouseDrag(mouseX, mouseY, button, time)) return true;
        return false;
    }

    @Override
    public boolean onMouseScroll(int mouseX, int mouseY, int amount) {
        for (GuiComponent c : new ArrayList<>(children)) if (c.onMouseScroll(mouseX, mouseY, amount)) return true;
        return false;
    }

    @Override
    public boolean onKeyPress(char typedChar, int keyCode) {
        for (GuiComponent c : new ArrayList<>(children)) if (c.onKeyPress(typedChar, keyCode)) return true;
        return false;
    }
}
