/*
 * Builds a map from material name to entry E. parse() empties the map, fills it from the weapon's
 * asset file, then overlays the given JSON. For each material, the factory receives the parsed
 * HammerMaterialData and the raw material object and returns E. get() and all() reload the asset
 * defaults whenever the map is empty, so reads made before any parse still see the shipped values.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * One weapon's materials: the shipped defaults, overlaid with the weapon's section of items.json.
 */
class MaterialTable<E> {
    private final Map<String, E> materials = new HashMap<>();
    private final String section;
    private final String asset;
    private final BiFunction<HammerMaterialData, JsonObject, E> factory;

    MaterialTable(String section, BiFunction<HammerMaterialData, JsonObject, E> factory) {
        this.section = section;
        // For section "katana" this resolves to assets/lethalweaponry/config/katana_stats.json.
        this.asset = "assets/lethalweaponry/config/" + section + "_stats.json";
        this.factory = factory;
    }

    void parse(JsonObject json) {
        materials.clear();
        loadFromAssets();
        if (json == null) return;
        JsonObject weapon = json.getAsJsonObject(section);
        // If the JSON has no object for this section, its top-level "materials" object is overlaid
        // instead.
        parseMaterials(weapon != null ? weapon : json);
    }

    private void loadFromAssets() {
        JsonObject json = ConfigLoader.loadConfig(asset);
        if (json != null) parseMaterials(json);
    }

    private void parseMaterials(JsonObject json) {
        JsonObject mats = json.getAsJsonObject("materials");
        if (mats == null) return;
        for (Map.Entry<String, JsonElement> entry : mats.entrySet()) {
            JsonObject matJson = entry.getValue().getAsJsonObject();
            // An overlaid material replaces the whole entry, rebuilt from the overlay object
            // alone. Overlaying only "iron" keeps the default "gold", but none of the asset's
            // "iron" values are merged in.
            materials.put(entry.getKey(), factory.apply(HammerMaterialData.fromJson(entry.getKey(), matJson), matJson));
        }
    }

    E get(String name) {
        if (materials.isEmpty()) loadFromAssets();
        return materials.get(name);
    }

    Map<String, E> all() {
        if (materials.isEmpty()) loadFromAssets();
        // The live map is returned, so callers see the result of later parses.
        return materials;
    }
}
