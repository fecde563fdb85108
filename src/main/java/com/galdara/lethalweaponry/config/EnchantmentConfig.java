/*
 * Holds the enchantment tuning values as mutable static fields, with per-level tables seeded by a
 * static initializer, and converts them to and from a Gson JSON tree. load() hands the tree from
 * ConfigManager.loadEnchants() to parse(), which overwrites only the fields and tables present in
 * the JSON. toJson() writes levels 1 through each maxLevel through the lookup getters, so levels
 * missing from a table are written with a fallback value. Each lookup getter returns the exact
 * level entry, or else the value of the highest-keyed entry. The getDefault methods return
 * hard-coded numbers and never read the tables.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Configurable parameters for the mod's enchantments.
 */
public class EnchantmentConfig {

    // --- Devolution ---
    public static int devolutionMaxLevel = 4;
    public static double devolutionChance = 0.10;
    /**
     * Keys are enchantment levels. parse() clears and rebuilds this table, so after a load it may
     * hold levels above or below devolutionMaxLevel, or nothing at all.
     */
    public static Map<Integer, Integer> devolutionPointsPerLevel = new HashMap<>();

    // --- Hemophilia ---
    public static int hemophiliaMaxLevel = 2;
    public static Map<Integer, Float> hemophiliaDamagePercentPerLevel = new HashMap<>();
    /**
     * Only stored, read from JSON and written to JSON here.
     */
    public static float hemophiliaBossModifier = 0.6f;

    // --- Soul Harvest ---
    public static int soulHarvestMaxLevel = 3;
    public static Map<Integer, Float> soulHarvestChancePerLevel = new HashMap<>();
    public static float soulHarvestMinHeal = 0.10f;
    /**
     * parse() does not check that this stays at or above soulHarvestMinHeal.
     */
    public static float soulHarvestMaxHeal = 0.25f;

    // --- Severance (Cortesía) ---
    public static int severanceMaxLevel = 3;
    public static Map<Integer, Float> severanceDurationPerLevel = new HashMap<>();

    static {
        // These seed values match the getDefault methods at the bottom of the class, so a change
        // to one set needs the same change to the other.
        devolutionPointsPerLevel.put(1, 5);
        devolutionPointsPerLevel.put(2, 7);
        devolutionPointsPerLevel.put(3, 10);
        devolutionPointsPerLevel.put(4, 15);

        hemophiliaDamagePercentPerLevel.put(1, 0.05f);
        hemophiliaDamagePercentPerLevel.put(2, 0.10f);

        soulHarvestChancePerLevel.put(1, 0.15f);
        soulHarvestChancePerLevel.put(2, 0.25f);
        soulHarvestChancePerLevel.put(3, 0.35f);

        severanceDurationPerLevel.put(1, 3.0f);
        severanceDurationPerLevel.put(2, 4.0f);
        severanceDurationPerLevel.put(3, 5.0f);
    }

    public static JsonObject toJson() {
        JsonObject root = new JsonObject();
        // The version string is written on every save, but parse() never reads it.
        root.addProperty("configVersion", "r1.0b10");

        JsonObject dev = new JsonObject();
        dev.addProperty("maxLevel", devolutionMaxLevel);
        dev.addProperty("chance", devolutionChance);
        JsonObject dPoints = new JsonObject();
        // The getter supplies a value for every level up to maxLevel, even a level absent from the
        // table. Table entries above maxLevel are not written, and a maxLevel of zero or less
        // gives an empty object.
        for (int i = 1; i <= devolutionMaxLevel; i++) {
            dPoints.addProperty(String.valueOf(i), getDevolutionPointsForLevel(i));
        }
        dev.add("pointsPerLevel", dPoints);
        root.add("devolution", dev);

        JsonObject hemo = new JsonObject();
        hemo.addProperty("maxLevel", hemophiliaMaxLevel);
        JsonObject hPercent = new JsonObject();
        for (int i = 1; i <= hemophiliaMaxLevel; i++) {
            hPercent.addProperty(String.valueOf(i), getHemophiliaDamagePercentForLevel(i));
        }
        hemo.add("damagePercentPerLevel", hPercent);
        hemo.addProperty("bossModifier", hemophiliaBossModifier);
        root.add("hemophilia", hemo);

        JsonObject soul = new JsonObject();
        soul.addProperty("maxLevel", soulHarvestMaxLevel);
        JsonObject sChance = new JsonObject();
        for (int i = 1; i <= soulHarvestMaxLevel; i++) {
            sChance.addProperty(String.valueOf(i), getSoulHarvestChanceForLevel(i));
        }
        soul.add("chancePerLevel", sChance);
        soul.addProperty("minHeal", soulHarvestMinHeal);
        soul.addProperty("maxHeal", soulHarvestMaxHeal);
        root.add("soulHarvest", soul);

        JsonObject sev = new JsonObject();
        sev.addProperty("maxLevel", severanceMaxLevel);
        JsonObject sDur = new JsonObject();
        for (int i = 1; i <= severanceMaxLevel; i++) {
            sDur.addProperty(String.valueOf(i), getSeveranceDurationForLevel(i));
        }
        sev.add("durationPerLevel", sDur);
        root.add("severance", sev);

        return root;
    }

    public static void load() {
        // A null result from the loader is ignored by parse(), so all current values stay in
        // place.
        parse(ConfigManager.loadEnchants());
    }

    public static void parse(JsonObject json) {
        if (json == null) return;

        // A missing section, or one that is not a JSON object, leaves that enchantment's values
        // unchanged.
        JsonObject dev = json.has("devolution") && json.get("devolution").isJsonObject() ? json.getAsJsonObject("devolution") : null;
        if (dev != null) {
            // Exceptions from these reads are not caught. An unconvertible value escapes parse()
            // after the earlier fields have already been assigned.
            if (dev.has("maxLevel")) devolutionMaxLevel = dev.get("maxLevel").getAsInt();
            if (dev.has("chance")) devolutionChance = dev.get("chance").getAsDouble();
            if (dev.has("pointsPerLevel") && dev.get("pointsPerLevel").isJsonObject()) {
                JsonObject pPoints = dev.getAsJsonObject("pointsPerLevel");
                // The table is cleared before it is filled. An empty JSON object therefore leaves
                // it empty, and getDevolutionPointsForLevel then returns its built-in 15.
                devolutionPointsPerLevel.clear();
                for (Map.Entry<String, JsonElement> entry : pPoints.entrySet()) {
                    try {
                        // Only NumberFormatException is swallowed, so an entry such as "x": 3 is
                        // skipped. A value that cannot be read as a number in any other way still
                        // escapes the loop.
                        int lvl = Integer.parseInt(entry.getKey());
                        int points = entry.getValue().getAsInt();
                        devolutionPointsPerLevel.put(lvl, points);
                    } catch (NumberFormatException ignored) {}
                }
            }
        }

        JsonObject hemo = json.has("hemophilia") && json.get("hemophilia").isJsonObject() ? json.getAsJsonObject("hemophilia") : null;
        if (hemo != null) {
            if (hemo.has("maxLevel")) hemophiliaMaxLevel = hemo.get("maxLevel").getAsInt();
            if (hemo.has("damagePercentPerLevel") && hemo.get("damagePercentPerLevel").isJsonObject()) {
                JsonObject hPercent = hemo.getAsJsonObject("damagePercentPerLevel");
                hemophiliaDamagePercentPerLevel.clear();
                for (Map.Entry<String, JsonElement> entry : hPercent.entrySet()) {
                    try {
                        // A non-integer key or a numeric-string failure drops just that entry, and
                        // the remaining entries still load.
                        hemophiliaDamagePercentPerLevel.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsFloat());
                    } catch (NumberFormatException ignored) {}
                }
            }
            // Read after the table, so a failure while reading the table leaves this field at its
            // old value.
            if (hemo.has("bossModifier")) hemophiliaBossModifier = hemo.get("bossModifier").getAsFloat();
        }

        JsonObject soul = json.has("soulHarvest") && json.get("soulHarvest").isJsonObject() ? json.getAsJsonObject("soulHarvest") : null;
        if (soul != null) {
            if (soul.has("maxLevel")) soulHarvestMaxLevel = soul.get("maxLevel").getAsInt();
            if (soul.has("chancePerLevel") && soul.get("chancePerLevel").isJsonObject()) {
                JsonObject sChance = soul.getAsJsonObject("chancePerLevel");
                soulHarvestChancePerLevel.clear();
                for (Map.Entry<String, JsonElement> entry : sChance.entrySet()) {
                    try {
                        soulHarvestChancePerLevel.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsFloat());
                    } catch (NumberFormatException ignored) {}
                }
            }
            // Both heal bounds are taken as given, with no range or ordering check.
            if (soul.has("minHeal")) soulHarvestMinHeal = soul.get("minHeal").getAsFloat();
            if (soul.has("maxHeal")) soulHarvestMaxHeal = soul.get("maxHeal").getAsFloat();
        }

        JsonObject sev = json.has("severance") && json.get("severance").isJsonObject() ? json.getAsJsonObject("severance") : null;
        if (sev != null) {
            if (sev.has("maxLevel")) severanceMaxLevel = sev.get("maxLevel").getAsInt();
            if (sev.has("durationPerLevel") && sev.get("durationPerLevel").isJsonObject()) {
                JsonObject sDur = sev.getAsJsonObject("durationPerLevel");
                // As with the other tables, the replacement is total. Levels left out of the JSON
                // are gone rather than falling back to the seed values.
                severanceDurationPerLevel.clear();
                for (Map.Entry<String, JsonElement> entry : sDur.entrySet()) {
                    try {
                        severanceDurationPerLevel.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsFloat());
                    } catch (NumberFormatException ignored) {}
                }
            }
        }
    }

    /**
     * With the seed table, level 6 (or level 0) is not a key, so the loop picks the highest key,
     * 4, and returns 15. The fallback uses the highest key whether the requested level is below or
     * above the table.
     */
    public static int getDevolutionPointsForLevel(int level) {
        if (devolutionPointsPerLevel.containsKey(level)) {
            return devolutionPointsPerLevel.get(level);
        }
        // Starting at -1 means only keys of 0 or more can win. If the table is empty or holds only
        // keys of -1 or lower, the built-in 15 is returned.
        int max = -1;
        int points = 15;
        for (Map.Entry<Integer, Integer> entry : devolutionPointsPerLevel.entrySet()) {
            if (entry.getKey() > max) {
                max = entry.getKey();
                points = entry.getValue();
            }
        }
        return points;
    }

    /**
     * Uses the same highest-key fallback, but an empty table yields 0.05f, the level-1 value,
     * rather than the top seed value. For example, with a table of {1: 0.05}, level 2 returns
     * 0.05.
     */
    public static float getHemophiliaDamagePercentForLevel(int level) {
        if (hemophiliaDamagePercentPerLevel.containsKey(level)) {
            return hemophiliaDamagePercentPerLevel.get(level);
        }
        float max = 0.05f;
        int lvl = -1;
        for (Map.Entry<Integer, Float> entry : hemophiliaDamagePercentPerLevel.entrySet()) {
            if (entry.getKey() > lvl) {
                lvl = entry.getKey();
                max = entry.getValue();
            }
        }
        return max;
    }

    /**
     * Uses the same highest-key fallback. A table of {1: 0.15, 2: 0.25} returns 0.25 for level 3,
     * and an empty table returns 0.15f.
     */
    public static float getSoulHarvestChanceForLevel(int level) {
        if (soulHarvestChancePerLevel.containsKey(level)) {
            return soulHarvestChancePerLevel.get(level);
        }
        float max = 0.15f;
        int lvl = -1;
        for (Map.Entry<Integer, Float> entry : soulHarvestChancePerLevel.entrySet()) {
            if (entry.getKey() > lvl) {
                lvl = entry.getKey();
                max = entry.getValue();
            }
        }
        return max;
    }

    /**
     * Uses the same highest-key fallback. An empty table returns 3.0f.
     */
    public static float getSeveranceDurationForLevel(int level) {
        if (severanceDurationPerLevel.containsKey(level)) {
            return severanceDurationPerLevel.get(level);
        }
        float max = 3.0f;
        int lvl = -1;
        for (Map.Entry<Integer, Float> entry : severanceDurationPerLevel.entrySet()) {
            if (entry.getKey() > lvl) {
                lvl = entry.getKey();
                max = entry.getValue();
            }
        }
        return max;
    }

    /** Built-in default values per level. */
    public static int getDefaultDevolutionPointsForLevel(int level) {
        // Independent of parse() and of the tables. Any level other than 1 to 4, including 0 and
        // negative levels, gets the top value, 15.
        if (level == 1) return 5;
        if (level == 2) return 7;
        if (level == 3) return 10;
        if (level == 4) return 15;
        return 15;
    }

    public static float getDefaultHemophiliaDamagePercentForLevel(int level) {
        // Any level other than 1 returns 0.10f.
        if (level == 1) return 0.05f;
        if (level == 2) return 0.10f;
        return 0.10f;
    }

    public static float getDefaultSoulHarvestChanceForLevel(int level) {
        // Levels outside 1 to 3 return the level-3 value.
        if (level == 1) return 0.15f;
        if (level == 2) return 0.25f;
        if (level == 3) return 0.35f;
        return 0.35f;
    }

    public static float getDefaultSeveranceDurationForLevel(int level) {
        // Levels outside 1 to 3 return the level-3 duration, 5.0f.
        if (level == 1) return 3.0f;
        if (level == 2) return 4.0f;
        if (level == 3) return 5.0f;
        return 5.0f;
    }
}
