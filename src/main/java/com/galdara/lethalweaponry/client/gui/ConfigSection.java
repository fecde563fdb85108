/*
 * Builds the tree of settings that the config screen shows. Each Section tab holds SubSection
 * panels, each panel holds titled ConfigGroups, and each group holds ConfigField rows. A
 * ConfigField stores no value of its own. It keeps getter, setter and reset lambdas that read and
 * write the static config holders directly: material entries, ServerConfig, EnchantmentConfig and
 * ClientConfig. buildSections must run before getSections or getSubSections return anything, and
 * each run clears and refills the whole map. Per-level enchantment rows are counted only at build
 * time, so a max-level change fires onStructureChanged to let a listener rebuild.
 */
package com.galdara.lethalweaponry.client.gui;

import com.google.gson.JsonObject;
import com.galdara.lethalweaponry.config.BleedingConfig;
import com.galdara.lethalweaponry.config.BloodPactConfig;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ConfigLoader;
import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.config.WarHammerAbilities;
import com.galdara.lethalweaponry.config.WarHammerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

/**
 * Config hierarchy for WarHammer, Katana, Scythe, and ChainBlade configs.
 * Uses a 4-tier system: Section (Tab) -> SubSection (Panel List) -> Group -> Field
 */
public class ConfigSection {

    /**
     * The top-level tabs. displayName is a plain English label, not a translation key. The map
     * built below inserts these in a different order from their declaration here.
     */
    public enum Section {
        ITEMS("Items"),
        SERVER("Server"),
        CLIENT("Client"),
        ENCHANTS("Enchants");

        /**
         * Fixed at construction and returned unchanged by getDisplayName.
         */
        private final String displayName;

        Section(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() { return displayName; }
    }

    /**
     * A panel inside one tab. It stores the id, label, parent tab and group list exactly as passed
     * in. Every panel built in this file wraps a Collections.singletonList, so its group list
     * holds one group and cannot be added to.
     */
    public static class SubSection {
        private final String id;
        private final String displayName;
        /**
         * buildSections sets this to the same Section whose map entry the panel is put under, so a
         * panel and its key always agree.
         */
        private final Section parentSection;
        private final List<ConfigGroup> groups;

        /**
         * Performs no checks, so null or empty arguments are stored as given.
         */
        public SubSection(String id, String displayName, Section parentSection, List<ConfigGroup> groups) {
            this.id = id;
            this.displayName = displayName;
            this.parentSection = parentSection;
            this.groups = groups;
        }

        public String getId() { return id; }
        public String getDisplayName() { return displayName; }
        public Section getParentSection() { return parentSection; }
        public List<ConfigGroup> getGroups() { return groups; }
    }

    /**
     * A titled, ordered list of fields. The list is kept by reference, so later changes by the
     * builder show through getFields.
     */
    public static class ConfigGroup {
        private final String title;
        private final List<ConfigField> fields;

        public ConfigGroup(String title, List<ConfigField> fields) {
            this.title = title;
            this.fields = fields;
        }

        public String getTitle() { return title; }
        public List<ConfigField> getFields() { return fields; }
    }

    /**
     * One editable value. The constructor is private, so only the three static factories create
     * instances. Each factory fills the getter/setter pair that matches its Type, plus the shared
     * resetter, and leaves the other two pairs null.
     */
    public static class ConfigField {
        private final String key;
        private final String label;

        /**
         * INT fields also answer the float accessors below. This lets code that drives fields as
         * floats handle FLOAT and INT alike.
         */
        public enum Type { FLOAT, INT, BOOLEAN }
        /**
         * Each constant carries a translation key for a restart notice, and NONE carries an empty
         * key. In this file, only the four enchantment max-level fields set anything other than
         * NONE, and each of them sets GAME.
         */
        public enum RequiresRestart {
            NONE(""),
            GAME("gui.lethalweaponry.restart.game"),
            WORLD("gui.lethalweaponry.restart.world"),
            SERVER("gui.lethalweaponry.restart.server");

            private final String langKey;
            RequiresRestart(String langKey) { this.langKey = langKey; }
            public String getLangKey() { return langKey; }
        }

        private final Type type;
        /**
         * Every field starts at NONE until requiresRestart is called on it.
         */
        private RequiresRestart restartReq = RequiresRestart.NONE;

        public RequiresRestart getRestartReq() { return restartReq; }
        /**
         * Mutates this field and returns it, so the call chains after a factory or after
         * withTooltip in one expression.
         */
        public ConfigField requiresRestart(RequiresRestart req) {
            this.restartReq = req;
            return this;
        }
        /**
         * These are the bounds passed to the factory. INT bounds are widened to float, and BOOLEAN
         * fields get 0 and 1. No setter in this class compares a value against them.
         */
        private final float minValue;
        private final float maxValue;

        // Tooltip and Action support
        private String tooltip = "";
        /**
         * Stays null unless withAction is called. In this file only the two warning-popup toggles
         * under CLIENT get a label and action.
         */
        private String actionLabel = null;
        private Runnable action = null;

        // Getters/Setters stored as lambdas
        private Supplier<Float> floatGetter;
        /**
         * Only the pair matching the field's type is filled. The accessors below return 0f, 0 or
         * false when the getter they need is null, and they do nothing when the setter they need
         * is null.
         */
        private Consumer<Float> floatSetter;
        private Supplier<Integer> intGetter;
        private Consumer<Integer> intSetter;
        private Supplier<Boolean> boolGetter;
        private Consumer<Boolean> boolSetter;
        /**
         * Shared by all three types, and set by every factory.
         */
        private Runnable resetter;

        /**
         * Sets only the immutable identity and bounds. The lambdas are assigned afterwards by the
         * calling factory, which is why those fields are not final.
         */
        private ConfigField(String key, String label, Type type, float min, float max) {
            this.key = key;
            this.label = label;
            this.type = type;
            this.minValue = min;
            this.maxValue = max;
        }

        public String getTooltip() { return tooltip; }
        /**
         * Stores a translation key rather than display text; every call in this file passes a
         * gui.lethalweaponry.tooltip key. Fields never given one keep the empty-string default,
         * not null.
         */
        public ConfigField withTooltip(String tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public String getActionLabel() { return actionLabel; }
        public Runnable getAction() { return action; }
        /**
         * Sets the label and the Runnable together and returns this for chaining. Calling it again
         * replaces both.
         */
        public ConfigField withAction(String label, Runnable action) {
            this.actionLabel = label;
            this.action = action;
            return this;
        }

        // Factory: float field
        public static ConfigField floatField(String key, String label, float min, float max,
                                             Supplier<Float> getter, Consumer<Float> setter, Runnable resetter) {
            // The float getter and setter box through Supplier<Float> and Consumer<Float>, so
            // getFloatValue unboxes the result on every read.
            ConfigField f = new ConfigField(key, label, Type.FLOAT, min, max);
            f.floatGetter = getter;
            f.floatSetter = setter;
            f.resetter = resetter;
            return f;
        }

        // Factory: int field
        public static ConfigField intField(String key, String label, int min, int max,
                                           Supplier<Integer> getter, Consumer<Integer> setter, Runnable resetter) {
            // Takes int bounds and widens them for storage, so 1 and 10000 become 1.0f and
            // 10000.0f in getMinValue and getMaxValue.
            ConfigField f = new ConfigField(key, label, Type.INT, min, max);
            f.intGetter = getter;
            f.intSetter = setter;
            f.resetter = resetter;
            return f;
        }

        // Factory: boolean field
        public static ConfigField boolField(String key, String label,
                                            Supplier<Boolean> getter, Consumer<Boolean> setter, Runnable resetter) {
            // Boolean fields get the fixed range 0 to 1. They get no float or int lambdas, so the
            // numeric accessors return 0 for them.
            ConfigField f = new ConfigField(key, label, Type.BOOLEAN, 0f, 1f);
            f.boolGetter = getter;
            f.boolSetter = setter;
            f.resetter = resetter;
            return f;
        }

        public String getKey() { return key; }
        public String getLabel() { return label; }
        public Type getType() { return type; }
        /**
         * For INT fields these hold whole numbers widened to float, such as 1.0f and 10.0f for the
         * max-level fields.
         */
        public float getMinValue() { return minValue; }
        public float getMaxValue() { return maxValue; }

        // --- Float operations ---
        public float getFloatValue() {
            // An INT field routes through its int getter and widens the result, so a durability of
            // 250 reads as 250.0f. Without this branch it would hit the null floatGetter and read
            // 0f.
            if (type == Type.INT) return (float) getIntValue();
            // Reached for FLOAT and BOOLEAN fields. A BOOLEAN field has no floatGetter, so this
            // returns 0f.
            return floatGetter != null ? floatGetter.get() : 0f;
        }

        /**
         * The write side of the same routing as getFloatValue: INT fields convert, FLOAT fields
         * pass the value straight through, and BOOLEAN fields are ignored.
         */
        public void setFloatValue(float val) {
            if (type == Type.INT) {
                // Math.round rounds to the nearest int with ties going up. For example, 2.5f
                // becomes 3, 2.49f becomes 2, and -2.5f becomes -2. This lets a float-driven
                // control set an INT field.
                setIntValue(Math.round(val));
            } else if (floatSetter != null) {
                floatSetter.accept(val);
            }
        }

        // --- Int operations ---
        public int getIntValue() {
            // Performs no conversion from float storage. Calling this on a FLOAT field returns 0
            // because its intGetter is null.
            return intGetter != null ? intGetter.get() : 0;
        }

        /**
         * A null setter makes this a no-op, which is the case for FLOAT and BOOLEAN fields.
         */
        public void setIntValue(int val) {
            if (intSetter != null) intSetter.accept(val);
        }

        // --- Boolean operations ---
        public boolean getBoolValue() {
            // Unboxes the Supplier result and falls back to false when no boolean getter exists.
            return boolGetter != null ? boolGetter.get() : false;
        }

        public void setBoolValue(boolean val) {
            if (boolSetter != null) boolSetter.accept(val);
        }

        /**
         * Runs whatever reset lambda the factory received. Depending on how buildSections made the
         * field, that means the bundled JSON value, the live entry's own value, a literal, or a
         * per-level default lookup.
         */
        public void resetToDefault() {
            if (resetter != null) resetter.run();
        }
    }

    // --- Static Initialization ---
    private static final Map<Section, List<SubSection>> sections = new LinkedHashMap<>();

    /** Alert fired when sections must be rebuilt (e.g. max levels change). */
    public static Runnable onStructureChanged = null;

    /**
     * Rebuilds every tab in a fixed sequence: ITEMS, SERVER, ENCHANTS, then CLIENT. It reads the
     * current config state as it goes, including the registered weapon materials and the
     * enchantment max levels. Each ConfigField it creates keeps lambdas that point at that state,
     * so later edits go straight to it.
     */
    public static void buildSections() {
        // Clearing first means that a repeat call replaces the four tab lists instead of appending
        // to them.
        sections.clear();

        // Load defaults from JSON
        JsonObject defaultWh = ConfigLoader.loadConfig("assets/lethalweaponry/config/warhammer_stats.json");
        // The four defaults files are loaded on every build. If a load returns null, the matching
        // weapon loop below takes its reset targets from the live entries instead of from JSON.
        JsonObject defaultSh = ConfigLoader.loadConfig("assets/lethalweaponry/config/katana_stats.json");
        JsonObject defaultSc = ConfigLoader.loadConfig("assets/lethalweaponry/config/scythe_stats.json");
        JsonObject defaultCb = ConfigLoader.loadConfig("assets/lethalweaponry/config/chainblade_stats.json");

        // --- ITEMS ---
        List<SubSection> itemSubs = new ArrayList<>();
        
        // 1. WarHammers
        String[] orderedMaterials = {"wood", "stone", "iron", "gold", "diamond"};
        // The fixed material array sets the panel order within each weapon, and all four weapon
        // loops reuse it. ITEMS therefore lists the warhammer panels first, then katanas, scythes
        // and chainblades, with at most five of each.
        for (String material : orderedMaterials) {
            WarHammerConfig.WarHammerMaterialEntry entry = WarHammerConfig.getMaterial(material);
            // A material with no registered entry is skipped, so it gets no panel and no fields at
            // all.
            if (entry == null) continue;

            // Gson's getAsJsonObject returns null for a member that is absent. A material missing
            // from the JSON file therefore yields a null matJson and follows the same fallback
            // path as a missing file.
            JsonObject matJson = defaultWh != null ? defaultWh.getAsJsonObject("materials").getAsJsonObject(material) : null;
            // On the fallback path, defData is entry.data itself. Resetting then writes each
            // field's current value back onto itself and leaves it as it was. With JSON present,
            // defData is a separately parsed object, and reset restores the bundled number.
            HammerMaterialData defData = matJson != null ? HammerMaterialData.fromJson(material, matJson) : entry.data;
            // Ability defaults come from the "abilities" sub-object of the same material's JSON,
            // or from entry.abilities on the fallback path.
            WarHammerAbilities defAbilities = matJson != null ? WarHammerAbilities.fromJson(matJson.getAsJsonObject("abilities")) : entry.abilities;

            // A new list is made for each material, so no two panels share field objects.
            List<ConfigField> fields = new ArrayList<>();
            // Each lambda captures this iteration's entry. The getter and setter therefore read
            // and write that material's live data object in place, and the reset copies just the
            // one matching value from defData.
            fields.add(ConfigField.floatField("damage", "Damage", 0f, 100f, () -> entry.data.baseDamage, v -> entry.data.baseDamage = v, () -> entry.data.baseDamage = defData.baseDamage).withTooltip("gui.lethalweaponry.tooltip.damage"));
            // The field reads the value returned by toConfigAttackSpeed and writes back through
            // fromConfigAttackSpeed. The 0.1 to 4 range is therefore stated in the converted form,
            // not in what attackSpeed stores. Reset copies the stored form directly, with no
            // conversion.
            fields.add(ConfigField.floatField("speed", "Attack Speed", 0.1f, 4f, () -> HammerMaterialData.toConfigAttackSpeed(entry.data.attackSpeed), v -> entry.data.attackSpeed = HammerMaterialData.fromConfigAttackSpeed(v), () -> entry.data.attackSpeed = defData.attackSpeed).withTooltip("gui.lethalweaponry.tooltip.speed"));
            // Durability is the only INT field among the four shared stats. A float value sent
            // through setFloatValue is rounded before it reaches this setter.
            fields.add(ConfigField.intField("durability", "Durability", 1, 10000, () -> entry.data.durability, v -> entry.data.durability = v, () -> entry.data.durability = defData.durability).withTooltip("gui.lethalweaponry.tooltip.durability"));
            // The field shows the stored cooldown after ticksToSeconds and stores edits after
            // secondsToTicks, so the 0 to 60 bound applies to the shown figure. Reset copies the
            // stored number from defData without conversion.
            fields.add(ConfigField.floatField("skillCooldown", "Skill Cooldown (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.data.skillCooldown), v -> entry.data.skillCooldown = HammerMaterialData.secondsToTicks(v), () -> entry.data.skillCooldown = defData.skillCooldown).withTooltip("gui.lethalweaponry.tooltip.skill_cooldown"));
            
            // From here on, the fields target entry.abilities rather than entry.data, and their
            // resets read from defAbilities.
            fields.add(ConfigField.floatField("aoeRadius", "AOE Radius", 0.5f, 10f, () -> entry.abilities.aoeRadius, v -> entry.abilities.aoeRadius = v, () -> entry.abilities.aoeRadius = defAbilities.aoeRadius).withTooltip("gui.lethalweaponry.tooltip.aoe_radius"));
            fields.add(ConfigField.floatField("aoeDamage", "AOE Damage", 0f, 50f, () -> entry.abilities.aoeDamage, v -> entry.abilities.aoeDamage = v, () -> entry.abilities.aoeDamage = defAbilities.aoeDamage).withTooltip("gui.lethalweaponry.tooltip.aoe_damage"));
            // Both stun timings use the same ticksToSeconds and secondsToTicks pair as the
            // cooldown, bounded at 0 to 20 in the shown unit.
            fields.add(ConfigField.floatField("stunDuration", "Stun Duration (s)", 0f, 20f, () -> HammerMaterialData.ticksToSeconds(entry.abilities.stunDuration), v -> entry.abilities.stunDuration = HammerMaterialData.secondsToTicks(v), () -> entry.abilities.stunDuration = defAbilities.stunDuration).withTooltip("gui.lethalweaponry.tooltip.stun_duration"));
            fields.add(ConfigField.floatField("aoeStunDuration", "AOE Stun Duration (s)", 0f, 20f, () -> HammerMaterialData.ticksToSeconds(entry.abilities.aoeStunDuration), v -> entry.abilities.aoeStunDuration = HammerMaterialData.secondsToTicks(v), () -> entry.abilities.aoeStunDuration = defAbilities.aoeStunDuration).withTooltip("gui.lethalweaponry.tooltip.aoe_stun_duration"));
            
            // The id joins a lowercase weapon prefix to the material, such as warhammer_iron. The
            // label capitalizes the material, giving WarHammer Iron. Every item panel holds a
            // single group titled General.
            itemSubs.add(new SubSection("warhammer_" + material, "WarHammer " + capitalize(material), Section.ITEMS, 
                Collections.singletonList(new ConfigGroup("General", fields))));
        }

        // 2. Katanas
        for (String material : orderedMaterials) {
            // Katana panels follow the same pattern as the warhammer loop, reading from
            // KatanaConfig and katana_stats.json.
            KatanaConfig.KatanaMaterialEntry entry = KatanaConfig.getMaterial(material);
            if (entry == null) continue;

            // The same absent-member rule applies, so a material missing from the katana JSON
            // falls back to the live entry objects.
            JsonObject matJson = defaultSh != null ? defaultSh.getAsJsonObject("materials").getAsJsonObject(material) : null;
            HammerMaterialData defData = matJson != null ? HammerMaterialData.fromJson(material, matJson) : entry.data;
            // Bleeding defaults parse the "bleeding" sub-object. Without JSON, defBleed is
            // entry.bleeding itself, so bleed resets leave values unchanged.
            BleedingConfig defBleed = matJson != null ? BleedingConfig.fromJson(matJson.getAsJsonObject("bleeding")) : entry.bleeding;
            // Blood pact defaults parse the "bloodPact" sub-object, with the same aliasing
            // fallback to entry.bloodPact.
            BloodPactConfig defPact = matJson != null ? BloodPactConfig.fromJson(matJson.getAsJsonObject("bloodPact")) : entry.bloodPact;

            List<ConfigField> fields = new ArrayList<>();
            // These first four fields match the warhammer ones key for key. Field keys therefore
            // repeat across panels and are unique only within a single panel.
            fields.add(ConfigField.floatField("damage", "Damage", 0f, 100f, () -> entry.data.baseDamage, v -> entry.data.baseDamage = v, () -> entry.data.baseDamage = defData.baseDamage).withTooltip("gui.lethalweaponry.tooltip.damage"));
            fields.add(ConfigField.floatField("speed", "Attack Speed", 0.1f, 4f, () -> HammerMaterialData.toConfigAttackSpeed(entry.data.attackSpeed), v -> entry.data.attackSpeed = HammerMaterialData.fromConfigAttackSpeed(v), () -> entry.data.attackSpeed = defData.attackSpeed).withTooltip("gui.lethalweaponry.tooltip.speed"));
            fields.add(ConfigField.intField("durability", "Durability", 1, 10000, () -> entry.data.durability, v -> entry.data.durability = v, () -> entry.data.durability = defData.durability).withTooltip("gui.lethalweaponry.tooltip.durability"));
            fields.add(ConfigField.floatField("skillCooldown", "Skill Cooldown (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.data.skillCooldown), v -> entry.data.skillCooldown = HammerMaterialData.secondsToTicks(v), () -> entry.data.skillCooldown = defData.skillCooldown).withTooltip("gui.lethalweaponry.tooltip.skill_cooldown"));
            
            // Stored and shown without conversion, in the 0 to 10 range.
            fields.add(ConfigField.floatField("bleedDamage", "Bleed Damage", 0f, 10f, () -> entry.bleeding.damagePerLevel, v -> entry.bleeding.damagePerLevel = v, () -> entry.bleeding.damagePerLevel = defBleed.damagePerLevel).withTooltip("gui.lethalweaponry.tooltip.bleed_damage"));
            // Duration and decay below go through the tick/second conversion, bounded in the shown
            // unit like the cooldown.
            fields.add(ConfigField.floatField("bleedDuration", "Bleed Duration (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.bleeding.baseDuration), v -> entry.bleeding.baseDuration = HammerMaterialData.secondsToTicks(v), () -> entry.bleeding.baseDuration = defBleed.baseDuration).withTooltip("gui.lethalweaponry.tooltip.bleed_duration"));
            // Its lower bound is 0.25 rather than 0, unlike the other bleed timings. The bound
            // applies to the converted figure.
            fields.add(ConfigField.floatField("bleedTickInterval", "Bleed Tick Interval (s)", 0.25f, 10f, () -> HammerMaterialData.ticksToSeconds(entry.bleeding.tickInterval), v -> entry.bleeding.tickInterval = HammerMaterialData.secondsToTicks(v), () -> entry.bleeding.tickInterval = defBleed.tickInterval).withTooltip("gui.lethalweaponry.tooltip.bleed_tick_interval"));
            fields.add(ConfigField.floatField("bleedDecay", "Bleed Decay (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.bleeding.decayTicks), v -> entry.bleeding.decayTicks = HammerMaterialData.secondsToTicks(v), () -> entry.bleeding.decayTicks = defBleed.decayTicks).withTooltip("gui.lethalweaponry.tooltip.bleed_decay"));

            fields.add(ConfigField.floatField("bloodPactRange", "Blood Pact Range", 1f, 32f, () -> entry.bloodPact.range, v -> entry.bloodPact.range = v, () -> entry.bloodPact.range = defPact.range).withTooltip("gui.lethalweaponry.tooltip.blood_pact_range"));
            // A fraction from 0 to 1, stored as typed with no conversion.
            fields.add(ConfigField.floatField("bloodPactDrainPercent", "Pact Drain Percent", 0f, 1f, () -> entry.bloodPact.drainPercent, v -> entry.bloodPact.drainPercent = v, () -> entry.bloodPact.drainPercent = defPact.drainPercent).withTooltip("gui.lethalweaponry.tooltip.blood_pact_drain_percent"));
            fields.add(ConfigField.floatField("bloodPactTetherBreakDistance", "Pact Break Distance", 1f, 64f, () -> entry.bloodPact.tetherBreakDistance, v -> entry.bloodPact.tetherBreakDistance = v, () -> entry.bloodPact.tetherBreakDistance = defPact.tetherBreakDistance).withTooltip("gui.lethalweaponry.tooltip.blood_pact_tether_break_distance"));
            // An INT field limited to 1 through 10. Float writes are rounded through
            // setFloatValue.
            fields.add(ConfigField.intField("bloodPactMaxTargets", "Pact Max Targets", 1, 10, () -> entry.bloodPact.maxTargets, v -> entry.bloodPact.maxTargets = v, () -> entry.bloodPact.maxTargets = defPact.maxTargets).withTooltip("gui.lethalweaponry.tooltip.blood_pact_max_targets"));
            fields.add(ConfigField.floatField("bloodPactFieldRadius", "Pact Field Radius", 1f, 20f, () -> entry.bloodPact.fieldRadius, v -> entry.bloodPact.fieldRadius = v, () -> entry.bloodPact.fieldRadius = defPact.fieldRadius).withTooltip("gui.lethalweaponry.tooltip.blood_pact_field_radius"));
            fields.add(ConfigField.floatField("bloodPactRepulsionForce", "Pact Repulsion Force", 0f, 5f, () -> entry.bloodPact.repulsionForce, v -> entry.bloodPact.repulsionForce = v, () -> entry.bloodPact.repulsionForce = defPact.repulsionForce).withTooltip("gui.lethalweaponry.tooltip.blood_pact_repulsion_force"));
            fields.add(ConfigField.floatField("bloodPactAttractionForce", "Pact Attraction Force", 0f, 5f, () -> entry.bloodPact.attractionForce, v -> entry.bloodPact.attractionForce = v, () -> entry.bloodPact.attractionForce = defPact.attractionForce).withTooltip("gui.lethalweaponry.tooltip.blood_pact_attraction_force"));
            // Both pact timing fields convert through ticksToSeconds and secondsToTicks, each
            // bounded from 0 to 10 in the shown unit.
            fields.add(ConfigField.floatField("bloodPactHitBonus", "Pact Hit Bonus (s)", 0f, 10f, () -> HammerMaterialData.ticksToSeconds(entry.bloodPact.hitBonusTicks), v -> entry.bloodPact.hitBonusTicks = HammerMaterialData.secondsToTicks(v), () -> entry.bloodPact.hitBonusTicks = defPact.hitBonusTicks).withTooltip("gui.lethalweaponry.tooltip.blood_pact_hit_bonus"));
            fields.add(ConfigField.floatField("bloodPactDamagePenalty", "Pact Damage Penalty (s)", 0f, 10f, () -> HammerMaterialData.ticksToSeconds(entry.bloodPact.damagePenaltyTicks), v -> entry.bloodPact.damagePenaltyTicks = HammerMaterialData.secondsToTicks(v), () -> entry.bloodPact.damagePenaltyTicks = defPact.damagePenaltyTicks).withTooltip("gui.lethalweaponry.tooltip.blood_pact_damage_penalty"));
            fields.add(ConfigField.floatField("bloodPactAoeAttackSize", "Pact AoE Attack Size", 0.1f, 10f, () -> entry.bloodPact.aoeAttackSize, v -> entry.bloodPact.aoeAttackSize = v, () -> entry.bloodPact.aoeAttackSize = defPact.aoeAttackSize).withTooltip("gui.lethalweaponry.tooltip.blood_pact_aoe_attack_size"));

            // Ids follow the katana_<material> pattern, such as katana_gold labelled Katana Gold.
            itemSubs.add(new SubSection("katana_" + material, "Katana " + capitalize(material), Section.ITEMS, 
                Collections.singletonList(new ConfigGroup("General", fields))));
        }

        // 3. Scythes
        for (String material : orderedMaterials) {
            // Scythe panels read from ScytheConfig and scythe_stats.json and skip missing
            // materials, as above.
            ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(material);
            if (entry == null) {
                System.out.println("[DEBUG] SCYTHE ENTRY NULL FOR: " + material);
                continue;
            }
            System.out.println("[DEBUG] SCYTHE ENTRY FOUND FOR: " + material);
            System.out.println("[DEBUG] Scythe material found: " + material);

            // Missing files or materials fall back to the live entries, as in the other weapon
            // loops.
            JsonObject matJson = defaultSc != null ? defaultSc.getAsJsonObject("materials").getAsJsonObject(material) : null;
            HammerMaterialData defData = matJson != null ? HammerMaterialData.fromJson(material, matJson) : entry.data;
            // Scythe-specific defaults parse the "scythe" sub-object, or alias entry.scythe when
            // no JSON is available.
            ScytheConfig.ScytheSpecificConfig defScythe = matJson != null ? ScytheConfig.ScytheSpecificConfig.fromJson(matJson.getAsJsonObject("scythe")) : entry.scythe;

            List<ConfigField> fields = new ArrayList<>();
            fields.add(ConfigField.floatField("damage", "Damage", 0f, 100f, () -> entry.data.baseDamage, v -> entry.data.baseDamage = v, () -> entry.data.baseDamage = defData.baseDamage).withTooltip("gui.lethalweaponry.tooltip.damage"));
            fields.add(ConfigField.floatField("speed", "Attack Speed", 0.1f, 4f, () -> HammerMaterialData.toConfigAttackSpeed(entry.data.attackSpeed), v -> entry.data.attackSpeed = HammerMaterialData.fromConfigAttackSpeed(v), () -> entry.data.attackSpeed = defData.attackSpeed).withTooltip("gui.lethalweaponry.tooltip.speed"));
            fields.add(ConfigField.intField("durability", "Durability", 1, 10000, () -> entry.data.durability, v -> entry.data.durability = v, () -> entry.data.durability = defData.durability).withTooltip("gui.lethalweaponry.tooltip.durability"));
            fields.add(ConfigField.floatField("skillCooldown", "Skill Cooldown (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.data.skillCooldown), v -> entry.data.skillCooldown = HammerMaterialData.secondsToTicks(v), () -> entry.data.skillCooldown = defData.skillCooldown).withTooltip("gui.lethalweaponry.tooltip.skill_cooldown"));

            // The scythe-specific fields carry no tooltip key, so getTooltip returns the empty
            // string for them.
            fields.add(ConfigField.floatField("knockbackMult", "Knockback Multiplier", 0f, 5f, () -> entry.scythe.knockbackMultiplier, v -> entry.scythe.knockbackMultiplier = v, () -> entry.scythe.knockbackMultiplier = defScythe.knockbackMultiplier));
            // Unlike the converted timings, slowness duration is edited as a raw INT tick count
            // from 0 to 100.
            fields.add(ConfigField.intField("slownessTicks", "Slowness Ticks", 0, 100, () -> entry.scythe.slownessDurationTicks, v -> entry.scythe.slownessDurationTicks = v, () -> entry.scythe.slownessDurationTicks = defScythe.slownessDurationTicks));
            fields.add(ConfigField.intField("slownessAmp", "Slowness Amplifier", 0, 10, () -> entry.scythe.slownessLevel, v -> entry.scythe.slownessLevel = v, () -> entry.scythe.slownessLevel = defScythe.slownessLevel));
            
            fields.add(ConfigField.floatField("eDashDamageMult", "E-Dash Damage Mult", 0.1f, 10f, () -> entry.scythe.eDashDamageMultiplier, v -> entry.scythe.eDashDamageMultiplier = v, () -> entry.scythe.eDashDamageMultiplier = defScythe.eDashDamageMultiplier));
            fields.add(ConfigField.intField("eDashBleedLevel", "E-Dash Bleed Level", 0, 10, () -> entry.scythe.eDashBleedLevel, v -> entry.scythe.eDashBleedLevel = v, () -> entry.scythe.eDashBleedLevel = defScythe.eDashBleedLevel));
            // Also a raw INT tick count, from 0 to 1000, with no seconds conversion.
            fields.add(ConfigField.intField("eDashInvulnTicks", "E-Dash Invuln Ticks", 0, 1000, () -> entry.scythe.eDashInvulnerabilityTicks, v -> entry.scythe.eDashInvulnerabilityTicks = v, () -> entry.scythe.eDashInvulnerabilityTicks = defScythe.eDashInvulnerabilityTicks));
            // A fraction from 0 to 1, stored unchanged as executeThreshold.
            fields.add(ConfigField.floatField("eDashThreshold", "E-Dash Threshold", 0f, 1f, () -> entry.scythe.executeThreshold, v -> entry.scythe.executeThreshold = v, () -> entry.scythe.executeThreshold = defScythe.executeThreshold));
            
            // The three essence amounts are plain INT fields, each with its own upper bound: 1000,
            // 500 and 200.
            fields.add(ConfigField.intField("maxEssence", "Max Essence", 0, 1000, () -> entry.scythe.maxEssence, v -> entry.scythe.maxEssence = v, () -> entry.scythe.maxEssence = defScythe.maxEssence));
            fields.add(ConfigField.intField("essencePerKill", "Essence Per Kill", 0, 500, () -> entry.scythe.essencePerKill, v -> entry.scythe.essencePerKill = v, () -> entry.scythe.essencePerKill = defScythe.essencePerKill));
            fields.add(ConfigField.intField("essencePerHit", "Essence Per Hit", 0, 200, () -> entry.scythe.essencePerHit, v -> entry.scythe.essencePerHit = v, () -> entry.scythe.essencePerHit = defScythe.essencePerHit));

            itemSubs.add(new SubSection("scythe_" + material, "Scythe " + capitalize(material), Section.ITEMS, 
                Collections.singletonList(new ConfigGroup("General", fields))));
        }

        // 4. ChainBlades
        for (String material : orderedMaterials) {
            // ChainBlade panels read from ChainBladeConfig and chainblade_stats.json, with the
            // same skip for materials that have no entry.
            ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(material);
            if (entry == null) {
                System.out.println("[DEBUG] CHAINBLADE ENTRY NULL FOR: " + material);
                continue;
            }
            System.out.println("[DEBUG] CHAINBLADE ENTRY FOUND FOR: " + material);

            JsonObject matJson = defaultCb != null ? defaultCb.getAsJsonObject("materials").getAsJsonObject(material) : null;
            HammerMaterialData defData = matJson != null ? HammerMaterialData.fromJson(material, matJson) : entry.data;
            // Specific defaults parse the "chainblade" sub-object, or alias entry.chainblade when
            // JSON is unavailable.
            ChainBladeConfig.ChainBladeSpecificConfig defCb = matJson != null ? ChainBladeConfig.ChainBladeSpecificConfig.fromJson(matJson.getAsJsonObject("chainblade")) : entry.chainblade;

            List<ConfigField> fields = new ArrayList<>();
            fields.add(ConfigField.floatField("damage", "Damage", 0f, 100f, () -> entry.data.baseDamage, v -> entry.data.baseDamage = v, () -> entry.data.baseDamage = defData.baseDamage).withTooltip("gui.lethalweaponry.tooltip.damage"));
            fields.add(ConfigField.floatField("speed", "Attack Speed", 0.1f, 4f, () -> HammerMaterialData.toConfigAttackSpeed(entry.data.attackSpeed), v -> entry.data.attackSpeed = HammerMaterialData.fromConfigAttackSpeed(v), () -> entry.data.attackSpeed = defData.attackSpeed).withTooltip("gui.lethalweaponry.tooltip.speed"));
            fields.add(ConfigField.intField("durability", "Durability", 1, 10000, () -> entry.data.durability, v -> entry.data.durability = v, () -> entry.data.durability = defData.durability).withTooltip("gui.lethalweaponry.tooltip.durability"));
            fields.add(ConfigField.floatField("skillCooldown", "Skill Cooldown (s)", 0f, 60f, () -> HammerMaterialData.ticksToSeconds(entry.data.skillCooldown), v -> entry.data.skillCooldown = HammerMaterialData.secondsToTicks(v), () -> entry.data.skillCooldown = defData.skillCooldown).withTooltip("gui.lethalweaponry.tooltip.skill_cooldown"));

            // None of the six chainblade-specific fields has a tooltip, and all except
            // stunDuration are FLOAT fields with no conversion.
            fields.add(ConfigField.floatField("reach", "Reach", 1f, 30f, () -> entry.chainblade.reach, v -> entry.chainblade.reach = v, () -> entry.chainblade.reach = defCb.reach));
            fields.add(ConfigField.floatField("pullForce", "Pull Force", 0f, 5f, () -> entry.chainblade.pullForce, v -> entry.chainblade.pullForce = v, () -> entry.chainblade.pullForce = defCb.pullForce));
            fields.add(ConfigField.floatField("jumpHeight", "Jump Height Bonus", 0f, 10f, () -> entry.chainblade.jumpHeightBonus, v -> entry.chainblade.jumpHeightBonus = v, () -> entry.chainblade.jumpHeightBonus = defCb.jumpHeightBonus));
            // This reuses the key stunDuration from the warhammer panel, but here it is an INT in
            // raw ticks rather than a converted value.
            fields.add(ConfigField.intField("stunDuration", "Stun Duration Ticks", 0, 100, () -> entry.chainblade.stunDurationTicks, v -> entry.chainblade.stunDurationTicks = v, () -> entry.chainblade.stunDurationTicks = defCb.stunDurationTicks));
            fields.add(ConfigField.floatField("damageMult", "Damage Multiplier", 0.1f, 10f, () -> entry.chainblade.damageMultiplier, v -> entry.chainblade.damageMultiplier = v, () -> entry.chainblade.damageMultiplier = defCb.damageMultiplier));
            fields.add(ConfigField.floatField("lateralSpeed", "Lateral Speed Bonus", 0.1f, 5f, () -> entry.chainblade.lateralSpeedBonus, v -> entry.chainblade.lateralSpeedBonus = v, () -> entry.chainblade.lateralSpeedBonus = defCb.lateralSpeedBonus));

            // Ids follow chainblade_<material>, such as chainblade_diamond labelled ChainBlade
            // Diamond.
            itemSubs.add(new SubSection("chainblade_" + material, "ChainBlade " + capitalize(material), Section.ITEMS, 
                Collections.singletonList(new ConfigGroup("General", fields))));
        }
        // ITEMS goes in first. Because the map is a LinkedHashMap, getSections iterates ITEMS,
        // SERVER, ENCHANTS, CLIENT, which differs from the enum's declaration order.
        sections.put(Section.ITEMS, itemSubs);

        // --- SERVER ---
        List<SubSection> serverSubs = new ArrayList<>();
        
        // WarHammer Server
        List<ConfigField> whServerFields = new ArrayList<>();
        // Server fields write static ServerConfig fields directly. Their resets assign the literal
        // in the third lambda rather than reading JSON; here it is 1.0.
        whServerFields.add(ConfigField.floatField("stunDurationMult", "Stun Duration Multiplier", 0.1f, 5f, () -> ServerConfig.warhammerStunDurationMultiplier, v -> ServerConfig.warhammerStunDurationMultiplier = v, () -> ServerConfig.warhammerStunDurationMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.stun_duration_mult"));
        whServerFields.add(ConfigField.boolField("enableAOE", "Enable AOE", () -> ServerConfig.warhammerEnableAOE, v -> ServerConfig.warhammerEnableAOE = v, () -> ServerConfig.warhammerEnableAOE = true).withTooltip("gui.lethalweaponry.tooltip.enable_aoe"));
        whServerFields.add(ConfigField.boolField("enableStun", "Enable Stun", () -> ServerConfig.warhammerEnableStun, v -> ServerConfig.warhammerEnableStun = v, () -> ServerConfig.warhammerEnableStun = true).withTooltip("gui.lethalweaponry.tooltip.enable_stun"));
        // ServerConfig holds this value as a double. The getter narrows it to float for the field,
        // the setter widens it back with doubleValue, and reset sets 64.0.
        whServerFields.add(ConfigField.floatField("serverAoeParticleSyncDistance", "AOE Particle Sync Distance", 1f, 256f, () -> (float) ServerConfig.serverAoeParticleSyncDistance, v -> ServerConfig.serverAoeParticleSyncDistance = v.doubleValue(), () -> ServerConfig.serverAoeParticleSyncDistance = 64.0).withTooltip("gui.lethalweaponry.tooltip.server_aoe_particle_sync_distance"));
        serverSubs.add(new SubSection("server_warhammer", "WarHammer (Server)", Section.SERVER, 
                Collections.singletonList(new ConfigGroup("WarHammer Settings", whServerFields))));

        // Katana Server
        List<ConfigField> shServerFields = new ArrayList<>();
        // The four katana multipliers share the 0.1 to 5 range, and each resets to 1.0.
        shServerFields.add(ConfigField.floatField("bleedDamageMult", "Bleed Damage Multiplier", 0.1f, 5f, () -> ServerConfig.katanaBleedingDamageMultiplier, v -> ServerConfig.katanaBleedingDamageMultiplier = v, () -> ServerConfig.katanaBleedingDamageMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.bleed_damage_mult"));
        shServerFields.add(ConfigField.floatField("bleedDurationMult", "Bleed Duration Multiplier", 0.1f, 5f, () -> ServerConfig.katanaBleedingDurationMultiplier, v -> ServerConfig.katanaBleedingDurationMultiplier = v, () -> ServerConfig.katanaBleedingDurationMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.bleed_duration_mult"));
        shServerFields.add(ConfigField.floatField("bloodPactRangeMult", "Blood Pact Range Multiplier", 0.1f, 5f, () -> ServerConfig.katanaBloodPactRangeMultiplier, v -> ServerConfig.katanaBloodPactRangeMultiplier = v, () -> ServerConfig.katanaBloodPactRangeMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.blood_pact_range_mult"));
        shServerFields.add(ConfigField.floatField("bloodPactDrainMult", "Blood Pact Drain Multiplier", 0.1f, 5f, () -> ServerConfig.katanaBloodPactDrainMultiplier, v -> ServerConfig.katanaBloodPactDrainMultiplier = v, () -> ServerConfig.katanaBloodPactDrainMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.blood_pact_drain_mult"));
        shServerFields.add(ConfigField.boolField("enableBleeding", "Enable Bleeding", () -> ServerConfig.katanaEnableBleeding, v -> ServerConfig.katanaEnableBleeding = v, () -> ServerConfig.katanaEnableBleeding = true).withTooltip("gui.lethalweaponry.tooltip.enable_bleeding"));
        shServerFields.add(ConfigField.boolField("enableBloodPact", "Enable Blood Pact", () -> ServerConfig.katanaEnableBloodPact, v -> ServerConfig.katanaEnableBloodPact = v, () -> ServerConfig.katanaEnableBloodPact = true).withTooltip("gui.lethalweaponry.tooltip.enable_blood_pact"));
        // Edited directly in seconds with no tick conversion, from 1 to 300, and resets to 100.
        shServerFields.add(ConfigField.floatField("bloodPactBaseDuration", "Blood Pact Base Duration (s)", 1f, 300f, 
            () -> ServerConfig.katanaBloodPactBaseDurationSeconds, 
            v -> ServerConfig.katanaBloodPactBaseDurationSeconds = v, 
            () -> ServerConfig.katanaBloodPactBaseDurationSeconds = 100.0f).withTooltip("gui.lethalweaponry.tooltip.blood_pact_base_duration"));
        // The label is used as written. Like the other server toggles, it resets to true.
        shServerFields.add(ConfigField.boolField("ignoresAdaptation", "Ignores SRP Adaptation", () -> ServerConfig.katanaIgnoresAdaptation, v -> ServerConfig.katanaIgnoresAdaptation = v, () -> ServerConfig.katanaIgnoresAdaptation = true).withTooltip("gui.lethalweaponry.tooltip.ignores_adaptation"));
        serverSubs.add(new SubSection("server_katana", "Katana (Server)", Section.SERVER, 
                Collections.singletonList(new ConfigGroup("Katana Settings", shServerFields))));

        // Scythe Server
        List<ConfigField> scServerFields = new ArrayList<>();
        // Both scythe toggles reset to true. The global knockback multiplier below allows 0,
        // unlike the katana multipliers.
        scServerFields.add(ConfigField.boolField("enableExecution", "Enable Execution", () -> ServerConfig.scytheEnableExecution, v -> ServerConfig.scytheEnableExecution = v, () -> ServerConfig.scytheEnableExecution = true).withTooltip("gui.lethalweaponry.tooltip.scythe_enable_execution"));
        scServerFields.add(ConfigField.boolField("enableEssence", "Enable Essence", () -> ServerConfig.scytheEnableEssence, v -> ServerConfig.scytheEnableEssence = v, () -> ServerConfig.scytheEnableEssence = true).withTooltip("gui.lethalweaponry.tooltip.scythe_enable_essence"));
        scServerFields.add(ConfigField.floatField("scytheKnockbackMult", "Global Knockback Multiplier", 0f, 5f, () -> ServerConfig.scytheKnockbackMultiplier, v -> ServerConfig.scytheKnockbackMultiplier = v, () -> ServerConfig.scytheKnockbackMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.scythe_knockback_mult"));
        serverSubs.add(new SubSection("server_scythe", "Scythe (Server)", Section.SERVER, 
                Collections.singletonList(new ConfigGroup("Scythe Settings", scServerFields))));

        // ChainBlade Server
        List<ConfigField> cbServerFields = new ArrayList<>();
        // ChainBlade's server panel holds one toggle, which resets to true.
        cbServerFields.add(ConfigField.boolField("enableJumpHit", "Enable JumpHit", () -> ServerConfig.chainBladeEnableJumpHit, v -> ServerConfig.chainBladeEnableJumpHit = v, () -> ServerConfig.chainBladeEnableJumpHit = true).withTooltip("gui.lethalweaponry.tooltip.chainblade_enable_jumphit"));
        serverSubs.add(new SubSection("server_chainblade", "ChainBlade (Server)", Section.SERVER, 
                Collections.singletonList(new ConfigGroup("ChainBlade Settings", cbServerFields))));
        
        // SERVER goes in second, holding four panels in the order warhammer, katana, scythe,
        // chainblade.
        sections.put(Section.SERVER, serverSubs);

        // --- ENCHANTS ---
        List<SubSection> enchantsSubs = new ArrayList<>();
        
        // Devolution
        List<ConfigField> devFields = new ArrayList<>();
        // The setter and the resetter each compare before writing, so onStructureChanged fires
        // only on a real change, and re-applying the same value triggers nothing. The reset target
        // is 4.
        devFields.add(ConfigField.intField("devolutionMaxLevel", "Devolution Max Level", 1, 10,
            () -> EnchantmentConfig.devolutionMaxLevel,
            v -> {
                // Compares an int against the boxed Integer v. Java unboxes v for the comparison,
                // so equal values compare equal.
                if (EnchantmentConfig.devolutionMaxLevel != v) {
                    EnchantmentConfig.devolutionMaxLevel = v;
                    // Null until some caller assigns a listener. With no listener, the value still
                    // changes, but the per-level rows stay as built.
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            },
            () -> {
                // The hard-coded default for this max level. Resetting when the level is already 4
                // neither writes nor fires the callback.
                if (EnchantmentConfig.devolutionMaxLevel != 4) {
                    EnchantmentConfig.devolutionMaxLevel = 4;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            }
        ).withTooltip("gui.lethalweaponry.tooltip.devolution_max_level").requiresRestart(ConfigField.RequiresRestart.GAME));
        // EnchantmentConfig keeps the chance as a double. The field narrows it to float on read
        // and widens it on write, and reset sets 0.1.
        devFields.add(ConfigField.floatField("devolutionChance", "Devolution Chance", 0f, 1f,
            () -> (float) EnchantmentConfig.devolutionChance,
            v -> EnchantmentConfig.devolutionChance = v.doubleValue(),
            () -> EnchantmentConfig.devolutionChance = 0.1
        ).withTooltip("gui.lethalweaponry.tooltip.devolution_chance"));

        // The per-level rows are counted from devolutionMaxLevel as it stands at build time. For
        // example, a max level of 4 adds devolutionPointsL1 through devolutionPointsL4. Raising
        // the max later adds no rows until buildSections runs again. With a max of 0 or less, this
        // loop adds none.
        for (int i = 1; i <= EnchantmentConfig.devolutionMaxLevel; i++) {
            // The lambdas need an effectively final value. Capturing i itself would not compile,
            // since i changes on each pass.
            final int lvl = i;
            // Reads go through getDevolutionPointsForLevel. Writes and resets put straight into
            // devolutionPointsPerLevel under the level key, replacing any value already there for
            // that level.
            devFields.add(ConfigField.intField("devolutionPointsL" + lvl, "Points (Lv " + lvl + ")", 1, 100,
                () -> EnchantmentConfig.getDevolutionPointsForLevel(lvl),
                v -> EnchantmentConfig.devolutionPointsPerLevel.put(lvl, v),
                () -> EnchantmentConfig.devolutionPointsPerLevel.put(lvl, EnchantmentConfig.getDefaultDevolutionPointsForLevel(lvl))
            ));
        }
        // The Devolution panel holds the max level, the chance, and one points row per level, all
        // in a single group.
        enchantsSubs.add(new SubSection("enchant_devolution", "Devolution", Section.ENCHANTS,
            Collections.singletonList(new ConfigGroup("Devolution Settings", devFields))));

        // Hemophilia
        List<ConfigField> hemoFields = new ArrayList<>();
        // The same change-only callback pattern as devolution, with a reset target of 2.
        hemoFields.add(ConfigField.intField("hemophiliaMaxLevel", "Max Level", 1, 10,
            () -> EnchantmentConfig.hemophiliaMaxLevel,
            v -> {
                if (EnchantmentConfig.hemophiliaMaxLevel != v) {
                    EnchantmentConfig.hemophiliaMaxLevel = v;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            },
            () -> {
                // The Hemophilia default is 2, so a reset from any other level fires
                // onStructureChanged once.
                if (EnchantmentConfig.hemophiliaMaxLevel != 2) {
                    EnchantmentConfig.hemophiliaMaxLevel = 2;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            }
        ).withTooltip("gui.lethalweaponry.tooltip.hemophilia_max_level").requiresRestart(ConfigField.RequiresRestart.GAME));
        // Bounded from 0.1 to 1 and reset to 0.6, with no unit conversion.
        hemoFields.add(ConfigField.floatField("hemophiliaBossModifier", "Boss Modifier", 0.1f, 1f,
            () -> EnchantmentConfig.hemophiliaBossModifier,
            v -> EnchantmentConfig.hemophiliaBossModifier = v,
            () -> EnchantmentConfig.hemophiliaBossModifier = 0.6f
        ).withTooltip("gui.lethalweaponry.tooltip.hemophilia_boss_modifier"));

        // With the default max of 2, this adds two rows keyed hemophiliaDamagePercentL1 and
        // hemophiliaDamagePercentL2.
        for (int i = 1; i <= EnchantmentConfig.hemophiliaMaxLevel; i++) {
            final int lvl = i;
            // Reads come from getHemophiliaDamagePercentForLevel, while writes and resets go into
            // hemophiliaDamagePercentPerLevel, each row bounded from 0.01 to 1.
            hemoFields.add(ConfigField.floatField("hemophiliaDamagePercentL" + lvl, "Damage % (Lv " + lvl + ")", 0.01f, 1f,
                () -> EnchantmentConfig.getHemophiliaDamagePercentForLevel(lvl),
                v -> EnchantmentConfig.hemophiliaDamagePercentPerLevel.put(lvl, v),
                () -> EnchantmentConfig.hemophiliaDamagePercentPerLevel.put(lvl, EnchantmentConfig.getDefaultHemophiliaDamagePercentForLevel(lvl))
            ));
        }
        // The Hemophilia panel is the second entry under ENCHANTS.
        enchantsSubs.add(new SubSection("enchant_hemophilia", "Hemophilia", Section.ENCHANTS,
            Collections.singletonList(new ConfigGroup("Hemophilia Settings", hemoFields))));

        // Soul Harvest
        List<ConfigField> soulFields = new ArrayList<>();
        // Same change-only callback pattern, with a reset target of 3.
        soulFields.add(ConfigField.intField("soulHarvestMaxLevel", "Max Level", 1, 10,
            () -> EnchantmentConfig.soulHarvestMaxLevel,
            v -> {
                if (EnchantmentConfig.soulHarvestMaxLevel != v) {
                    EnchantmentConfig.soulHarvestMaxLevel = v;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            },
            () -> {
                // The literal 3 is the reset target. The callback fires only if the current level
                // differs from it.
                if (EnchantmentConfig.soulHarvestMaxLevel != 3) {
                    EnchantmentConfig.soulHarvestMaxLevel = 3;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            }
        ).withTooltip("gui.lethalweaponry.tooltip.soulharvest_max_level").requiresRestart(ConfigField.RequiresRestart.GAME));
        // The minimum and maximum heal are separate FLOAT fields. They reset to 0.1 and 0.25
        // respectively.
        soulFields.add(ConfigField.floatField("soulHarvestMinHeal", "Min Heal %", 0.01f, 1f,
            () -> EnchantmentConfig.soulHarvestMinHeal,
            v -> EnchantmentConfig.soulHarvestMinHeal = v,
            () -> EnchantmentConfig.soulHarvestMinHeal = 0.1f
        ).withTooltip("gui.lethalweaponry.tooltip.soulharvest_min_heal"));
        soulFields.add(ConfigField.floatField("soulHarvestMaxHeal", "Max Heal %", 0.01f, 1f,
            () -> EnchantmentConfig.soulHarvestMaxHeal,
            v -> EnchantmentConfig.soulHarvestMaxHeal = v,
            () -> EnchantmentConfig.soulHarvestMaxHeal = 0.25f
        ).withTooltip("gui.lethalweaponry.tooltip.soulharvest_max_heal"));

        // With the default max of 3, this adds soulHarvestChanceL1 through soulHarvestChanceL3,
        // each a fraction from 0 to 1.
        for (int i = 1; i <= EnchantmentConfig.soulHarvestMaxLevel; i++) {
            final int lvl = i;
            // Writes replace the map entry for this level. Reset puts back the value from
            // getDefaultSoulHarvestChanceForLevel.
            soulFields.add(ConfigField.floatField("soulHarvestChanceL" + lvl, "Chance (Lv " + lvl + ")", 0f, 1f,
                () -> EnchantmentConfig.getSoulHarvestChanceForLevel(lvl),
                v -> EnchantmentConfig.soulHarvestChancePerLevel.put(lvl, v),
                () -> EnchantmentConfig.soulHarvestChancePerLevel.put(lvl, EnchantmentConfig.getDefaultSoulHarvestChanceForLevel(lvl))
            ));
        }
        enchantsSubs.add(new SubSection("enchant_soul_harvest", "Soul Harvest", Section.ENCHANTS,
            Collections.singletonList(new ConfigGroup("Soul Harvest Settings", soulFields))));

        // Severance
        List<ConfigField> sevFields = new ArrayList<>();
        // Same change-only callback pattern, with a reset target of 3.
        sevFields.add(ConfigField.intField("severanceMaxLevel", "Max Level", 1, 10,
            () -> EnchantmentConfig.severanceMaxLevel,
            v -> {
                if (EnchantmentConfig.severanceMaxLevel != v) {
                    EnchantmentConfig.severanceMaxLevel = v;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            },
            () -> {
                // The Severance default is 3, matching Soul Harvest.
                if (EnchantmentConfig.severanceMaxLevel != 3) {
                    EnchantmentConfig.severanceMaxLevel = 3;
                    if (onStructureChanged != null) onStructureChanged.run();
                }
            }
        ).withTooltip("gui.lethalweaponry.tooltip.severance_max_level").requiresRestart(ConfigField.RequiresRestart.GAME));

        // Each row's duration is edited as typed between 0.5 and 60 and stored per level in
        // severanceDurationPerLevel.
        for (int i = 1; i <= EnchantmentConfig.severanceMaxLevel; i++) {
            final int lvl = i;
            // The label puts the unit before the level, so level 2 reads "Duration (s) (Lv 2)".
            sevFields.add(ConfigField.floatField("severanceDurationL" + lvl, "Duration (s) (Lv " + lvl + ")", 0.5f, 60f,
                () -> EnchantmentConfig.getSeveranceDurationForLevel(lvl),
                v -> EnchantmentConfig.severanceDurationPerLevel.put(lvl, v),
                () -> EnchantmentConfig.severanceDurationPerLevel.put(lvl, EnchantmentConfig.getDefaultSeveranceDurationForLevel(lvl))
            ));
        }
        enchantsSubs.add(new SubSection("enchant_severance", "Severance", Section.ENCHANTS,
            Collections.singletonList(new ConfigGroup("Severance Settings", sevFields))));

        // ENCHANTS goes in third, holding four panels in the order Devolution, Hemophilia, Soul
        // Harvest, Severance.
        sections.put(Section.ENCHANTS, enchantsSubs);

        // --- CLIENT ---
        List<SubSection> clientSubs = new ArrayList<>();

        // Main Interface
        List<ConfigField> interfaceFields = new ArrayList<>();
        // Client fields write static ClientConfig fields, and each resets to the literal in its
        // third lambda.
        interfaceFields.add(ConfigField.boolField("showGuideButton", "Main Menu Guide Button", () -> ClientConfig.showGuideButton, v -> ClientConfig.showGuideButton = v, () -> ClientConfig.showGuideButton = true));
        // withAction attaches the label View and a Runnable. The Runnable constructs a
        // DevWarningOverlay from the value in field_71462_r and passes it to func_147108_a.
        interfaceFields.add(ConfigField.boolField("showDevWarning", "Show Dev Warning Popup", 
            () -> ClientConfig.showDevWarning, v -> ClientConfig.showDevWarning = v, () -> ClientConfig.showDevWarning = true)
            .withAction("View", () -> {
                // This runs only when the action is invoked, so the Minecraft object is fetched
                // then, not while buildSections runs.
                Minecraft mc = Minecraft.func_71410_x();
                // The overlay receives field_71462_r as it stands at the moment of invocation.
                mc.func_147108_a(new DevWarningOverlay(mc.field_71462_r));
            }));
        
        // Built the same way as the dev-warning row, but it opens a CompatWarningOverlay instead.
        interfaceFields.add(ConfigField.boolField("showCompatWarning", "Show Compat Warning Popup", 
            () -> ClientConfig.showCompatWarning, v -> ClientConfig.showCompatWarning = v, () -> ClientConfig.showCompatWarning = true)
            .withAction("View", () -> {
                Minecraft mc = Minecraft.func_71410_x();
                mc.func_147108_a(new CompatWarningOverlay(mc.field_71462_r));
            }));
        
        // The Interface panel holds the guide toggle and the two popup toggles with their View
        // actions.
        clientSubs.add(new SubSection("client_interface", "Interface", Section.CLIENT, 
                Collections.singletonList(new ConfigGroup("Interface", interfaceFields))));

        // Katana Visuals
        List<ConfigField> katanaVisuals = new ArrayList<>();
        // The Blood Pact visual toggle is the only katana visual field with a tooltip key.
        katanaVisuals.add(ConfigField.boolField("bloodPactEnabled", "Blood Pact Visual", () -> ClientConfig.bloodPactEnabled, v -> ClientConfig.bloodPactEnabled = v, () -> ClientConfig.bloodPactEnabled = true).withTooltip("gui.lethalweaponry.tooltip.blood_pact_enabled"));
        // Particle density is an INT from 1 to 100, and it resets to 5.
        katanaVisuals.add(ConfigField.intField("bloodPactParticleCount", "Pact Particle Density", 1, 100, () -> ClientConfig.bloodPactParticleCount, v -> ClientConfig.bloodPactParticleCount = v, () -> ClientConfig.bloodPactParticleCount = 5));
        katanaVisuals.add(ConfigField.boolField("bleedingParticles", "Bleeding Particles", () -> ClientConfig.bleedingParticleEnabled, v -> ClientConfig.bleedingParticleEnabled = v, () -> ClientConfig.bleedingParticleEnabled = true));
        clientSubs.add(new SubSection("client_katana_visuals", "Katana Visuals", Section.CLIENT, 
                Collections.singletonList(new ConfigGroup("Katana", katanaVisuals))));

        // Scythe Visuals
        List<ConfigField> scytheVisuals = new ArrayList<>();
        // The Scythe Visuals panel holds this one toggle, which resets to true.
        scytheVisuals.add(ConfigField.boolField("scytheEnableSkullIndicator", "Skull Indicator", () -> ClientConfig.scytheEnableSkullIndicator, v -> ClientConfig.scytheEnableSkullIndicator = v, () -> ClientConfig.scytheEnableSkullIndicator = true));
        clientSubs.add(new SubSection("client_scythe_visuals", "Scythe Visuals", Section.CLIENT, 
                Collections.singletonList(new ConfigGroup("Scythe", scytheVisuals))));

        // Warhammer Visuals
        List<ConfigField> warhammerVisuals = new ArrayList<>();
        warhammerVisuals.add(ConfigField.boolField("aoeEnabled", "AOE Particles Enabled", () -> ClientConfig.aoeEnabled, v -> ClientConfig.aoeEnabled = v, () -> ClientConfig.aoeEnabled = true).withTooltip("gui.lethalweaponry.tooltip.aoe_enabled"));
        // The three AOE multipliers share the 0.1 to 5 range.
        warhammerVisuals.add(ConfigField.floatField("aoeCountMultiplier", "AOE Particle Count Multiplier", 0.1f, 5f, 
            () -> ClientConfig.aoeParticleCountMultiplier, 
            v -> ClientConfig.aoeParticleCountMultiplier = v, 
            () -> ClientConfig.aoeParticleCountMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.aoe_count_multiplier"));
        // This one resets to 2.0, while the count and height multipliers reset to 1.0.
        warhammerVisuals.add(ConfigField.floatField("aoeDensityMultiplier", "AOE Particle Density Multiplier", 0.1f, 5f, 
            () -> ClientConfig.aoeParticleDensityMultiplier, 
            v -> ClientConfig.aoeParticleDensityMultiplier = v, 
            () -> ClientConfig.aoeParticleDensityMultiplier = 2.0f).withTooltip("gui.lethalweaponry.tooltip.aoe_density_multiplier"));
        warhammerVisuals.add(ConfigField.floatField("aoeHeightMultiplier", "AOE Particle Height Multiplier", 0.1f, 5f, 
            () -> ClientConfig.aoeParticleHeightMultiplier, 
            v -> ClientConfig.aoeParticleHeightMultiplier = v, 
            () -> ClientConfig.aoeParticleHeightMultiplier = 1.0f).withTooltip("gui.lethalweaponry.tooltip.aoe_height_multiplier"));
        clientSubs.add(new SubSection("client_warhammer_visuals", "Warhammer Visuals", Section.CLIENT, 
                Collections.singletonList(new ConfigGroup("Warhammer", warhammerVisuals))));

        // CLIENT goes in last, so it comes fourth when getSections is iterated.
        sections.put(Section.CLIENT, clientSubs);
    }

    /**
     * Returns the live static map, not a copy. It is empty until buildSections first runs, and
     * each later call clears and refills it.
     */
    public static Map<Section, List<SubSection>> getSections() {
        return sections;
    }

    /**
     * Looks up one tab's panels in the map that buildSections filled.
     */
    public static List<SubSection> getSubSections(Section section) {
        // For a section with no entry, such as any section before the first build, this returns a
        // new empty ArrayList. Adding to that list does not change the stored map.
        return sections.getOrDefault(section, new ArrayList<>());
    }

    /**
     * Used only to build the panel labels from material names.
     */
    private static String capitalize(String str) {
        // A null or empty input is returned as is, which avoids the substring calls below.
        if (str == null || str.isEmpty()) return str;
        // Upper-cases only the first character, using the default locale. For example, "wood"
        // becomes "Wood" and "diamond" becomes "Diamond", while the rest of the string is left
        // unchanged.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }
}
