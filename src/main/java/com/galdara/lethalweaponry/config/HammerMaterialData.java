/*
 * Holds one material's weapon stats in internal units and converts them to the file's units.
 * Attack speed is stored as the item modifier and written as modifier + 4, and the skill cooldown
 * is stored in ticks and written in seconds at 20 ticks per second. fromJson fills absent keys
 * with defaults, and toJson writes the same four keys back; name stays outside the JSON.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

/**
 * Base stats of one weapon material. attackSpeed is the item's modifier (the file holds modifier + 4).
 */
public class HammerMaterialData {
    public final String name;
    public float baseDamage;
    public float attackSpeed;
    public int durability;
    public int skillCooldown;

    public HammerMaterialData(String name, float baseDamage, float attackSpeed, int durability, int skillCooldown) {
        this.name = name;
        this.baseDamage = baseDamage;
        this.attackSpeed = attackSpeed;
        this.durability = durability;
        this.skillCooldown = skillCooldown;
    }

    /**
     * Defaults: damage 4, file attack speed 1.6 (a modifier of -2.4), durability 250, and a 5 s
     * cooldown, which is 100 ticks.
     */
    public static HammerMaterialData fromJson(String name, JsonObject json) {
        return new HammerMaterialData(name,
                json.has("baseDamage") ? json.get("baseDamage").getAsFloat() : 4.0f,
                fromConfigAttackSpeed(json.has("attackSpeed") ? json.get("attackSpeed").getAsFloat() : 1.6f),
                json.has("durability") ? json.get("durability").getAsInt() : 250,
                secondsToTicks(json.has("skillCooldownSeconds") ? json.get("skillCooldownSeconds").getAsFloat() : 5.0f));
    }

    /** The base stats as items.json holds them. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("baseDamage", baseDamage);
        json.addProperty("attackSpeed", toConfigAttackSpeed(attackSpeed));
        json.addProperty("durability", durability);
        json.addProperty("skillCooldownSeconds", ticksToSeconds(skillCooldown));
        return json;
    }

    public static float toConfigAttackSpeed(float modifier) { return modifier + 4.0f; }
    public static float fromConfigAttackSpeed(float value) { return value - 4.0f; }
    public static float ticksToSeconds(int ticks) { return ticks / 20.0f; }
    /**
     * Rounds to the nearest tick, so 2.53 s gives 50.6, rounded to 51, and ticksToSeconds then
     * returns 2.55; a round trip can shift the stored value.
     */
    public static int secondsToTicks(float seconds) { return Math.round(seconds * 20.0f); }
}
