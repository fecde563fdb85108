/*
 * Defines one creative-menu tab, keyed hammers_unbound, whose icon is a new stack of the iron war
 * hammer.
 */
package com.galdara.lethalweaponry.init;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ModCreativeTabs {
    public static final CreativeTabs HAMMERS_UNBOUND = new CreativeTabs("hammers_unbound") {
        @Override
        public ItemStack func_78016_d() { return new ItemStack(ModItems.warhammer_iron); }
    };
}
