// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a button that runs its action on a left click.
package com.galdara.x4ui.client.gui.component;

public class GuiButton extends GuiComponent {
    private String text;
    private Runnable onClick;

    public GuiButton(int x, int y, int width, int height, String text, Runnable onClick) { super(x, y, width, height); this.text = text; this.onClick = onClick; }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setOnClick(Runnable onClick) { this.onClick = onClick; }

    @Override
    protected void renderSelf(int mouseX, int mouseY, float partialTicks) {
        drawRect(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 0xFF16161E);
        drawString(text, getAbsoluteX() + 4, getAbsoluteY() + 4, 0xFFFFFFFF);
    }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0 || !isMouseOver(mouseX, mouseY)) return false;
        if (onClick != null) onClick.run();
        return true;
    }
}
