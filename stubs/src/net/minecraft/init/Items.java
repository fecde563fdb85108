// Stand-in (stubs/) for Minecraft 1.12.2: the vanilla items the mod uses.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemShield;

public class Items {
    public static final Item field_190931_a = new Item().func_77655_b("air");
    public static final Item field_151134_bR = new ItemEnchantedBook().func_77655_b("enchantedBook");
    public static final Item field_185159_cQ = new ItemShield().func_77655_b("shield");
}
