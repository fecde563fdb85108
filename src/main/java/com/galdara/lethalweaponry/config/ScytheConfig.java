/*
 * Holds per-material scythe tuning values and a table of material entries built from the shared
 * items JSON. Each entry pairs a HammerMaterialData with a ScytheSpecificConfig read from that
 * material's nested "scythe" object, and toJson writes the same shape back. load fetches the JSON
 * through ConfigManager.loadItems and hands it to parse, which fills the static MaterialTable.
 * getMaterial and getAllMaterials read from that same table.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

import java.util.Map;

public class ScytheConfig {

    public static class ScytheSpecificConfig {
        public int maxEssence;
        public int essencePerKill;
        public int essencePerHit;
        public float executeThreshold;
        public int slownessDurationTicks;
        public int slownessLevel;
        public float knockbackMultiplier;
        public float eDashDamageMultiplier;
        public int eDashBleedLevel;
        public int eDashInvulnerabilityTicks;

        public ScytheSpecificConfig(int maxEssence, int essencePerKill, int essencePerHit,
                                   float executeThreshold, int slownessDurationTicks,
                                   int slownessLevel, float knockbackMultiplier,
                                   float eDashDamageMultiplier, int eDashBleedLevel,
                                   int eDashInvulnerabilityTicks) {
            this.maxEssence = maxEssence;
            this.essencePerKill = essencePerKill;
            this.essencePerHit = essencePerHit;
            this.executeThreshold = executeThreshold;
            this.slownessDurationTicks = slownessDurationTicks;
            this.slownessLevel = slownessLevel;
            this.knockbackMultiplier = knockbackMultiplier;
            this.eDashDamageMultiplier = eDashDamageMultiplier;
            this.eDashBleedLevel = eDashBleedLevel;
            this.eDashInvulnerabilityTicks = eDashInvulnerabilityTicks;
        }

        /**
         * Reads each key on its own, and a missing key falls back to its own default. For example,
         * {"maxEssence": 50} gives maxEssence 50 with the other nine values at their defaults. A
         * key that is present but whose value Gson cannot convert to the requested number type
         * throws instead of falling back.
         */
        public static ScytheSpecificConfig fromJson(JsonObject json) {
            // Null gives the same ten defaults as the per-key fallbacks below, so change a default
            // in both places.
            if (json == null) {
                return new ScytheSpecificConfig(100, 20, 5, 0.35f, 20, 0, 0.0f, 2.0f, 3, 40);
            }
            return new ScytheSpecificConfig(
                json.has("maxEssence") ? json.get("maxEssence").getAsInt() : 100,
                json.has("essencePerKill") ? json.get("essencePerKill").getAsInt() : 20,
                json.has("essencePerHit") ? json.get("essencePerHit").getAsInt() : 5,
                json.has("executeThreshold") ? json.get("executeThreshold").getAsFloat() : 0.35f,
                json.has("slownessDurationTicks") ? json.get("slownessDurationTicks").getAsInt() : 20,
                json.has("slownessLevel") ? json.get("slownessLevel").getAsInt() : 0,
                json.has("knockbackMultiplier") ? json.get("knockbackMultiplier").getAsFloat() : 0.0f,
                json.has("eDashDamageMultiplier") ? json.get("eDashDamageMultiplier").getAsFloat() : 2.0f,
                json.has("eDashBleedLevel") ? json.get("eDashBleedLevel").getAsInt() : 3,
                json.has("eDashInvulnerabilityTicks") ? json.get("eDashInvulnerabilityTicks").getAsInt() : 40
            );
        }

        /**
         * Writes every field under the key fromJson reads, so the output parses back to equal
         * values.
         */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("maxEssence", maxEssence);
            json.addProperty("essencePerKill", essencePerKill);
            json.addProperty("essencePerHit", essencePerHit);
            json.addProperty("executeThreshold", executeThreshold);
            json.addProperty("slownessDurationTicks", slownessDurationTicks);
            json.addProperty("slownessLevel", slownessLevel);
            json.addProperty("knockbackMultiplier", knockbackMultiplier);
            json.addProperty("eDashDamageMultiplier", eDashDamageMultiplier);
            json.addProperty("eDashBleedLevel", eDashBleedLevel);
            json.addProperty("eDashInvulnerabilityTicks", eDashInvulnerabilityTicks);
            return json;
        }
    }

    public static class ScytheMaterialEntry {
        public HammerMaterialData data;
        public ScytheSpecificConfig scythe;

        public ScytheMaterialEntry(HammerMaterialData data, ScytheSpecificConfig scythe) {
            this.data = data;
            this.scythe = scythe;
        }

        /**
         * Nests the scythe values under "scythe" on top of the material data's JSON, the key the
         * table factory below reads, so a written entry parses back; data and scythe must both be
         * non-null.
         */
        public JsonObject toJson() {
            JsonObject json = data.toJson();
            json.add("scythe", scythe.toJson());
            return json;
        }
    }

    /**
     * Gson's getAsJsonObject yields null when a material has no "scythe" key, which fromJson turns
     * into all defaults; a "scythe" value that is not an object throws.
     */
    private static final MaterialTable<ScytheMaterialEntry> materials = new MaterialTable<>("scythe",
            (data, json) -> new ScytheMaterialEntry(data, ScytheSpecificConfig.fromJson(json.getAsJsonObject("scythe"))));

    public static void load() {
        parse(ConfigManager.loadItems());
    }

    public static void parse(JsonObject json) {
        materials.parse(json);
    }

    public static ScytheMaterialEntry getMaterial(String name) {
        return materials.get(name);
    }

    public static Map<String, ScytheMaterialEntry> getAllMaterials() {
        return materials.all();
    }
}
