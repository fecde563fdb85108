package com.galdara.lethalweaponry.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Moves aside config files written by another version (their configVersion differs) so their defaults are
 * written again. Files without a configVersion are left as they are.
 */
public class ConfigUpdater {

    public static void updateConfigs(File configDir, String version) {
        String[] names = {ConfigManager.ITEMS_CFG, ConfigManager.SERVER_CFG, ConfigManager.CLIENT_CFG, ConfigManager.ENCHANTS_CFG,
                ConfigManager.COMPAT_CFG};
        for (String name : names) {
            File file = new File(configDir, name);
            if (!file.exists()) continue;
            String fileVersion = null;
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                JsonObject json = new Gson().fromJson(reader, JsonObject.class);
                if (json != null && json.has("configVersion")) fileVersion = json.get("configVersion").getAsString();
            } catch (Exception e) {
                continue; // Unreadable files are handled when they are loaded
            }
            if (fileVersion != null && !version.equals(fileVersion)) {
                File old = new File(configDir, name + ".old");
                if (old.exists()) old.delete();
                if (file.renameTo(old)) {
                    System.out.println("[LethalWeaponry] " + name + " is from version " + fileVersion + ", moved to " + old.getName());
                }
            }
        }
    }
}
