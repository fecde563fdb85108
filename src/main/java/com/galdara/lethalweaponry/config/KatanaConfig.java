package com.galdara.lethalweaponry.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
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

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("baseDamage", data.baseDamage);
            json.addProperty("attackSpeed", HammerMaterialData.toConfigAttackSpeed(data.attackSpeed));
            json.addProperty("durability", data.durability);
            json.addProperty("skillCooldownSeconds", HammerMaterialData.ticksToSeconds(data.skillCooldown));
            json.add("bleeding", bleeding.toJson());
            json.add("bloodPact", bloodPact.toJson());
            return json;
        }
    }

    private static final Map<String, KatanaMaterialEntry> materials = new HashMap<>();

    public static void load() {
        JsonObject json = ConfigManager.loadItems();
        parse(json);
    }

    public static void parse(JsonObject json) {
        materials.clear();
        loadFromAssets();

        if (json == null) return;

        JsonObject katanaJson = json.getAsJsonObject("katana");
        if (katanaJson == null) {
            if (json.getAsJsonObject("materials") != null) {
                parseMaterials(json);
            }
            return;
        }

        parseMaterials(katanaJson);
    }

    private static void loadFromAssets() {
        JsonObject json = ConfigLoader.loadConfig("assets/lethalweaponry/config/katana_stats.json");
        if (json == null) return;
        parseMaterials(json);
    }

    private static void parseMaterials(JsonObject json) {
        JsonObject matsJson = json.getAsJsonObject("materials");
        if (matsJson == null) return;

        for (Map.Entry<String, JsonElement> entry : matsJson.entrySet()) {
            String name = entry.getKey();
            JsonObject matJson = entry.getValue().getAsJsonObject();
            HammerMaterialData data = HammerMaterialData.fromJson(name, matJson);
            BleedingConfig bleeding = BleedingConfig.fromJson(matJson.getAsJsonObject("bleeding"));
            BloodPactConfig bloodPact = BloodPactConfig.fromJson(matJson.getAsJsonObject("bloodPact"));
            materials.put(name, new KatanaMaterialEntry(data, bleeding, bloodPact));
        }
    }

    public static KatanaMaterialEntry getMaterial(String name) {
        if (materials.isEmpty()) {
            loadFromAssets();
        }
        return materials.get(name);
    }

    public static Map<String, KatanaMaterialEntry> getAllMaterials() {
        if (materials.isEmpty()) {
            loadFromAssets();
        }
        return materials;
    }
}
