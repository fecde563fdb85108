/*
 * Registers the "severance" enchantment for the main hand. It takes its max level from
 * EnchantmentConfig on every call and decides which items it fits through
 * EnchantmentSoulHarvest.isLethalWeapon.
 */
package com.galdara.lethalweaponry.enchantment;

import com.galdara.lethalweaponry.config.EnchantmentConfig;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/**
 * A hit severs the target (not a thrown one).
 */
public class EnchantmentSeverance extends Enchantment {
    public EnchantmentSeverance() {
        super(Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
        func_77322_b("lethalweaponry.severance");
        setRegistryName("severance");
    }

    /**
     * The config field is read at each call, so a changed value takes effect without registering
     * the enchantment again.
     */
    @Override
    public int func_77325_b() { return EnchantmentConfig.severanceMaxLevel; }

    @Override
    public boolean func_92089_a(ItemStack stack) { return EnchantmentSoulHarvest.isLethalWeapon(stack); }
}
