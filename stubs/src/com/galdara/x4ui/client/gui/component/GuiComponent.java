// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a component placed relative to its parent, with mouse and key handlers to override.
package com.galdara.x4ui.client.gui.component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public abstract class GuiComponent extends Gui {
    protected int x, y, width, height;
    protected final Minecraft mc = Minecraft.func_71410_x();
    protected GuiComponent parent;
    private String tooltip;
    private int layer;

    public GuiComponent(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getLayer() { return layer; }
    public void setLayer(int layer) { this.layer = layer; }
    public String getTooltip() { return tooltip; }
    public void setTooltip(String tooltip) { this.tooltip = tooltip; }

    public int getAbsoluteX() { return parent == null ? x : parent.getAbsoluteX() + parent.childOffsetX() + x; }
    public int getAbsoluteY() { return parent == null ? y : parent.getAbsoluteY() + parent.childOffsetY() + y; }
    protected int childOffsetX() { return 0; }
    protected int childOffsetY() { return 0; }

    public boolean isMouseOver(int mouseX, int mouseY) {
        int ax = getAbsoluteX(), ay = getAbsoluteY();
        return mouseX >= ax && mouseX < ax + width && mouseY >= ay && mouseY < ay + height;
    }

    public void tick(float deltaTime) {}
    public void render(int mouseX, int mouseY, float partialTicks) { renderSelf(mouseX, mouseY, partialTicks); }
    protected void renderSelf(int mouseX, int mouseY, float partialTicks) {}

    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) { return false; }
    public boolean onMouseRelease(int mouseX, int mouseY, int state) { return false; }
    public boolean onMouseDrag(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) { return false; }
    public boolean onMouseScroll(int mouseX, int mouseY, int amount) { return false; }
    public boolean onKeyPress(char typedChar, int keyCode) { return false; }

    protected void drawRect(int left, int top, int right, int bottom, int color) { Gui.func_73734_a(left, top, right, bottom, color); }
    protected void drawBorder(int left, int top, int right, int bottom, int color) {
        drawRect(left, top, right, top + 1, color);
        drawRect(left, bottom - 1, right, bottom, color);
        drawRect(left, top + 1, left + 1, bottom - 1, color);
        drawRect(right - 1, top + 1, right, bottom - 1, color);
    }
    protected void drawString(String text, int x, int y, int color) { mc.field_71466_p.func_175063_a(text, x, y, color); }
}
