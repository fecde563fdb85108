/*
 * Holds per-material chain blade settings read from the shared items JSON through a MaterialTable
 * named "chainblade". Each entry pairs the common material data with a ChainBladeSpecificConfig
 * parsed from that material's nested "chainblade" object, with defaults for missing keys. Lookups
 * return nothing useful until load or parse has filled the table. getBestDualWieldStats merges the
 * settings of two held blades, and toJson writes an entry back in the same shape it was read from.
 */
package com.galdara.lethalweaponry.config;

import com.google.gson.JsonObject;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ChainBladeConfig {
    /**
     * If a material has no "chainblade" object, getAsJsonObject yields null, and fromJson turns
     * that into the full set of defaults.
     */
    private static final MaterialTable<ChainBladeMaterialEntry> materials = new MaterialTable<>("chainblade",
            (data, json) -> new ChainBladeMaterialEntry(data,
                    ChainBladeSpecificConfig.fromJson(json.getAsJsonObject("chainblade"))));

    public static void load() {
        parse(ConfigManager.loadItems());
    }

    public static void parse(JsonObject json) {
        materials.parse(json);
    }

    public static ChainBladeMaterialEntry getMaterial(String name) {
        return materials.get(name);
    }

    public static Map<String, ChainBladeMaterialEntry> getAllMaterials() {
        return materials.all();
    }

    /**
     * Returns null unless both hands hold chain blades. If only one material is found, its
     * settings are returned as they are. If both are found, each field is the larger of the two:
     * reach 6.0 and 8.0 with stun 30 and 20 gives reach 8.0 and stun 30, so the result can mix
     * fields from different materials.
     */
    public static ChainBladeSpecificConfig getBestDualWieldStats(EntityPlayer player) {
        ItemStack main = player.func_184614_ca();
        ItemStack off = player.func_184592_cb();

        if (main.func_77973_b() instanceof ChainBladeItem
                && off.func_77973_b() instanceof ChainBladeItem) {

            ChainBladeMaterialEntry e1 = getMaterial(
                    ((ChainBladeItem) main.func_77973_b()).getMaterialName());
            ChainBladeMaterialEntry e2 = getMaterial(
                    ((ChainBladeItem) off.func_77973_b()).getMaterialName());

            // A blade whose material name is not in the table gives null here.
            if (e1 == null && e2 == null)
                return null;
            if (e1 == null)
                return e2.chainblade;
            if (e2 == null)
                return e1.chainblade;

            // A new object is built, so neither material's stored settings are changed.
            return new ChainBladeSpecificConfig(
                    Math.max(e1.chainblade.reach, e2.chainblade.reach),
                    Math.max(e1.chainblade.pullForce, e2.chainblade.pullForce),
                    Math.max(e1.chainblade.jumpHeightBonus, e2.chainblade.jumpHeightBonus),
                    Math.max(e1.chainblade.stunDurationTicks, e2.chainblade.stunDurationTicks),
                    Math.max(e1.chainblade.damageMultiplier, e2.chainblade.damageMultiplier),
                    Math.max(e1.chainblade.lateralSpeedBonus, e2.chainblade.lateralSpeedBonus));
        }
        return null;
    }

    public static class ChainBladeSpecificConfig {
        public float reach, pullForce, jumpHeightBonus, damageMultiplier, lateralSpeedBonus;
        public int stunDurationTicks;

        /**
         * The argument order differs from the field order: stunDurationTicks comes fourth, before
         * damageMultiplier.
         */
        public ChainBladeSpecificConfig(float reach, float pullForce, float jumpHeightBonus, int stunDurationTicks,
                float damageMultiplier, float lateralSpeedBonus) {
            this.reach = reach;
            this.pullForce = pullForce;
            this.jumpHeightBonus = jumpHeightBonus;
            this.stunDurationTicks = stunDurationTicks;
            this.damageMultiplier = damageMultiplier;
            this.lateralSpeedBonus = lateralSpeedBonus;
        }

        public static ChainBladeSpecificConfig fromJson(JsonObject json) {
            // These defaults equal the per-key fallbacks below, so a missing object and an empty
            // one give the same settings.
            if (json == null)
                return new ChainBladeSpecificConfig(6.0f, 0.5f, 2.0f, 20, 2.0f, 1.4f);
            return new ChainBladeSpecificConfig(
                    json.has("reach") ? json.get("reach").getAsFloat() : 6.0f,
                    json.has("pullForce") ? json.get("pullForce").getAsFloat() : 0.5f,
                    json.has("jumpHeightBonus") ? json.get("jumpHeightBonus").getAsFloat() : 2.0f,
                    json.has("stunDurationTicks") ? json.get("stunDurationTicks").getAsInt() : 20,
                    json.has("damageMultiplier") ? json.get("damageMultiplier").getAsFloat() : 2.0f,
                    json.has("lateralSpeedBonus") ? json.get("lateralSpeedBonus").getAsFloat() : 1.4f);
        }

        /**
         * Writes the same keys that fromJson reads, so the output parses back to equal values.
         */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("reach", reach);
            json.addProperty("pullForce", pullForce);
            json.addProperty("jumpHeightBonus", jumpHeightBonus);
            json.addProperty("stunDurationTicks", stunDurationTicks);
            json.addProperty("damageMultiplier", damageMultiplier);
            json.addProperty("lateralSpeedBonus", lateralSpeedBonus);
            return json;
        }
    }

    public static class ChainBladeMaterialEntry {
        public HammerMaterialData data;
        public ChainBladeSpecificConfig chainblade;

        public ChainBladeMaterialEntry(HammerMaterialData data, ChainBladeSpecificConfig chainblade) {
            this.data = data;
            this.chainblade = chainblade;
        }

        /**
         * Writes the common material data and nests these settings under "chainblade", the key the
         * table's factory reads them from.
         */
        public JsonObject toJson() {
            JsonObject json = data.toJson();
            json.add("chainblade", chainblade.toJson());
            return json;
        }
    }
}
