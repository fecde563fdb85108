// Stand-in (stubs/) for Forge 1.12.2: fired for each mouse event while no screen is open.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    private final int button;
    private final boolean buttonstate;
    public MouseEvent(int button, boolean buttonstate) { this.button = button; this.buttonstate = buttonstate; }
    public int getButton() { return button; }
    public boolean isButtonstate() { return buttonstate; }
}
