// Stand-in (stubs/) for Minecraft 1.12.2: which items an enchantment can go on.
package net.minecraft.enchantment;

import net.minecraft.item.Item;
import net.minecraft.item.ItemSword;

public enum EnumEnchantmentType {
    /**
     * Accepts any item here, while the game's ALL needs another type to accept the item.
     */
    ALL { @Override public boolean func_77557_a(Item item) { return true; } },
    WEAPON { @Override public boolean func_77557_a(Item item) { return item instanceof ItemSword; } },
    BREAKABLE { @Override public boolean func_77557_a(Item item) { return item.func_77645_m(); } };

    public abstract boolean func_77557_a(Item item);
}
