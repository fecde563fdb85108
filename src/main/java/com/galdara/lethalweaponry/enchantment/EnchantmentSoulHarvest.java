/*
 * Registers the "soul_harvest" enchantment and owns isLethalWeapon, the item test that Devolution
 * and Severance also use. Its max level comes from EnchantmentConfig on every call.
 */
package com.galdara.lethalweaponry.enchantment;

import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.item.base.ItemChainBladeBase;
import com.galdara.lethalweaponry.item.base.ItemKatanaBase;
import com.galdara.lethalweaponry.item.base.ItemScytheBase;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/**
 * A kill may drop a healing orb.
 */
public class EnchantmentSoulHarvest extends Enchantment {
    public EnchantmentSoulHarvest() {
        super(Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
        func_77322_b("lethalweaponry.soul_harvest");
        setRegistryName("soul_harvest");
    }

    /** The mod's weapons: war hammers and katanas, scythes, chain blades. */
    public static boolean isLethalWeapon(ItemStack stack) {
        // A stack passes if its item is an instance of any of the three base classes, so
        // subclasses of them pass too. Any other item fails.
        return stack.func_77973_b() instanceof ItemKatanaBase || stack.func_77973_b() instanceof ItemScytheBase
                || stack.func_77973_b() instanceof ItemChainBladeBase;
    }

    @Override
    public int func_77325_b() { return EnchantmentConfig.soulHarvestMaxLevel; }

    @Override
    public boolean func_92089_a(ItemStack stack) { return isLethalWeapon(stack); }
}
