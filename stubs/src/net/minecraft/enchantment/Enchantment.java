// Stand-in (stubs/) for Minecraft 1.12.2: an enchantment kind, known to stacks by its registry id.
package net.minecraft.enchantment;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    /**
     * These rarities carry no weight, unlike the game's, where each has a getWeight value.
     */
    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }

    private final EntityEquipmentSlot[] applicableEquipmentTypes;
    private final Rarity rarity;
    @Nullable public EnumEnchantmentType field_77351_y;
    protected String field_77350_z;

    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) {
        this.rarity = rarity; this.field_77351_y = type; this.applicableEquipmentTypes = slots;
    }

    @Nullable public static Enchantment func_185262_c(int id) { return ForgeRegistries.ENCHANTMENTS.getValue(id); }
    public static int func_185258_b(Enchantment ench) { return ForgeRegistries.ENCHANTMENTS.getID(ench); }

    public Rarity func_77324_c() { return rarity; }
    public int func_77319_d() { return 1; }
    public int func_77325_b() { return 1; }
    public Enchantment func_77322_b(String name) { field_77350_z = name; return this; }
    public String func_77320_a() { return "enchantment." + field_77350_z; }

    public String func_77316_c(int level) {
        String s = I18n.func_135052_a(func_77320_a());
        if (level != 1 || func_77325_b() != 1) s = s + " " + I18n.func_135052_a("enchantment.level." + level);
        // Always gray here; the game colors curses red.
        return TextFormatting.GRAY + s;
    }

    public boolean func_92089_a(ItemStack stack) { return field_77351_y != null && field_77351_y.func_77557_a(stack.func_77973_b()); }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return func_92089_a(stack); }
}
