/*
 * Holds four war hammer ability values and converts them to and from JSON. fromJson fills each
 * missing key with its own default, and toJson writes all four back.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

/**
 * War hammer skill values: the area hit and the stuns (ticks).
 */
public class WarHammerAbilities {
    public float aoeRadius;
    public float aoeDamage;
    public int stunDuration;
    public int aoeStunDuration;

    public WarHammerAbilities(float aoeRadius, float aoeDamage, int stunDuration, int aoeStunDuration) {
        this.aoeRadius = aoeRadius;
        this.aoeDamage = aoeDamage;
        this.stunDuration = stunDuration;
        this.aoeStunDuration = aoeStunDuration;
    }

    public static WarHammerAbilities fromJson(JsonObject json) {
        // With no abilities object at all, the values are radius 3.0, damage 4.0, stun 40 and area
        // stun 20.
        if (json == null) return new WarHammerAbilities(3.0f, 4.0f, 40, 20);
        // Each key falls back on its own, so {"aoeRadius":5} yields radius 5.0 with the other
        // three at their defaults.
        return new WarHammerAbilities(
                json.has("aoeRadius") ? json.get("aoeRadius").getAsFloat() : 3.0f,
                json.has("aoeDamage") ? json.get("aoeDamage").getAsFloat() : 4.0f,
                json.has("stunDuration") ? json.get("stunDuration").getAsInt() : 40,
                json.has("aoeStunDuration") ? json.get("aoeStunDuration").getAsInt() : 20);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("aoeRadius", aoeRadius);
        json.addProperty("aoeDamage", aoeDamage);
        json.addProperty("stunDuration", stunDuration);
        json.addProperty("aoeStunDuration", aoeStunDuration);
        return json;
    }
}
