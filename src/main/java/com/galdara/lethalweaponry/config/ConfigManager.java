/*
 * Keeps the mod's JSON config files in one folder, lethalweaponry under Forge's configuration
 * directory, and moves data between those files and the weapon, server, client, enchantment and
 * compat config classes. init must run first: it sets the file handles, writes a default for each
 * missing file, runs the version updater, then has every config class load. The loadX methods hand
 * parsed JSON to callers, creating a missing file first. save goes the other way, writing every
 * file from the classes' in-memory state. Unreadable files are renamed aside as .corrupt so that
 * the next loadX call starts again from defaults.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Manages the loading and saving of configuration files.
 */
public class ConfigManager {
    /**
     * Subfolder name, joined to the Forge config directory in init and to a relative "config"
     * folder in save.
     */
    private static final String CONFIG_DIR = "lethalweaponry";
    public static final String ITEMS_CFG = "items.json";
    public static final String SERVER_CFG = "server.json";
    public static final String CLIENT_CFG = "client.json";
    public static final String ENCHANTS_CFG = "enchants.json";
    public static final String COMPAT_CFG = "compat.json";

    /**
     * File handles shared by every method. They stay null until init or save sets them, and until
     * then the loadX methods return null without creating anything.
     */
    private static File configDir;
    private static File itemsFile;
    private static File serverFile;
    private static File clientFile;
    private static File enchantsFile;
    private static File compatFile;

    /**
     * The order matters: defaults are written before the updater runs, and the updater runs before
     * any load, so each load reads a file that exists and that the updater has already seen. The
     * version string passed here is the same one stamped as configVersion into new server and
     * client files and into the items file written by save.
     */
    public static void init(FMLPreInitializationEvent event) {
        configDir = new File(event.getModConfigurationDirectory(), CONFIG_DIR);
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        
        itemsFile = new File(configDir, ITEMS_CFG);
        serverFile = new File(configDir, SERVER_CFG);
        clientFile = new File(configDir, CLIENT_CFG);
        enchantsFile = new File(configDir, ENCHANTS_CFG);
        compatFile = new File(configDir, COMPAT_CFG);

        // Copy defaults if they don't exist
        copyDefaultsIfMissing();

        // Run migration if needed
        ConfigUpdater.updateConfigs(configDir, "r1.0b10");

        // Load all
        WarHammerConfig.load();
        KatanaConfig.load();
        ScytheConfig.load();
        ChainBladeConfig.load();
        ServerConfig.load();
        ClientConfig.load();
        EnchantmentConfig.load();
        // CompatConfig is the one class here whose data is passed in. loadCompat writes
        // compat.json from memory first if it is absent, and it passes null to loadFromJson when
        // the file cannot be read.
        CompatConfig.loadFromJson(loadCompat());
    }

    /**
     * Only the items file is checked here because createDefaultItems writes unconditionally; the
     * other four create methods check for their own file.
     */
    private static void copyDefaultsIfMissing() {
        if (!itemsFile.exists()) {
            createDefaultItems();
        }
        
        createDefaultServer();
        createDefaultClient();
        createDefaultEnchants();
        createDefaultCompat();
    }

    /**
     * Builds items.json from the bundled stat resources, with one top-level key per weapon. A
     * resource that ConfigLoader returns as null is skipped, so the file then lacks that weapon's
     * key rather than failing. Any existing file is overwritten, so callers check existence first.
     */
    private static void createDefaultItems() {
        JsonObject items = new JsonObject();
        JsonObject whDefault = ConfigLoader.loadConfig("assets/lethalweaponry/config/warhammer_stats.json");
        if (whDefault != null) items.add("warhammer", whDefault);
        
        JsonObject katanaDefault = ConfigLoader.loadConfig("assets/lethalweaponry/config/katana_stats.json");
        if (katanaDefault != null) items.add("katana", katanaDefault);
        
        JsonObject scytheDefault = ConfigLoader.loadConfig("assets/lethalweaponry/config/scythe_stats.json");
        if (scytheDefault != null) items.add("scythe", scytheDefault);
        
        JsonObject chainbladeDefault = ConfigLoader.loadConfig("assets/lethalweaponry/config/chainblade_stats.json");
        if (chainbladeDefault != null) items.add("chainblade", chainbladeDefault);
        
        saveJson(itemsFile, items);
    }

    /**
     * Writes server defaults only when server.json is absent. The warhammer section covers stun,
     * AOE and particle sync distance (64.0), and the katana section covers bleeding and blood
     * pact. Every multiplier starts at 1.0 and every feature flag at true.
     */
    private static void createDefaultServer() {
        if (!serverFile.exists()) {
            JsonObject json = new JsonObject();
            json.addProperty("configVersion", "r1.0b10");

            JsonObject wh = new JsonObject();
            wh.addProperty("stunDurationMultiplier", 1.0);
            wh.addProperty("enableAOE", true);
            wh.addProperty("enableStun", true);
            wh.addProperty("serverAoeParticleSyncDistance", 64.0);
            json.add("warhammer", wh);

            JsonObject ka = new JsonObject();
            ka.addProperty("bleedingDamageMultiplier", 1.0);
            ka.addProperty("bleedingDurationMultiplier", 1.0);
            ka.addProperty("bloodPactRangeMultiplier", 1.0);
            ka.addProperty("bloodPactDrainMultiplier", 1.0);
            ka.addProperty("enableBleeding", true);
            ka.addProperty("enableBloodPact", true);
            json.add("katana", ka);

            saveJson(serverFile, json);
        }
    }

    /**
     * Same pattern for client.json, with aoeParticles, combatVisuals and ui sections. The particle
     * density multiplier starts at 2.0 rather than 1.0, the overlay position at 0, the blood pact
     * particle count at 5 and the language at "es".
     */
    private static void createDefaultClient() {
        if (!clientFile.exists()) {
            JsonObject json = new JsonObject();
            json.addProperty("configVersion", "r1.0b10");

            JsonObject aoe = new JsonObject();
            aoe.addProperty("aoeEnabled", true);
            aoe.addProperty("aoeParticleCountMultiplier", 1.0);
            aoe.addProperty("aoeParticleDensityMultiplier", 2.0);
            aoe.addProperty("aoeParticleHeightMultiplier", 1.0);
            json.add("aoeParticles", aoe);

            JsonObject combat = new JsonObject();
            combat.addProperty("bloodPactEnabled", true);
            combat.addProperty("bloodPactParticleCount", 5);
            combat.addProperty("bleedingParticleEnabled", true);
            json.add("combatVisuals", combat);

            JsonObject ui = new JsonObject();
            ui.addProperty("uiOverlayPosition", 0);
            ui.addProperty("showDevWarning", true);
            ui.addProperty("showGuideButton", true);
            ui.addProperty("language", "es");
            json.add("ui", ui);

            saveJson(clientFile, json);
        }
    }

    /**
     * Unlike server and client, the enchantment default is whatever EnchantmentConfig holds in
     * memory when this runs; during init that is before its load.
     */
    private static void createDefaultEnchants() {
        if (!enchantsFile.exists()) {
            saveJson(enchantsFile, EnchantmentConfig.toJson());
        }
    }

    /**
     * Same approach as createDefaultEnchants, serialized from CompatConfig's current fields.
     */
    private static void createDefaultCompat() {
        if (!compatFile.exists()) {
            saveJson(compatFile, CompatConfig.toJson());
        }
    }

    /**
     * Repeats init's load sequence in the same order but skips the default copying and the
     * updater, so it relies on the file handles that init set.
     */
    public static void reload() {
        WarHammerConfig.load();
        KatanaConfig.load();
        ScytheConfig.load();
        ChainBladeConfig.load();
        ServerConfig.load();
        ClientConfig.load();
        EnchantmentConfig.load();
        CompatConfig.loadFromJson(loadCompat());
    }

    /**
     * Deletes all five files and then reloads. Each null check lets this run before init without
     * throwing; in that case nothing is deleted.
     */
    public static void resetAll() {
        // compat.json is written again from memory: back to its default first
        CompatConfig.enableBetterCombat = true;
        if (serverFile != null && serverFile.exists()) serverFile.delete();
        if (clientFile != null && clientFile.exists()) clientFile.delete();
        if (itemsFile != null && itemsFile.exists()) itemsFile.delete();
        if (enchantsFile != null && enchantsFile.exists()) enchantsFile.delete();
        if (compatFile != null && compatFile.exists()) compatFile.delete();
        reload();
    }

    /**
     * If init has not run, the handle is null, nothing is created and loadJson returns null.
     * Otherwise a missing file is first written from the bundled defaults and then parsed.
     */
    public static JsonObject loadItems() {
        if (itemsFile != null) {
            if (!itemsFile.exists()) {
                createDefaultItems();
            }
        }
        return loadJson(itemsFile);
    }

    public static JsonObject loadServer() {
        if (serverFile != null) {
            if (!serverFile.exists()) {
                createDefaultServer();
            }
        }
        return loadJson(serverFile);
    }

    public static JsonObject loadClient() {
        if (clientFile != null) {
            if (!clientFile.exists()) {
                createDefaultClient();
            }
        }
        return loadJson(clientFile);
    }

    public static JsonObject loadEnchants() {
        if (enchantsFile != null) {
            if (!enchantsFile.exists()) {
                createDefaultEnchants();
            }
        }
        return loadJson(enchantsFile);
    }

    /**
     * When compat.json is missing, it is written from CompatConfig's current state and then read
     * straight back, so the caller gets those same values.
     */
    public static JsonObject loadCompat() {
        if (compatFile != null) {
            if (!compatFile.exists()) {
                createDefaultCompat();
            }
        }
        return loadJson(compatFile);
    }

    /**
     * Returns null for a null or absent file, and also on any failure while reading or parsing.
     * Gson returns null for an empty file; that case is turned into an exception here so that
     * empty and malformed files take the same path.
     */
    private static JsonObject loadJson(File file) {
        if (file == null || !file.exists()) return null;
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonObject json = new com.google.gson.Gson().fromJson(reader, JsonObject.class);
            if (json == null) throw new IOException("JSON structure is empty");
            return json;
        } catch (Exception e) {
            System.err.println("[LethalWeaponry] Failed to load config file: " + file.getAbsolutePath());
            e.printStackTrace();
            
            // Move the unreadable file aside as <name>.corrupt
            try {
                // Any older .corrupt copy is deleted first so it does not block the rename. If
                // renameTo still fails, the bad file stays in place and is reported again on the
                // next read.
                File corrupt = new File(file.getParentFile(), file.getName() + ".corrupt");
                if (corrupt.exists()) corrupt.delete();
                if (file.renameTo(corrupt)) {
                    System.err.println("[LethalWeaponry] Renamed corrupt file to: " + corrupt.getName());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            
            // A renamed file no longer exists, so the next loadX call writes fresh defaults in its
            // place.
            return null;
        }
    }

    /**
     * Truncates and rewrites the whole file as pretty-printed UTF-8. Errors are printed and not
     * rethrown, so callers cannot tell a failed write from a good one.
     */
    private static void saveJson(File file, JsonObject json) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            writer.write(gson.toJson(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If any handle is unset, falls back to a config/lethalweaponry folder relative to the working
     * directory instead of the Forge-supplied path. All handles are then replaced together.
     */
    public static void save() {
        if (configDir == null || itemsFile == null || serverFile == null || clientFile == null || enchantsFile == null || compatFile == null) {
            File minecraftDir = new File("config");
            configDir = new File(minecraftDir, CONFIG_DIR);
            if (!configDir.exists()) configDir.mkdirs();
            
            itemsFile = new File(configDir, ITEMS_CFG);
            serverFile = new File(configDir, SERVER_CFG);
            clientFile = new File(configDir, CLIENT_CFG);
            enchantsFile = new File(configDir, ENCHANTS_CFG);
            compatFile = new File(configDir, COMPAT_CFG);
        }
        
        // 1. Items (Materials)
        JsonObject itemsJson = new JsonObject();
        // Unlike createDefaultItems, this layout carries configVersion and places each weapon's
        // entries under a "materials" object keyed as in getAllMaterials.
        itemsJson.addProperty("configVersion", "r1.0b10");
        
        JsonObject whJson = new JsonObject();
        JsonObject whMats = new JsonObject();
        // Each material entry serializes itself under its own key. For example, two warhammer
        // materials give whMats two keys.
        for (Map.Entry<String, WarHammerConfig.WarHammerMaterialEntry> entry : WarHammerConfig.getAllMaterials().entrySet()) {
            whMats.add(entry.getKey(), entry.getValue().toJson());
        }
        whJson.add("materials", whMats);
        itemsJson.add("warhammer", whJson);

        JsonObject katanaJson = new JsonObject();
        JsonObject katanaMats = new JsonObject();
        for (Map.Entry<String, KatanaConfig.KatanaMaterialEntry> entry : KatanaConfig.getAllMaterials().entrySet()) {
            katanaMats.add(entry.getKey(), entry.getValue().toJson());
        }
        katanaJson.add("materials", katanaMats);
        itemsJson.add("katana", katanaJson);

        JsonObject scytheJson = new JsonObject();
        JsonObject scytheMats = new JsonObject();
        for (Map.Entry<String, ScytheConfig.ScytheMaterialEntry> entry : ScytheConfig.getAllMaterials().entrySet()) {
            scytheMats.add(entry.getKey(), entry.getValue().toJson());
        }
        scytheJson.add("materials", scytheMats);
        itemsJson.add("scythe", scytheJson);

        JsonObject cbJson = new JsonObject();
        JsonObject cbMats = new JsonObject();
        for (Map.Entry<String, ChainBladeConfig.ChainBladeMaterialEntry> entry : ChainBladeConfig.getAllMaterials().entrySet()) {
            cbMats.add(entry.getKey(), entry.getValue().toJson());
        }
        cbJson.add("materials", cbMats);
        itemsJson.add("chainblade", cbJson);
        
        saveJson(itemsFile, itemsJson);

        // The remaining four files come straight from their classes' toJson and overwrite what is
        // on disk.
        saveJson(serverFile, ServerConfig.toJson());
        saveJson(clientFile, ClientConfig.toJson());
        saveJson(enchantsFile, EnchantmentConfig.toJson());
        saveJson(compatFile, CompatConfig.toJson());
    }

    /**
     * These return null until init or save has set the handles.
     */
    public static File getConfigDir() { return configDir; }
    public static File getItemsFile() { return itemsFile; }
    public static File getServerFile() { return serverFile; }
    public static File getClientFile() { return clientFile; }
    public static File getCompatFile() { return compatFile; }
}
