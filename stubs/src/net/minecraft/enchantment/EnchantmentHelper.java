// Stand-in (stubs/) for Minecraft 1.12.2: reads and writes the enchantments of stacks and entities.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Items;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment ench, ItemStack stack) {
        if (ench == null || stack.func_190926_b()) return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            if (Enchantment.func_185262_c(tag.func_74765_d("id")) == ench) return tag.func_74765_d("lvl");
        }
        return 0;
    }

    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        NBTTagList list = stack.func_77973_b() == Items.field_151134_bR ? ItemEnchantedBook.func_92110_g(stack) : stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            Enchantment e = Enchantment.func_185262_c(tag.func_74765_d("id"));
            if (e != null) map.put(e, (int) tag.func_74765_d("lvl"));
        }
        return map;
    }

    public static void func_82782_a(Map<Enchantment, Integer> map, ItemStack stack) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Enchantment, Integer> e : map.entrySet()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74777_a("id", (short) Enchantment.func_185258_b(e.getKey()));
            tag.func_74777_a("lvl", (short) e.getValue().intValue());
            list.func_74742_a(tag);
        }
        // An empty map still writes an empty list; the game removes the ench tag in that case and
        // skips null enchantments.
        if (stack.func_77978_p() == null) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a(stack.func_77973_b() == Items.field_151134_bR ? "StoredEnchantments" : "ench", list);
    }

    public static int func_185284_a(Enchantment ench, EntityLivingBase entity) {
        // Checks only the two held stacks; the game checks every equipment slot the enchantment
        // applies to, armour included.
        return ench == null ? 0 : Math.max(func_77506_a(ench, entity.func_184614_ca()), func_77506_a(ench, entity.func_184592_cb()));
    }

    /** Sweeping Edge: 1 - 1 / (level + 1). */
    public static float func_191527_a(EntityLivingBase entity) {
        int level = func_185284_a(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("minecraft", "sweeping")), entity);
        return level > 0 ? 1.0F - 1.0F / (float) (level + 1) : 0.0F;
    }

    public static int func_185293_e(EntityLivingBase entity) {
        return func_185284_a(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("minecraft", "efficiency")), entity);
    }
}
