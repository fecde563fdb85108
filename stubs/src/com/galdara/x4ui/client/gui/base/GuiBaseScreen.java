// Stand-in (stubs/) for x4ui, the UI library LethalWeaponry requires: a screen built from components under one root panel, ticked and drawn each frame,
// with mouse and keys handed to them; Escape or closeScreen() goes back to the parent screen.
package com.galdara.x4ui.client.gui.base;

import java.util.ArrayList;
import java.util.List;

import com.galdara.x4ui.client.gui.component.GuiComponent;
import com.galdara.x4ui.client.gui.component.GuiPanel;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.input.Keyboard;

public abstract class GuiBaseScreen extends GuiScreen {
    public static float deltaTime = 0.05F;
    public static int currentScaleFactor = 1;

    protected final GuiScreen parentScreen;
    protected final String title;
    protected final List<GuiComponent> components = new ArrayList<>();
    protected GuiPanel rootPanel;
    protected float animationProgress;
    private long lastFrame;

    public GuiBaseScreen(GuiScreen parentScreen, String title) { this.parentScreen = parentScreen; this.title = title; }

    protected abstract void initComponents();

    @Override
    public void func_73866_w_() {
        currentScaleFactor = new ScaledResolution(field_146297_k).func_78325_e();
        rootPanel = new GuiPanel(0, 0, field_146294_l, field_146295_m);
        initComponents();
    }

    protected void drawTitle() { field_146289_q.func_175063_a(title, field_146294_l / 2.0F - field_146289_q.func_78256_a(title) / 2.0F, 8, 0xFFFFFF); }
    protected void updateAnimation() { animationProgress = Math.min(1.0F, animationProgress + deltaTime * 5.0F); }

    public void closeScreen() { field_146297_k.func_147108_a(parentScreen); }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        long now = System.nanoTime();
        deltaTime = lastFrame == 0L ? 0.05F : Math.max(0.016F, Math.min(0.1F, (now - lastFrame) / 1.0E9F));
        lastFrame = now;
        rootPanel.tick(deltaTime);
        for (GuiComponent c : new ArrayList<>(components)) c.tick(deltaTime);
        rootPanel.render(mouseX, mouseY, partialTicks);
        for (GuiComponent c : new ArrayList<>(components)) c.render(mouseX, mouseY, partialTicks);
        drawTitle();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (!rootPanel.onMouseClick(mouseX, mouseY, mouseButton)) {
            for (GuiComponent c : new ArrayList<>(components)) if (c.onMouseClick(mouseX, mouseY, mouseButton)) return;
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) { rootPanel.onMouseRelease(mouseX, mouseY, state); }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long time) { rootPanel.onMouseDrag(mouseX, mouseY, button, time); }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) { closeScreen(); return; }
        rootPanel.onKeyPress(typedChar, keyCode);
    }
}
