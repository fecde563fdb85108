/*
 * Registers the "hemophilia" enchantment for the main hand, with its max level read from
 * EnchantmentConfig on every call. Unlike the other enchantments here, it fits only stacks whose
 * item is a KatanaItem, not every stack isLethalWeapon accepts.
 */
package com.galdara.lethalweaponry.enchantment;

import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.item.katana.KatanaItem;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

/**
 * Katana bleeding also takes a share of the target's max health.
 */
public class EnchantmentHemophilia extends Enchantment {
    public EnchantmentHemophilia() {
        super(Rarity.RARE, EnumEnchantmentType.WEAPON, new EntityEquipmentSlot[] {EntityEquipmentSlot.MAINHAND});
        func_77322_b("lethalweaponry.hemophilia");
        setRegistryName("hemophilia");
    }

    @Override
    public int func_77325_b() { return EnchantmentConfig.hemophiliaMaxLevel; }

    @Override
    public boolean func_92089_a(ItemStack stack) { return stack.func_77973_b() instanceof KatanaItem; }
}
