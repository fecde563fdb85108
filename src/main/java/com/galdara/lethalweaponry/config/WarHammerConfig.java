/*
 * War hammer materials are kept in one static MaterialTable under "warhammer". Its factory pairs
 * each material's HammerMaterialData with WarHammerAbilities read from the material's "abilities"
 * object. load() passes items from ConfigManager to parse(), and the getters read the table,
 * falling back to the shipped defaults while it is empty.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

import java.util.Map;

public class WarHammerConfig {

    public static class WarHammerMaterialEntry {
        public HammerMaterialData data;
        public WarHammerAbilities abilities;

        public WarHammerMaterialEntry(HammerMaterialData data, WarHammerAbilities abilities) {
            this.data = data;
            this.abilities = abilities;
        }

        /**
         * The abilities go under the same "abilities" key that the factory reads, so the output
         * parses back.
         */
        public JsonObject toJson() {
            JsonObject json = data.toJson();
            json.add("abilities", abilities.toJson());
            return json;
        }
    }

    private static final MaterialTable<WarHammerMaterialEntry> materials = new MaterialTable<>("warhammer",
            (data, json) -> new WarHammerMaterialEntry(data, WarHammerAbilities.fromJson(json.getAsJsonObject("abilities"))));

    public static void load() {
        parse(ConfigManager.loadItems());
    }

    public static void parse(JsonObject json) {
        materials.parse(json);
    }

    public static WarHammerMaterialEntry getMaterial(String name) {
        return materials.get(name);
    }

    public static Map<String, WarHammerMaterialEntry> getAllMaterials() {
        return materials.all();
    }
}
