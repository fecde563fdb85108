// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a panel whose content scrolls vertically.
package com.galdara.x4ui.client.gui.component;

import com.galdara.x4ui.client.gui.component.layout.FlexDirection;

public class GuiScrollPanel extends GuiPanel {
    private final GuiPanel contentPanel;
    private float scrollY, targetScrollY;

    public GuiScrollPanel(int x, int y, int width, int height) {
        super(x, y, width, height);
        contentPanel = new GuiPanel(0, 0, width, 0);
        contentPanel.setFlexDirection(FlexDirection.VERTICAL);
        super.addChild(contentPanel);
    }

    public GuiPanel getContentPanel() { return contentPanel; }
    @Override public void addChild(GuiComponent child) { contentPanel.addChild(child); }
    @Override public void clearChildren() { contentPanel.clearChildren(); }
    public float getScrollY() { return scrollY; }
    public void setScrollY(float v) { scrollY = v; }
    public float getTargetScrollY() { return targetScrollY; }
    public void setTargetScrollY(float v) { targetScrollY = v; }

    private int contentHeight() {
        int h = 0;
        for (GuiComponent c : contentPanel.getChildren()) h = Math.max(h, c.y + c.getHeight());
        return h;
    }

    @Override
    public void tick(float deltaTime) {
        super.tick(deltaTime);
        targetScrollY = Math.max(0, Math.min(targetScrollY, Math.max(0, contentHeight() - height)));
        scrollY += (targetScrollY - scrollY) * Math.min(1.0F, 20.0F * deltaTime);
        if (Math.abs(scrollY - targetScrollY) < 0.5F) scrollY = targetScrollY;
        contentPanel.setY(-Math.round(scrollY));
        contentPanel.setHeight(contentHeight());
    }

    @Override
    public boolean onMouseScroll(int mouseX, int mouseY, int amount) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        targetScrollY -= amount;
        return true;
    }
}
