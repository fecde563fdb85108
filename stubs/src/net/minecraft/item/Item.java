// Stand-in (stubs/) for Minecraft 1.12.2: an item kind.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    public enum ToolMaterial {
        WOOD(0, 59, 2.0F, 0.0F, 15), STONE(1, 131, 4.0F, 1.0F, 5), IRON(2, 250, 6.0F, 2.0F, 14), DIAMOND(3, 1561, 8.0F, 3.0F, 10), GOLD(0, 32, 12.0F, 0.0F, 22);
        private final int harvestLevel, maxUses, enchantability;
        private final float efficiency, attackDamage;
        ToolMaterial(int harvestLevel, int maxUses, float efficiency, float damageVsEntity, int enchantability) {
            this.harvestLevel = harvestLevel; this.maxUses = maxUses; this.efficiency = efficiency; this.attackDamage = damageVsEntity; this.enchantability = enchantability;
        }
        public int func_77997_a() { return maxUses; }
        public float func_78000_c() { return attackDamage; }
        public int func_77995_e() { return enchantability; }
    }

    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }
    /**
     * Uses the client translator, which formats; the game's name lookup uses its plain translation
     * table, with no formatting.
     */
    public String func_77653_i(ItemStack stack) { return I18n.func_135052_a(func_77667_c(stack) + ".name").trim(); }
    public Item func_77627_a(boolean hasSubtypes) { field_77787_bX = hasSubtypes; return this; }
    public Item func_77656_e(int maxDamageIn) { maxDamage = maxDamageIn; return this; }
    public int func_77612_l() { return maxDamage; }
    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
    /**
     * The game also counts items with subtypes as damageable when they stack to one; this stub
     * never does.
     */
    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; }
    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public Item func_77637_a(CreativeTabs tab) { tabToDisplayOn = tab; return this; }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {}
    public boolean func_77662_d() { return false; }
    public boolean func_150897_b(IBlockState block) { return false; }
    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }
    public int func_77619_b() { return 0; }
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) { return false; }

    public boolean showDurabilityBar(ItemStack stack) { return stack.func_77951_h(); }
    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / (double) stack.func_77958_k(); }
    public int getRGBDurabilityForDisplay(ItemStack stack) { return MathHelper.func_181758_c(Math.max(0.0F, (float) (1.0D - getDurabilityForDisplay(stack))) / 3.0F, 1.0F, 1.0F); }
}
