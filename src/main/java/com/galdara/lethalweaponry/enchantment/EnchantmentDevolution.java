/*
 * Registers the "devolution" enchantment for the main hand. Its max level is read from
 * EnchantmentConfig on every call, and it fits only stacks that
 * EnchantmentSoulHarvest.isLethalWeapon accepts.
 */
package com.galdara.lethalweaponry.enchantment;

import com.galdara.lethalweaponry.config.EnchantmentConfig;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/**
 * A hit may strip a parasite's adaptation.
 */
public class EnchantmentDevolution extends Enchantment {
    public EnchantmentDevolution() {
        super(Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
        func_77322_b("lethalweaponry.devolution");
        setRegistryName("devolution");
    }

    @Override
    public int func_77325_b() { return EnchantmentConfig.devolutionMaxLevel; }

    /**
     * This uses the same item test as Severance and Soul Harvest.
     */
    @Override
    public boolean func_92089_a(ItemStack stack) { return EnchantmentSoulHarvest.isLethalWeapon(stack); }
}
