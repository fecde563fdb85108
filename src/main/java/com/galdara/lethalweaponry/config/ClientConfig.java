/*
 * Keeps client settings in static fields that start at built-in defaults. load overwrites them
 * from the object that ConfigManager.loadClient returns, section by section and key by key,
 * leaving absent keys untouched. toJson writes every field back under the same section names, plus
 * a configVersion string. Other client code reads the fields directly; GuiSkillOverlay, for
 * example, reads bloodPactEnabled and the hud offsets.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

/**
 * Client-side settings (client.json): particles, visuals, main menu notices and HUD positions
 * (relative to the screen centre).
 */
public class ClientConfig {
    // AOE particles
    public static boolean aoeEnabled = true;
    /**
     * Particle multipliers default to 1, except density at 2; load does not clamp them.
     */
    public static float aoeParticleCountMultiplier = 1.0f;
    public static float aoeParticleDensityMultiplier = 2.0f;
    public static float aoeParticleHeightMultiplier = 1.0f;

    // Combat visuals
    public static boolean bloodPactEnabled = true;
    public static int bloodPactParticleCount = 5;
    public static boolean bleedingParticleEnabled = true;
    public static boolean scytheEnableSkullIndicator = true;

    // UI
    public static int uiOverlayPosition = 0;
    public static boolean showDevWarning = true;
    public static boolean showCompatWarning = true;
    public static boolean showGuideButton = true;
    /**
     * Defaults to the code "es"; load accepts any string here.
     */
    public static String language = "es";
    public static boolean debugModeEnabled = false;

    // HUD
    public static int hudChainBladeX = 14, hudChainBladeY = 5;
    /**
     * Offsets in scaled pixels from the screen centre, where positive y is down: -151, 108 places
     * the Blood Pact gauge 151 px left of the centre and 108 px below it.
     */
    public static int hudBloodPactX = -151, hudBloodPactY = 108;
    public static int hudWarHammerX = 208, hudWarHammerY = 119;
    public static int hudScytheX = -4, hudScytheY = 80;

    public static void load() {
        JsonObject json = ConfigManager.loadClient();
        // With no file object, every field keeps its current value, so the defaults or the values
        // from an earlier load stand.
        if (json == null) return;

        // obj gives null for a missing or non-object section, which skips that whole block.
        JsonObject aoe = obj(json, "aoeParticles");
        if (aoe != null) {
            if (aoe.has("aoeEnabled")) aoeEnabled = aoe.get("aoeEnabled").getAsBoolean();
            if (aoe.has("aoeParticleCountMultiplier")) aoeParticleCountMultiplier = aoe.get("aoeParticleCountMultiplier").getAsFloat();
            if (aoe.has("aoeParticleDensityMultiplier")) aoeParticleDensityMultiplier = aoe.get("aoeParticleDensityMultiplier").getAsFloat();
            if (aoe.has("aoeParticleHeightMultiplier")) aoeParticleHeightMultiplier = aoe.get("aoeParticleHeightMultiplier").getAsFloat();
        }

        JsonObject combat = obj(json, "combatVisuals");
        if (combat != null) {
            if (combat.has("bloodPactEnabled")) bloodPactEnabled = combat.get("bloodPactEnabled").getAsBoolean();
            if (combat.has("bloodPactParticleCount")) bloodPactParticleCount = combat.get("bloodPactParticleCount").getAsInt();
            if (combat.has("bleedingParticleEnabled")) bleedingParticleEnabled = combat.get("bleedingParticleEnabled").getAsBoolean();
            if (combat.has("scytheEnableSkullIndicator")) scytheEnableSkullIndicator = combat.get("scytheEnableSkullIndicator").getAsBoolean();
        }

        JsonObject ui = obj(json, "ui");
        if (ui != null) {
            if (ui.has("uiOverlayPosition")) uiOverlayPosition = ui.get("uiOverlayPosition").getAsInt();
            if (ui.has("showDevWarning")) showDevWarning = ui.get("showDevWarning").getAsBoolean();
            if (ui.has("showCompatWarning")) showCompatWarning = ui.get("showCompatWarning").getAsBoolean();
            if (ui.has("showGuideButton")) showGuideButton = ui.get("showGuideButton").getAsBoolean();
            if (ui.has("language")) language = ui.get("language").getAsString();
            // The key debugMode maps to debugModeEnabled, unlike the other fields, whose names
            // match their keys.
            if (ui.has("debugMode")) debugModeEnabled = ui.get("debugMode").getAsBoolean();
        }

        JsonObject hud = obj(json, "hud");
        if (hud != null) {
            // HUD keys drop the hud prefix, so chainBladeX maps to hudChainBladeX.
            if (hud.has("chainBladeX")) hudChainBladeX = hud.get("chainBladeX").getAsInt();
            if (hud.has("chainBladeY")) hudChainBladeY = hud.get("chainBladeY").getAsInt();
            if (hud.has("bloodPactX")) hudBloodPactX = hud.get("bloodPactX").getAsInt();
            if (hud.has("bloodPactY")) hudBloodPactY = hud.get("bloodPactY").getAsInt();
            if (hud.has("warHammerX")) hudWarHammerX = hud.get("warHammerX").getAsInt();
            if (hud.has("warHammerY")) hudWarHammerY = hud.get("warHammerY").getAsInt();
            if (hud.has("scytheX")) hudScytheX = hud.get("scytheX").getAsInt();
            if (hud.has("scytheY")) hudScytheY = hud.get("scytheY").getAsInt();
        }
    }

    /**
     * Guards getAsJsonObject, which throws for a non-object element; a section given as a number,
     * for example, counts as absent.
     */
    private static JsonObject obj(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : null;
    }

    /**
     * Writes every field, including those load skipped, so a partial file read in comes back out
     * complete.
     */
    public static JsonObject toJson() {
        JsonObject json = new JsonObject();
        // ConfigUpdater reads this configVersion key and moves aside files whose value differs
        // from the version it is given.
        json.addProperty("configVersion", "r1.0b10");

        JsonObject aoe = new JsonObject();
        aoe.addProperty("aoeEnabled", aoeEnabled);
        aoe.addProperty("aoeParticleCountMultiplier", aoeParticleCountMultiplier);
        aoe.addProperty("aoeParticleDensityMultiplier", aoeParticleDensityMultiplier);
        aoe.addProperty("aoeParticleHeightMultiplier", aoeParticleHeightMultiplier);
        json.add("aoeParticles", aoe);

        JsonObject combat = new JsonObject();
        combat.addProperty("bloodPactEnabled", bloodPactEnabled);
        combat.addProperty("bloodPactParticleCount", bloodPactParticleCount);
        combat.addProperty("bleedingParticleEnabled", bleedingParticleEnabled);
        combat.addProperty("scytheEnableSkullIndicator", scytheEnableSkullIndicator);
        json.add("combatVisuals", combat);

        JsonObject ui = new JsonObject();
        ui.addProperty("uiOverlayPosition", uiOverlayPosition);
        ui.addProperty("showDevWarning", showDevWarning);
        ui.addProperty("showCompatWarning", showCompatWarning);
        ui.addProperty("showGuideButton", showGuideButton);
        ui.addProperty("language", language);
        ui.addProperty("debugMode", debugModeEnabled);
        json.add("ui", ui);

        JsonObject hud = new JsonObject();
        hud.addProperty("chainBladeX", hudChainBladeX);
        hud.addProperty("chainBladeY", hudChainBladeY);
        hud.addProperty("bloodPactX", hudBloodPactX);
        hud.addProperty("bloodPactY", hudBloodPactY);
        hud.addProperty("warHammerX", hudWarHammerX);
        hud.addProperty("warHammerY", hudWarHammerY);
        hud.addProperty("scytheX", hudScytheX);
        hud.addProperty("scytheY", hudScytheY);
        json.add("hud", hud);
        return json;
    }
}
