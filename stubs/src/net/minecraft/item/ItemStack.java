// Stand-in (stubs/) for Minecraft 1.12.2: a stack of items with damage, NBT and enchantments (by registry id).
package net.minecraft.item;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int amount) { this(item, amount, 0); }
    public ItemStack(Item item, int amount, int meta) { this.item = item; this.stackSize = amount; this.itemDamage = Math.max(0, meta); }

    public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
    public void func_190920_e(int size) { stackSize = size; }
    public void func_190918_g(int quantity) { stackSize -= quantity; }
    public int func_77960_j() { return itemDamage; }
    public int func_77952_i() { return itemDamage; }
    public void func_77964_b(int meta) { itemDamage = Math.max(0, meta); }
    public int func_77958_k() { return func_77973_b().getMaxDamage(this); }
    public boolean func_77984_f() { return !func_190926_b() && item.func_77645_m(); }
    public boolean func_77951_h() { return func_77984_f() && itemDamage > 0; }

    /** Damages the stack; it breaks (shrinks) when the damage passes its maximum. Creative players take none. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (!func_77984_f()) return;
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        // There is no Unbreaking roll here; in the game that enchantment may cancel each point of
        // damage, and breaking also plays an animation.
        itemDamage += amount;
        if (itemDamage > func_77958_k()) { func_190918_g(1); itemDamage = 0; }
    }

    public boolean func_77942_o() { return stackTagCompound != null; }
    @Nullable public NBTTagCompound func_77978_p() { return stackTagCompound; }
    public void func_77982_d(@Nullable NBTTagCompound tag) { stackTagCompound = tag; }

    public NBTTagList func_77986_q() { return stackTagCompound != null ? stackTagCompound.func_150295_c("ench", 10) : new NBTTagList(); }
    public boolean func_77948_v() { return stackTagCompound != null && !func_77986_q().func_82582_d(); }

    public void func_77966_a(Enchantment ench, int level) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        NBTTagList list = stackTagCompound.func_150295_c("ench", 10);
        if (!stackTagCompound.func_74764_b("ench")) stackTagCompound.func_74782_a("ench", list);
        NBTTagCompound e = new NBTTagCompound();
        e.func_74777_a("id", (short) Enchantment.func_185258_b(ench));
        e.func_74777_a("lvl", (short) level);
        list.func_74742_a(e);
    }

    /**
     * Ignores an AttributeModifiers list in the stack's NBT, which the game uses in place of the
     * item's own modifiers.
     */
    public Multimap<String, AttributeModifier> func_111283_C(EntityEquipmentSlot slot) { return func_77973_b().func_111205_h(slot); }
    /**
     * Ignores a custom name in the display tag, which the game shows first.
     */
    public String func_82833_r() { return func_77973_b().func_77653_i(this); }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    /** The tooltip as the game builds it: name, the item's lines, enchantments, the attribute block; then ItemTooltipEvent. */
    public List<String> func_82840_a(@Nullable EntityPlayer player, ITooltipFlag flag) {
        List<String> list = new ArrayList<>();
        list.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.func_82781_a(this).entrySet()) {
            list.add(e.getKey().func_77316_c(e.getValue()));
        }
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            Multimap<String, AttributeModifier> mods = func_111283_C(slot);
            if (mods.isEmpty()) continue;
            list.add("");
            list.add(I18n.func_135052_a("item.modifiers." + slot.func_188450_d()));
            for (Map.Entry<String, AttributeModifier> e : mods.entries()) {
                double amount = e.getValue().func_111164_d();
                // Adds fixed amounts by attribute name to every modifier and always uses the
                // equals line. The game adds the player's base value, plus the enchantment bonus
                // for damage, only for its own base modifier ids. For other modifiers it writes
                // plus or take lines.
                if (e.getKey().equals("generic.attackDamage")) amount += 1.0D;
                if (e.getKey().equals("generic.attackSpeed")) amount += 4.0D;
                list.add(TextFormatting.DARK_GREEN + " " + I18n.func_135052_a("attribute.modifier.equals.0", String.format("%.1f", amount), I18n.func_135052_a("attribute.name." + e.getKey())));
            }
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, list, flag));
        return list;
    }

    @Override public String toString() { return func_190916_E() + "x" + (item == null ? "air" : item.func_77658_a()) + "@" + itemDamage; }
}
