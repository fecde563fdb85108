/*
 * Draws a small cooldown box beside the crosshair for each hand that holds a Chain Blade. The
 * overlay handler picks the held stacks and screen position, renderCooldownForStack turns the
 * stack's stored throw time into a 0–1 progress value, and renderCooldownUI builds a 16x16
 * component that draws the box. renderDummyCooldown draws the same box at fixed half progress,
 * with no player or world involved.
 */
package com.galdara.lethalweaponry.client.gui.overlay;

import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;
import com.galdara.x4ui.client.gui.component.GuiComponent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Handles rendering the cooldown UI for Chain Blades.
 */
public class GuiChainBladeCooldown {

    private final Minecraft mc = Minecraft.func_71410_x();

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Drawing only after the crosshair element means the box is drawn once per frame, placed
        // relative to the screen centre.
        if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) {
            return;
        }

        EntityPlayer player = mc.field_71439_g;
        if (player == null) {
            return;
        }

        ScaledResolution res = event.getResolution();
        int cx = res.func_78326_a() / 2;
        int cy = res.func_78328_b() / 2;

        ItemStack main = player.func_184614_ca();
        ItemStack off = player.func_184592_cb();

        boolean hasMain = !main.func_190926_b() && main.func_77973_b() instanceof ChainBladeItem;
        boolean hasOff = !off.func_190926_b() && off.func_77973_b() instanceof ChainBladeItem;

        if (hasMain) {
            renderCooldownForStack(main, cx + ClientConfig.hudChainBladeX, cy + ClientConfig.hudChainBladeY, event.getPartialTicks());
        }
        // The off-hand box is mirrored to the left; subtracting the 16-pixel box width puts its
        // right edge hudChainBladeX left of centre. With centre 200 and offset 10, the main box
        // starts at 210 and the off-hand box at 174.
        if (hasOff) {
            // Off-hand is on the Left side
            renderCooldownForStack(off, cx - ClientConfig.hudChainBladeX - 16, cy + ClientConfig.hudChainBladeY, event.getPartialTicks());
        }
    }

    private void renderCooldownForStack(ItemStack stack, int x, int y, float partialTicks) {
        // A stack with no tag yields 0, and 0 is read as no throw recorded, so nothing is drawn.
        long lastThrowTime = stack.func_77942_o() ? stack.func_77978_p().func_74763_f("LastThrowTime") : 0;
        if (lastThrowTime == 0) {
            return;
        }

        // World time and the stored throw time are both in ticks, so elapsed can be compared to
        // THROW_COOLDOWN directly.
        long currentTime = mc.field_71441_e.func_82737_E();
        long elapsed = currentTime - lastThrowTime;
        long maxCooldown = ChainBladeItem.THROW_COOLDOWN; // 5 seconds

        if (elapsed >= maxCooldown) {
            return;
        }

        // If THROW_COOLDOWN were 100 and elapsed 25, progress would be 0.25.
        float progress = (float) elapsed / (float) maxCooldown;
        renderCooldownUI(x, y, progress, partialTicks);
    }

    // Renders a sample cooldown at half progress
    public static void renderDummyCooldown(int x, int y) {
        // A throwaway instance is needed because renderCooldownUI is an instance method; partial
        // ticks are 0.
        new GuiChainBladeCooldown().renderCooldownUI(x, y, 0.5f, 0);
    }

    /**
     * Helper method to generate the cooldown UI quad using X4UI components.
     */
    private void renderCooldownUI(int x, int y, float progress, float partialTicks) {
        // We create a single GuiComponent for the background and fill
        GuiComponent bar = new GuiComponent(x, y, 16, 16) {
            @Override
            protected void renderSelf(int mouseX, int mouseY, float pt) {
                // Background Box
                drawRect(this.x, this.y, this.x + width, this.y + height, 0x88000000);
                // Progressive Fill
                int fillHeight = Math.round(14.0f * progress);
                // The fill grows upward from the inner bottom edge: at progress 0.5, fillHeight is
                // 7 and yOffset is 8, so rows 8 to 14 are filled.
                int yOffset = (height - 1) - fillHeight;
                drawRect(this.x + 1, this.y + yOffset, this.x + 15, this.y + 15, 0xAA00C853);
                // Borders (Simple trick: draw 4 thin rects)
                drawRect(this.x, this.y, this.x + width, this.y + 1, 0xFF222228);             // Top
                drawRect(this.x, this.y + 15, this.x + width, this.y + 16, 0xFF222228);      // Bottom
                drawRect(this.x, this.y, this.x + 1, this.y + 16, 0xFF222228);               // Left
                drawRect(this.x + 15, this.y, this.x + width, this.y + 16, 0xFF222228);      // Right
            }
        };

        // The mouse position is passed as 0 because renderSelf never reads it.
        bar.render(0, 0, partialTicks);
    }
}
