/*
 * Holds the enableBetterCombat flag, which defaults to true. loadFromJson overrides it only when
 * the key is present, and toJson writes it back.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;

public class CompatConfig {

    public static boolean enableBetterCombat = true;

    public static void loadFromJson(JsonObject json) {
        // Null input leaves the current value unchanged.
        if (json == null)
            return;
        if (json.has("enableBetterCombat"))
            enableBetterCombat = json.get("enableBetterCombat").getAsBoolean();
    }

    public static JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("enableBetterCombat", enableBetterCombat);
        return json;
    }
}
