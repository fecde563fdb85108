/*
 * Connects the mod list's Config button to GuiConfigScreen: hasConfigGui returns true,
 * createConfigGui builds that screen with the current screen as its parent, and initialize does
 * nothing.
 */
package com.galdara.lethalweaponry.client.gui;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

/**
 * The mod list's Config button opens the configuration screen.
 */
public class GuiFactory implements IModGuiFactory {
    @Override
    public void initialize(Minecraft minecraftInstance) {}

    @Override
    public boolean hasConfigGui() { return true; }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) { return new GuiConfigScreen(parentScreen); }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() { return null; }
}
