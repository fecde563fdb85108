package com.galdara.lethalweaponry.event.handler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Server-side periodic scan to clamp over-leveled Lethal Weaponry enchantments
 * on players' items. This ensures that if the in-game max level is reduced in
 * the config, any items previously obtained at a higher level will be
 * automatically downgraded to the new maximum.
 *
 * Strategy:
 * - Every 20 ticks (≈1 second), iterate the player's main inventory, armor
 * and offhand slots
 * - For each non-empty stack, check if it has our custom enchantments and clamp
 * their level to the current config max
 */
public class EnchantmentClampHandler {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;
        if (event.player.field_70170_p.field_72995_K)
            return;

        EntityPlayer player = event.player;
        // Run every 20 ticks to reduce overhead
        if ((player.field_70173_aa % 20) != 0)
            return;

        // Clamp only our mod's enchantments; skip other items safely

        // Main inventory
        clampInventory(player.field_71071_by.field_70462_a);
        // Armor (helmet, chest, legs, feet) and Offhand for standard items
        clampInventory(player.field_71071_by.field_70460_b);
        clampInventory(player.field_71071_by.field_184439_c);
    }

    private void clampInventory(Iterable<ItemStack> inv) {
        for (ItemStack s : inv) {
            if (s == null || s.func_190926_b())
                continue;

            // Case 1: Item is an enchanted book (stored enchantments)
            if (s.func_77973_b() instanceof net.minecraft.item.ItemEnchantedBook) {
                clampStoredEnchantments(s);
                continue;
            }

            // Case 2: Item has regular enchantments
            if (s.func_77948_v()) {
                clampRegularEnchantments(s);
            }
        }
    }

    private void clampRegularEnchantments(ItemStack stack) {
        java.util.Map<net.minecraft.enchantment.Enchantment, Integer> enchants = net.minecraft.enchantment.EnchantmentHelper
                .func_82781_a(stack);

        boolean changed = false;
        for (java.util.Map.Entry<net.minecraft.enchantment.Enchantment, Integer> entry : enchants.entrySet()) {
            net.minecraft.enchantment.Enchantment ench = entry.getKey();
            int level = entry.getValue();

            int maxLevel = getMaxLevelForEnchantment(ench);
            if (maxLevel != -1 && level > maxLevel) {
                entry.setValue(maxLevel);
                changed = true;
            }
        }

        if (changed) {
            net.minecraft.enchantment.EnchantmentHelper.func_82782_a(enchants, stack);
        }
    }

    private void clampStoredEnchantments(ItemStack stack) {
        net.minecraft.nbt.NBTTagList stored = net.minecraft.item.ItemEnchantedBook.func_92110_g(stack);
        if (stored == null || stored.func_82582_d())
            return;

        // The tag list is modified in place
        boolean changed = false;
        for (int i = 0; i < stored.func_74745_c(); i++) {
            net.minecraft.nbt.NBTTagCompound tag = stored.func_150305_b(i);
            int id = tag.func_74765_d("id");
            int level = tag.func_74765_d("lvl");

            net.minecraft.enchantment.Enchantment ench = net.minecraft.enchantment.Enchantment.func_185262_c(id);
            if (ench == null)
                continue;

            int maxLevel = getMaxLevelForEnchantment(ench);
            if (maxLevel != -1 && level > maxLevel) {
                tag.func_74777_a("lvl", (short) maxLevel);
                changed = true;
            }
        }
    }

    private int getMaxLevelForEnchantment(net.minecraft.enchantment.Enchantment ench) {
        if (ench == com.galdara.lethalweaponry.init.ModEnchantments.DEVOLUTION)
            return com.galdara.lethalweaponry.config.EnchantmentConfig.devolutionMaxLevel;
        if (ench == com.galdara.lethalweaponry.init.ModEnchantments.HEMOPHILIA)
            return com.galdara.lethalweaponry.config.EnchantmentConfig.hemophiliaMaxLevel;
        if (ench == com.galdara.lethalweaponry.init.ModEnchantments.SOUL_HARVEST)
            return com.galdara.lethalweaponry.config.EnchantmentConfig.soulHarvestMaxLevel;
        if (ench == com.galdara.lethalweaponry.init.ModEnchantments.SEVERANCE)
            return com.galdara.lethalweaponry.config.EnchantmentConfig.severanceMaxLevel;
        return -1;
    }
}
