// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a one-line text field; a click focuses it, typed characters go in while it has focus.
package com.galdara.x4ui.client.gui.component;

import org.lwjgl.input.Keyboard;

public class GuiTextInput extends GuiComponent {
    private String text = "";
    private String placeholder = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextInput(int x, int y, int width, int height) { super(x, y, width, height); }

    public String getText() { return text; }
    public void setText(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }
    public void setPlaceholder(String placeholder) { this.placeholder = placeholder; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public boolean isFocused() { return focused; }
    public void requestFocus() { focused = true; }

    @Override
    public boolean onMouseClick(int mouseX, int mouseY, int mouseButton) {
        focused = isMouseOver(mouseX, mouseY);
        return focused;
    }

    @Override
    public boolean onKeyPress(char typedChar, int keyCode) {
        if (!focused) return false;
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && text.length() < maxLength) {
            text += typedChar;
            return true;
        }
        return false;
    }
}
