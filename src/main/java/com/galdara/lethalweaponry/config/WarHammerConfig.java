package com.galdara.lethalweaponry.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class WarHammerConfig {

    public static class WarHammerMaterialEntry {
        public HammerMaterialData data;
        public WarHammerAbilities abilities;

        public WarHammerMaterialEntry(HammerMaterialData data, WarHammerAbilities abilities) {
            this.data = data;
            this.abilities = abilities;
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("baseDamage", data.baseDamage);
            json.addProperty("attackSpeed", HammerMaterialData.toConfigAttackSpeed(data.attackSpeed));
            json.addProperty("durability", data.durability);
            json.addProperty("skillCooldownSeconds", HammerMaterialData.ticksToSeconds(data.skillCooldown));
            json.add("abilities", abilities.toJson());
            return json;
        }
    }

    private static final Map<String, WarHammerMaterialEntry> materials = new HashMap<>();

    public static void load() {
        JsonObject json = ConfigManager.loadItems();
        parse(json);
    }

    public static void parse(JsonObject json) {
        materials.clear();
        loadFromAssets();

        if (json == null) return;

        JsonObject warhammerJson = json.getAsJsonObject("warhammer");
        if (warhammerJson == null) {
            if (json.getAsJsonObject("materials") != null) {
                parseMaterials(json);
            }
            return;
        }

        parseMaterials(warhammerJson);
    }

    private static void loadFromAssets() {
        JsonObject json = ConfigLoader.loadConfig("assets/lethalweaponry/config/warhammer_stats.json");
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
            WarHammerAbilities abilities = WarHammerAbilities.fromJson(matJson.getAsJsonObject("abilities"));
            materials.put(name, new WarHammerMaterialEntry(data, abilities));
        }
    }

    public static WarHammerMaterialEntry getMaterial(String name) {
        if (materials.isEmpty()) {
            loadFromAssets();
        }
        return materials.get(name);
    }

    public static Map<String, WarHammerMaterialEntry> getAllMaterials() {
        if (materials.isEmpty()) {
            loadFromAssets();
        }
        return materials;
    }
}
