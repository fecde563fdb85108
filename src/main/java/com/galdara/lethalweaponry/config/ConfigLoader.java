/*
 * Reads a JSON resource from the classpath by path and parses it into a JsonObject with Gson. A
 * missing resource returns null without a message. A read or parse failure prints the path to
 * stderr and also returns null, so every caller must handle null.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Loads the default JSON files shipped with the mod.
 */
public class ConfigLoader {

    public static JsonObject loadConfig(String path) {
        InputStream in = ConfigLoader.class.getClassLoader().getResourceAsStream(path);
        if (in == null) return null;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        } catch (Exception e) {
            System.err.println("[LethalWeaponry] Failed to read default config: " + path);
            return null;
        }
    }
}
