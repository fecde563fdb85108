/*
 * Holds a katana's Blood Pact parameters, with defaults set in the field initialisers. fromJson
 * starts from a fresh instance and overwrites only the keys present in the object. toJson writes
 * all ten keys, so toJson(fromJson(x)) always holds every key.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

/**
 * Blood Pact values of a katana (durations in ticks).
 */
public class BloodPactConfig {
    public float range = 8f;
    public float drainPercent = 0.15f;
    public float tetherBreakDistance = 12f;
    public float fieldRadius = 5f;
    public float repulsionForce = 0.2f;
    public float attractionForce = 0.03f;
    /**
     * These counts are in ticks, as the class note says; 40 ticks is 2 seconds at Minecraft's 20
     * ticks per second.
     */
    public int hitBonusTicks = 40;
    public int damagePenaltyTicks = 40;
    public int maxTargets = 3;
    public float aoeAttackSize = 1.5f;

    /**
     * A null object yields all defaults. Values are copied without range checks, so a maxTargets
     * of 0, for example, is kept.
     */
    public static BloodPactConfig fromJson(JsonObject json) {
        BloodPactConfig c = new BloodPactConfig();
        if (json == null) return c;
        if (json.has("range")) c.range = json.get("range").getAsFloat();
        if (json.has("drainPercent")) c.drainPercent = json.get("drainPercent").getAsFloat();
        if (json.has("tetherBreakDistance")) c.tetherBreakDistance = json.get("tetherBreakDistance").getAsFloat();
        if (json.has("fieldRadius")) c.fieldRadius = json.get("fieldRadius").getAsFloat();
        if (json.has("repulsionForce")) c.repulsionForce = json.get("repulsionForce").getAsFloat();
        if (json.has("attractionForce")) c.attractionForce = json.get("attractionForce").getAsFloat();
        if (json.has("hitBonusTicks")) c.hitBonusTicks = json.get("hitBonusTicks").getAsInt();
        if (json.has("damagePenaltyTicks")) c.damagePenaltyTicks = json.get("damagePenaltyTicks").getAsInt();
        if (json.has("maxTargets")) c.maxTargets = json.get("maxTargets").getAsInt();
        if (json.has("aoeAttackSize")) c.aoeAttackSize = json.get("aoeAttackSize").getAsFloat();
        return c;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("range", range);
        json.addProperty("drainPercent", drainPercent);
        json.addProperty("tetherBreakDistance", tetherBreakDistance);
        json.addProperty("fieldRadius", fieldRadius);
        json.addProperty("repulsionForce", repulsionForce);
        json.addProperty("attractionForce", attractionForce);
        json.addProperty("hitBonusTicks", hitBonusTicks);
        json.addProperty("damagePenaltyTicks", damagePenaltyTicks);
        json.addProperty("maxTargets", maxTargets);
        json.addProperty("aoeAttackSize", aoeAttackSize);
        return json;
    }
}
