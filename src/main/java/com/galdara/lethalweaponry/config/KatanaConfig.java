/*
 * Katana materials are kept in one static MaterialTable under the "katana" section. load() reads
 * items through ConfigManager and hands them to parse(), which rebuilds the table. getMaterial and
 * getAllMaterials read from the table, and they load the shipped defaults first if it is still
 * empty.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

import java.util.Map;

public class KatanaConfig {

    public static class KatanaMaterialEntry {
        public HammerMaterialData data;
        public BleedingConfig bleeding;
        public BloodPactConfig bloodPact;

        public KatanaMaterialEntry(HammerMaterialData data, BleedingConfig bleeding, BloodPactConfig bloodPact) {
            this.data = data;
            this.bleeding = bleeding;
            this.bloodPact = bloodPact;
        }

        /**
         * The material's base JSON gets "bleeding" and "bloodPact" objects added under the same
         * keys the table's factory reads, so this output can be parsed back into an equal entry.
         */
        public JsonObject toJson() {
            JsonObject json = data.toJson();
            json.add("bleeding", bleeding.toJson());
            json.add("bloodPact", bloodPact.toJson());
            return json;
        }
    }

    private static final MaterialTable<KatanaMaterialEntry> materials = new MaterialTable<>("katana",
            (data, json) -> new KatanaMaterialEntry(data, BleedingConfig.fromJson(json.getAsJsonObject("bleeding")),
                    BloodPactConfig.fromJson(json.getAsJsonObject("bloodPact"))));

    public static void load() {
        parse(ConfigManager.loadItems());
    }

    public static void parse(JsonObject json) {
        materials.parse(json);
    }

    public static KatanaMaterialEntry getMaterial(String name) {
        return materials.get(name);
    }

    public static Map<String, KatanaMaterialEntry> getAllMaterials() {
        return materials.all();
    }
}
