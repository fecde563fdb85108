/*
 * Hooks the client's main menu to show optional warning overlays and to add a guide button. When
 * the main menu opens, it may be wrapped in a compatibility overlay and then a development
 * overlay, each at most once per handler instance and each only if its client config flag is on.
 * After the menu builds its buttons, a vanilla button is added whose drawing is handed to a
 * separate button component while click handling stays with the vanilla button.
 */
package com.galdara.lethalweaponry.event;

import com.galdara.lethalweaponry.client.gui.CompatWarningOverlay;
import com.galdara.lethalweaponry.client.gui.DevWarningOverlay;
import com.galdara.lethalweaponry.client.gui.GuiGuideScreen;
import com.galdara.lethalweaponry.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class MainMenuHandler {
    /**
     * Flags live on this instance, so "once per session" holds only as long as the same handler
     * stays registered.
     */
    private boolean devWarningShownThisSession = false;
    private boolean compatWarningShownThisSession = false;

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() instanceof GuiMainMenu) {
            GuiScreen gui = event.getGui();

            boolean showCompat = ClientConfig.showCompatWarning && !compatWarningShownThisSession && CompatWarningOverlay.hasCompatNotices();
            if (showCompat) {
                compatWarningShownThisSession = true;
                gui = new CompatWarningOverlay(gui);
            }

            // Checked after the compat overlay, so when both show the result is DevWarningOverlay
            // wrapping CompatWarningOverlay wrapping the menu; on later openings both flags are
            // set and the plain menu is kept.
            boolean showDev = ClientConfig.showDevWarning && !devWarningShownThisSession;
            if (showDev) {
                devWarningShownThisSession = true;
                gui = new DevWarningOverlay(gui);
            }

            // The event's screen is replaced only when at least one overlay was applied.
            if (gui != event.getGui()) {
                event.setGui(gui);
            }
        }
    }

    @SubscribeEvent
    public void onInitGui(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.getGui() instanceof GuiMainMenu && ClientConfig.showGuideButton) {
            GuiButton guideBtn = new GuiButton(9999, 6, 6, 84, 16, "LW Guide") {
                // This component only draws; its action is a no-op because clicks are handled by
                // func_146116_c below.
                private final com.galdara.x4ui.client.gui.component.GuiButton x4Btn = new com.galdara.x4ui.client.gui.component.GuiButton(0, 0, 84, 16, "LW Guide", () -> {});

                // Copies the vanilla button's position and size onto the component every frame, so
                // any change to the vanilla fields shows up in the drawn button; nothing is drawn
                // while field_146125_m is false.
                public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
                    if (!field_146125_m) return;
                    x4Btn.setX(field_146128_h);
                    x4Btn.setY(field_146129_i);
                    x4Btn.setWidth(field_146120_f);
                    x4Btn.setHeight(field_146121_g);
                    
                    x4Btn.tick(0.0f);
                    x4Btn.render(mouseX, mouseY, partialTicks);
                }

                @Override
                public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
                    // The vanilla hit test decides the click; on a hit the guide screen opens with
                    // the main menu as its parent screen.
                    if (super.func_146116_c(mc, mouseX, mouseY)) {
                        mc.func_147108_a(new GuiGuideScreen(event.getGui()));
                        return true;
                    }
                    return false;
                }
            };
            event.getButtonList().add(guideBtn);
        }
    }
}
