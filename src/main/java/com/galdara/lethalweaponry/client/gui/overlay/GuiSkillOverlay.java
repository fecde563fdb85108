/*
 * Draws up to three HUD gauges after the crosshair element renders. Each is placed at the screen
 * centre plus its ClientConfig offset and chosen by the main-hand item: a Blood Pact bar for a
 * katana, a cooldown bar for a war hammer whose NBT holds LastSkillTime, and an essence bar for a
 * scythe. The private draw helpers clamp progress to 0..1. The public renderDummy methods draw the
 * same shapes at fixed fills of 0.6, 0.5 and 0.7.
 */
package com.galdara.lethalweaponry.client.gui.overlay;

import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;
import com.galdara.lethalweaponry.effects.BloodPactEffect;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.item.warhammer.WarHammerItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * In-game HUD at ClientConfig.hud* (relative to the screen centre): Blood Pact time or cooldown, the war hammer's
 * skill cooldown and the scythe's essence.
 */
public class GuiSkillOverlay {

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires once for each overlay element, so filtering to CROSSHAIRS draws the gauges
        // once per frame.
        if (event.getType() != RenderGameOverlayEvent.ElementType.CROSSHAIRS) return;
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        // Returns early when the client has no player, before any capability or item lookup.
        if (player == null) return;
        ScaledResolution res = event.getResolution();
        int cx = res.func_78326_a() / 2, cy = res.func_78328_b() / 2;
        ItemStack main = player.func_184614_ca();

        IBloodPactCapability cap = player.getCapability(IBloodPactCapability.CAPABILITY, null);
        // Needs the client toggle, a katana in hand and a capability that getCapability actually
        // returned.
        if (ClientConfig.bloodPactEnabled && main.func_77973_b() instanceof KatanaItem && cap != null) {
            BloodPactEffect pact = cap.getBloodPactEffect();
            if (pact.isActive()) {
                // While the pact is active the fill shrinks with the time left: 30 of 120 ticks
                // left fills a quarter.
                renderBloodPact(cx + ClientConfig.hudBloodPactX, cy + ClientConfig.hudBloodPactY, (float) pact.getRemainingTicks() / pact.getMaxDurationTicks(), 0xFFB71C1C);
            } else if (pact.getCooldownTicks() > 0) {
                // During the cooldown the fill grows as the cooldown runs out: 90 of 120 ticks
                // left gives 1 - 0.75 = 0.25. Nothing is drawn when the pact is neither active nor
                // cooling down.
                renderBloodPact(cx + ClientConfig.hudBloodPactX, cy + ClientConfig.hudBloodPactY, 1f - (float) pact.getCooldownTicks() / pact.getMaxCooldownTicks(), 0xFF555560);
            }
        }
        if (main.func_77973_b() instanceof WarHammerItem && main.func_77942_o() && main.func_77978_p().func_74764_b("LastSkillTime")) {
            WarHammerConfig.WarHammerMaterialEntry entry = WarHammerConfig.getMaterial(((WarHammerItem) main.func_77973_b()).getMaterialName());
            // Ticks since the skill was used, found by subtracting the stamp stored in the stack's
            // NBT from the world's long tick counter.
            long elapsed = mc.field_71441_e.func_82737_E() - main.func_77978_p().func_74763_f("LastSkillTime");
            // The bar shows only while the cooldown runs and fills as elapsed nears skillCooldown,
            // so 50 of 100 ticks draws half. A material with no WarHammerConfig entry shows
            // nothing.
            if (entry != null && elapsed < entry.data.skillCooldown) {
                renderWarhammer(cx + ClientConfig.hudWarHammerX, cy + ClientConfig.hudWarHammerY, (float) elapsed / entry.data.skillCooldown);
            }
        }
        if (main.func_77973_b() instanceof ScytheItem) {
            ScytheItem scythe = (ScytheItem) main.func_77973_b();
            ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(scythe.getMaterialName());
            // Falls back to 100 when the material has no config entry; Math.max(1, max) keeps a
            // configured max of 0 from dividing by zero.
            int max = entry != null ? entry.scythe.maxEssence : 100;
            renderScytheEssence(cx + ClientConfig.hudScytheX, cy + ClientConfig.hudScytheY, (float) scythe.getEssence(main) / Math.max(1, max));
        }
    }

    /**
     * Draws a 16 px square whose 14 px interior fills from the bottom; 0.6 gives round(8.4) = 8
     * px.
     */
    private static void renderBloodPact(int x, int y, float progress, int color) {
        Gui.func_73734_a(x, y, x + 16, y + 16, 0x88000000);
        int fill = Math.round(14 * Math.max(0f, Math.min(1f, progress)));
        Gui.func_73734_a(x + 1, y + 15 - fill, x + 15, y + 15, color);
    }

    private static void renderWarhammer(int x, int y, float progress) {
        Gui.func_73734_a(x, y, x + 52, y + 24, 0x88000000);
        // A strip 4 px high runs along the bottom of a 52x24 box and is up to 48 px wide; 0.5
        // gives 24 px.
        Gui.func_73734_a(x + 2, y + 18, x + 2 + Math.round(48 * Math.max(0f, Math.min(1f, progress))), y + 22, 0xFFFFB300);
    }

    private static void renderScytheEssence(int x, int y, float fraction) {
        Gui.func_73734_a(x, y, x + 8, y + 30, 0x88000000);
        // Fills the 28 px interior of an 8x30 column from the bottom; 0.7 gives round(19.6) = 20
        // px.
        int fill = Math.round(28 * Math.max(0f, Math.min(1f, fraction)));
        Gui.func_73734_a(x + 1, y + 29 - fill, x + 7, y + 29, 0xFF7E57C2);
    }

    public static void renderDummyBloodPact(int x, int y) { renderBloodPact(x, y, 0.6f, 0xFFB71C1C); }

    public static void renderDummyWarhammer(int x, int y) { renderWarhammer(x, y, 0.5f); }

    public static void renderDummyScytheEssence(int x, int y) { renderScytheEssence(x, y, 0.7f); }
}
