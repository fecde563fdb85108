/*
 * Holds a katana's bleeding parameters and converts them to and from JSON. Any absent key takes
 * its default: 3 levels, 100, 1.0, 20 and 60. toJson writes all five keys, so converting any
 * object in and back out yields a complete one.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

/**
 * Bleeding values of a katana (durations in ticks).
 */
public class BleedingConfig {
    public int maxLevels;
    public int baseDuration;
    public float damagePerLevel;
    public int tickInterval;
    public int decayTicks;

    public BleedingConfig(int maxLevels, int baseDuration, float damagePerLevel, int tickInterval, int decayTicks) {
        this.maxLevels = maxLevels;
        this.baseDuration = baseDuration;
        this.damagePerLevel = damagePerLevel;
        this.tickInterval = tickInterval;
        this.decayTicks = decayTicks;
    }

    public static BleedingConfig fromJson(JsonObject json) {
        // A null object gives the full default set, the same values as the per-key fallbacks
        // below.
        if (json == null) return new BleedingConfig(3, 100, 1.0f, 20, 60);
        // Present keys are taken as they are, with no range check, so values such as 0 or negative
        // numbers reach the config unchanged.
        return new BleedingConfig(
                json.has("maxLevels") ? json.get("maxLevels").getAsInt() : 3,
                json.has("baseDuration") ? json.get("baseDuration").getAsInt() : 100,
                json.has("damagePerLevel") ? json.get("damagePerLevel").getAsFloat() : 1.0f,
                json.has("tickInterval") ? json.get("tickInterval").getAsInt() : 20,
                json.has("decayTicks") ? json.get("decayTicks").getAsInt() : 60);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("maxLevels", maxLevels);
        json.addProperty("baseDuration", baseDuration);
        json.addProperty("damagePerLevel", damagePerLevel);
        json.addProperty("tickInterval", tickInterval);
        json.addProperty("decayTicks", decayTicks);
        return json;
    }
}
