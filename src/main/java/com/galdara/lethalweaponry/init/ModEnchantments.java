package com.galdara.lethalweaponry.init;

import com.galdara.lethalweaponry.enchantment.EnchantmentDevolution;
import com.galdara.lethalweaponry.enchantment.EnchantmentHemophilia;
import com.galdara.lethalweaponry.enchantment.EnchantmentSeverance;
import com.galdara.lethalweaponry.enchantment.EnchantmentSoulHarvest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Central registry for all custom enchantments.
 * This class registers enchantments with the Forge event system.
 */
@Mod.EventBusSubscriber(modid = "lethalweaponry")
public class ModEnchantments {
    public static final List<Enchantment> ENCHANTMENTS = new ArrayList<>();
    // Devolution is initialized as null and will only be created if 'srparasites' is
    // loaded.
    public static Enchantment DEVOLUTION;
    public static final Enchantment HEMOPHILIA = new EnchantmentHemophilia();
    public static final Enchantment SOUL_HARVEST = new EnchantmentSoulHarvest();
    public static final Enchantment SEVERANCE = new EnchantmentSeverance();

    /*
     * The static code block runs once when the class is first loaded
     * to build the list of enchantments to be registered.
     */
    static {
        ENCHANTMENTS.add(HEMOPHILIA);
        ENCHANTMENTS.add(SOUL_HARVEST);
        ENCHANTMENTS.add(SEVERANCE);

        // Check if the 'srparasites' mod is present.
        if (Loader.isModLoaded("srparasites")) {
            // If it is, we add our Devolution enchantment to the list.
            DEVOLUTION = new EnchantmentDevolution();
            ENCHANTMENTS.add(DEVOLUTION);
        }
    }

    /**
     * This event handler iterates through our list of prepared enchantments
     * and registers each one with the game.
     */
    @SubscribeEvent
    public static void onEnchantmentRegister(RegistryEvent.Register<Enchantment> event) {
        ENCHANTMENTS.forEach(event.getRegistry()::register);
    }
}
