/*
 * Creates and registers the mod's twenty weapon items plus one plain projectile item when Forge
 * fires the item registry event. It exposes each item twice: as a static field and in one of four
 * EnumMaps keyed by material. For each of five materials per weapon kind, the handler reads that
 * material's data from the matching config class, builds the item, sets its registry name and its
 * func_77655_b string, registers it, and then stores it. The fields and maps stay null or empty
 * until the handler has run, so code reading them must run after item registration.
 */
package com.galdara.lethalweaponry.init;

import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;
import com.galdara.lethalweaponry.item.base.HammerMaterialType;
import com.galdara.lethalweaponry.item.chainblade.ChainBladeItem;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;
import com.galdara.lethalweaponry.item.warhammer.WarHammerItem;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The annotation lets Forge find the static onItemRegister handler on the event bus for the
 * lethalweaponry mod id; because the handler is static, no instance of this class is needed.
 */
@Mod.EventBusSubscriber(modid = "lethalweaponry")
public class ModItems {

    // Maps holding each weapon type by material
    public static final Map<HammerMaterialType, WarHammerItem> WARHAMMERS = new EnumMap<>(HammerMaterialType.class);
    /**
     * All four maps are keyed by HammerMaterialType, including those for weapons that are not
     * hammers; being EnumMaps, they iterate in the enum's declaration order and reject null keys.
     */
    public static final Map<HammerMaterialType, KatanaItem> KATANAS = new EnumMap<>(HammerMaterialType.class);
    public static final Map<HammerMaterialType, ScytheItem> SCYTHES = new EnumMap<>(HammerMaterialType.class);
    public static final Map<HammerMaterialType, ChainBladeItem> CHAINBLADES = new EnumMap<>(HammerMaterialType.class);

    // --- WarHammer Item Declarations ---
    public static WarHammerItem warhammer_wood;
    /**
     * Each field holds the same instance that is put into the matching map below, so replacing one
     * without the other would let the two views disagree.
     */
    public static WarHammerItem warhammer_stone;
    public static WarHammerItem warhammer_iron;
    public static WarHammerItem warhammer_gold;
    public static WarHammerItem warhammer_diamond;

    // --- Katana Item Declarations ---
    public static KatanaItem katana_wood;
    public static KatanaItem katana_stone;
    public static KatanaItem katana_iron;
    public static KatanaItem katana_gold;
    public static KatanaItem katana_diamond;

    // --- Scythe Item Declarations ---
    public static ScytheItem scythe_wood;
    public static ScytheItem scythe_stone;
    public static ScytheItem scythe_iron;
    public static ScytheItem scythe_gold;
    public static ScytheItem scythe_diamond;

    // --- ChainBlade Item Declarations ---
    public static ChainBladeItem chainblade_wood;
    public static ChainBladeItem chainblade_stone;
    public static ChainBladeItem chainblade_iron;
    public static ChainBladeItem chainblade_gold;
    public static ChainBladeItem chainblade_diamond;

    // --- Projectile Item ---
    public static Item chainblade_projectile;

    /**
     * This event handler is called automatically by Forge.
     * When Forge fires the event to register items, this method catches it
     * and adds our custom weapon items to the game's item registry.
     */
    @SubscribeEvent
    public static void onItemRegister(RegistryEvent.Register<Item> event) {
        // The registry is fetched once and reused for all twenty-one registrations in this call.
        IForgeRegistry<Item> registry = event.getRegistry();

        // The projectile is a plain Item with no weapon subclass and no config data, and it is
        // registered before any weapon; its func_77655_b string has no lethalweaponry. prefix,
        // unlike every weapon string below.
        chainblade_projectile = new Item()
                .setRegistryName("chainblade_projectile")
                .func_77655_b("chainblade_projectile")
                .func_77627_a(true)
                .func_77656_e(0); // undamageable
        registry.register(chainblade_projectile);

        // --- WarHammer Registrations ---
        warhammer_wood = new WarHammerItem("wood", WarHammerConfig.getAllMaterials().get("wood").data);
        // setRegistryName returns the item, so func_77655_b can be chained onto it; the registry
        // name has to be set before register is called because Forge keys each entry by that name.
        warhammer_wood.setRegistryName("warhammer_wood").func_77655_b("lethalweaponry.warhammer_wood");
        registry.register(warhammer_wood);
        // The map entry is added only after register returns, so if registration throws,
        // WARHAMMERS never holds an unregistered item.
        WARHAMMERS.put(HammerMaterialType.WOOD, warhammer_wood);

        // The config lookup is dereferenced for .data with no check, so WarHammerConfig must
        // already hold an entry under "stone" (and under every other key used here) when this
        // handler runs; the same holds for the three other config classes.
        warhammer_stone = new WarHammerItem("stone", WarHammerConfig.getAllMaterials().get("stone").data);
        warhammer_stone.setRegistryName("warhammer_stone").func_77655_b("lethalweaponry.warhammer_stone");
        registry.register(warhammer_stone);
        WARHAMMERS.put(HammerMaterialType.STONE, warhammer_stone);

        warhammer_iron = new WarHammerItem("iron", WarHammerConfig.getAllMaterials().get("iron").data);
        warhammer_iron.setRegistryName("warhammer_iron").func_77655_b("lethalweaponry.warhammer_iron");
        registry.register(warhammer_iron);
        WARHAMMERS.put(HammerMaterialType.IRON, warhammer_iron);

        warhammer_gold = new WarHammerItem("gold", WarHammerConfig.getAllMaterials().get("gold").data);
        warhammer_gold.setRegistryName("warhammer_gold").func_77655_b("lethalweaponry.warhammer_gold");
        registry.register(warhammer_gold);
        WARHAMMERS.put(HammerMaterialType.GOLD, warhammer_gold);

        // The constructor's material string, the config key, the registry name suffix and the
        // HammerMaterialType constant must all name the same material, and nothing here checks
        // that they agree.
        warhammer_diamond = new WarHammerItem("diamond", WarHammerConfig.getAllMaterials().get("diamond").data);
        warhammer_diamond.setRegistryName("warhammer_diamond").func_77655_b("lethalweaponry.warhammer_diamond");
        registry.register(warhammer_diamond);
        WARHAMMERS.put(HammerMaterialType.DIAMOND, warhammer_diamond);

        // --- Katana Registrations ---
        katana_wood = new KatanaItem("wood", KatanaConfig.getAllMaterials().get("wood").data);
        // Katanas follow the same five steps with KatanaConfig data; their registry names start
        // with katana_, so they cannot clash with the warhammer names.
        katana_wood.setRegistryName("katana_wood").func_77655_b("lethalweaponry.katana_wood");
        registry.register(katana_wood);
        KATANAS.put(HammerMaterialType.WOOD, katana_wood);

        katana_stone = new KatanaItem("stone", KatanaConfig.getAllMaterials().get("stone").data);
        katana_stone.setRegistryName("katana_stone").func_77655_b("lethalweaponry.katana_stone");
        registry.register(katana_stone);
        KATANAS.put(HammerMaterialType.STONE, katana_stone);

        katana_iron = new KatanaItem("iron", KatanaConfig.getAllMaterials().get("iron").data);
        katana_iron.setRegistryName("katana_iron").func_77655_b("lethalweaponry.katana_iron");
        registry.register(katana_iron);
        KATANAS.put(HammerMaterialType.IRON, katana_iron);

        katana_gold = new KatanaItem("gold", KatanaConfig.getAllMaterials().get("gold").data);
        katana_gold.setRegistryName("katana_gold").func_77655_b("lethalweaponry.katana_gold");
        registry.register(katana_gold);
        KATANAS.put(HammerMaterialType.GOLD, katana_gold);

        katana_diamond = new KatanaItem("diamond", KatanaConfig.getAllMaterials().get("diamond").data);
        katana_diamond.setRegistryName("katana_diamond").func_77655_b("lethalweaponry.katana_diamond");
        registry.register(katana_diamond);
        KATANAS.put(HammerMaterialType.DIAMOND, katana_diamond);

        // --- Scythe Registrations ---
        scythe_wood = new ScytheItem("wood", ScytheConfig.getAllMaterials().get("wood").data);
        // Scythes repeat the pattern with ScytheConfig; adding a material means adding a block
        // like this one for each weapon kind, plus a matching enum constant, config entry and
        // field.
        scythe_wood.setRegistryName("scythe_wood").func_77655_b("lethalweaponry.scythe_wood");
        registry.register(scythe_wood);
        SCYTHES.put(HammerMaterialType.WOOD, scythe_wood);

        scythe_stone = new ScytheItem("stone", ScytheConfig.getAllMaterials().get("stone").data);
        scythe_stone.setRegistryName("scythe_stone").func_77655_b("lethalweaponry.scythe_stone");
        registry.register(scythe_stone);
        SCYTHES.put(HammerMaterialType.STONE, scythe_stone);

        scythe_iron = new ScytheItem("iron", ScytheConfig.getAllMaterials().get("iron").data);
        scythe_iron.setRegistryName("scythe_iron").func_77655_b("lethalweaponry.scythe_iron");
        registry.register(scythe_iron);
        SCYTHES.put(HammerMaterialType.IRON, scythe_iron);

        scythe_gold = new ScytheItem("gold", ScytheConfig.getAllMaterials().get("gold").data);
        scythe_gold.setRegistryName("scythe_gold").func_77655_b("lethalweaponry.scythe_gold");
        registry.register(scythe_gold);
        SCYTHES.put(HammerMaterialType.GOLD, scythe_gold);

        scythe_diamond = new ScytheItem("diamond", ScytheConfig.getAllMaterials().get("diamond").data);
        scythe_diamond.setRegistryName("scythe_diamond").func_77655_b("lethalweaponry.scythe_diamond");
        registry.register(scythe_diamond);
        SCYTHES.put(HammerMaterialType.DIAMOND, scythe_diamond);

        // --- ChainBlade Registrations ---
        chainblade_wood = new ChainBladeItem("wood", ChainBladeConfig.getAllMaterials().get("wood").data);
        // Chain blades read ChainBladeConfig and are separate from the chainblade_projectile item
        // registered at the top, which shares the name prefix but has no material.
        chainblade_wood.setRegistryName("chainblade_wood").func_77655_b("lethalweaponry.chainblade_wood");
        registry.register(chainblade_wood);
        CHAINBLADES.put(HammerMaterialType.WOOD, chainblade_wood);

        chainblade_stone = new ChainBladeItem("stone", ChainBladeConfig.getAllMaterials().get("stone").data);
        chainblade_stone.setRegistryName("chainblade_stone").func_77655_b("lethalweaponry.chainblade_stone");
        registry.register(chainblade_stone);
        CHAINBLADES.put(HammerMaterialType.STONE, chainblade_stone);

        chainblade_iron = new ChainBladeItem("iron", ChainBladeConfig.getAllMaterials().get("iron").data);
        chainblade_iron.setRegistryName("chainblade_iron").func_77655_b("lethalweaponry.chainblade_iron");
        registry.register(chainblade_iron);
        CHAINBLADES.put(HammerMaterialType.IRON, chainblade_iron);

        chainblade_gold = new ChainBladeItem("gold", ChainBladeConfig.getAllMaterials().get("gold").data);
        chainblade_gold.setRegistryName("chainblade_gold").func_77655_b("lethalweaponry.chainblade_gold");
        registry.register(chainblade_gold);
        CHAINBLADES.put(HammerMaterialType.GOLD, chainblade_gold);

        chainblade_diamond = new ChainBladeItem("diamond", ChainBladeConfig.getAllMaterials().get("diamond").data);
        chainblade_diamond.setRegistryName("chainblade_diamond").func_77655_b("lethalweaponry.chainblade_diamond");
        registry.register(chainblade_diamond);
        // This is the last registration, so CHAINBLADES and the chainblade fields are complete
        // only once the handler returns.
        CHAINBLADES.put(HammerMaterialType.DIAMOND, chainblade_diamond);
    }
}
