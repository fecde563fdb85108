// Stand-in (stubs/) for Forge 1.12.2: fired before a screen is shown; the screen may be swapped.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiOpenEvent extends Event {
    private GuiScreen gui;
    public GuiOpenEvent(GuiScreen gui) { this.gui = gui; }
    public GuiScreen getGui() { return gui; }
    public void setGui(GuiScreen gui) { this.gui = gui; }
}
