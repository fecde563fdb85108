/*
 * Abstract sword-derived base for scythe weapons whose damage, attack speed and durability are
 * read from ScytheConfig by material name on every call. Each stat falls back to the constructor's
 * data when the config has no entry or the entry has no data. func_111205_h and the tooltip go
 * through those getters, so both track the config. The class adds a durability bar driven by the
 * stack's func_77952_i and func_77958_k. It also keeps an integer Essence value in the stack's
 * NBT, clamped to the limit each subclass gives through getMaxEssence.
 */
package com.galdara.lethalweaponry.item.base;

import com.google.common.collect.Multimap;
import com.galdara.lethalweaponry.api.ICombatWeapon;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.ScytheConfig;

import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

public abstract class ItemScytheBase extends ItemSword implements ICombatWeapon {

    /**
     * Same two IDs as ItemKatanaBase, used for the main-hand damage and speed modifiers.
     */
    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected final String materialName;
    protected final HammerMaterialData materialData;
    /**
     * Fallbacks copied at construction; the getters use them only when ScytheConfig has no usable
     * entry for materialName.
     */
    protected final float field_150934_a;
    protected final float attackSpeed;
    protected final int maxDurability;

    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.#");
    private static final DecimalFormat SPEED_FORMAT  = new DecimalFormat("#.#");

    /**
     * data must be non-null; this passes WOOD to super, while the stats actually reported come
     * from the getters below.
     */
    public ItemScytheBase(String materialName, HammerMaterialData data) {
        super(Item.ToolMaterial.WOOD);
        this.materialName = materialName;
        this.materialData = data;
        this.field_150934_a = data.baseDamage;
        this.attackSpeed = data.attackSpeed;
        this.maxDurability = data.durability;
        this.func_77656_e(data.durability);
        this.func_77625_d(1);
    }

    public String getMaterialName() { return materialName; }

    public HammerMaterialData getMaterialData() { return materialData; }

    /**
     * A null entry and an entry with null data both fall back, so a partial config entry causes no
     * null dereference here.
     */
    public float func_150931_i() {
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(materialName);
        if (entry != null && entry.data != null) return entry.data.baseDamage;
        return field_150934_a;
    }

    public float getAttackSpeed() {
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(materialName);
        if (entry != null && entry.data != null) return entry.data.attackSpeed;
        return attackSpeed;
    }

    /**
     * Drives both the tooltip's max and remaining durability; the durability bar below divides by
     * func_77958_k instead.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        ScytheConfig.ScytheMaterialEntry entry = ScytheConfig.getMaterial(materialName);
        if (entry != null && entry.data != null) return entry.data.durability;
        return maxDurability;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        Multimap<String, AttributeModifier> multimap =
                super.func_111205_h(equipmentSlot);

        // Outside the main hand super's map is returned untouched; in it, both keys are cleared of
        // super's entries and refilled with one additive (operation 0) modifier each, carrying the
        // current config values.
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            float currentDamage = func_150931_i();
            float currentSpeed = getAttackSpeed();
            multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());

            multimap.put(
                    SharedMonsterAttributes.field_111264_e.func_111108_a(),
                    new AttributeModifier(
                            ATTACK_DAMAGE_MODIFIER,
                            "Weapon modifier",
                            currentDamage,
                            0
                    )
            );

            multimap.put(
                    SharedMonsterAttributes.field_188790_f.func_111108_a(),
                    new AttributeModifier(
                            ATTACK_SPEED_MODIFIER,
                            "Weapon modifier",
                            currentSpeed,
                            0
                    )
            );
        }

        return multimap;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // Nothing is added unless FML reports the client as the effective side.
        if (FMLCommonHandler.instance().getEffectiveSide() != Side.CLIENT) return;

        float currentDamage = func_150931_i();
        float currentSpeed  = getAttackSpeed();

        tooltip.add(TextFormatting.DARK_GREEN
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.damage",
                DAMAGE_FORMAT.format(currentDamage)));
        // Speed is shown 4 higher than stored, e.g. -3.0 appears as 1 under the #.# format.
        float displaySpeed = currentSpeed + 4.0f;

        tooltip.add(TextFormatting.DARK_GRAY
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.speed",
                SPEED_FORMAT.format(displaySpeed)));
        int maxDur = getMaxDamage(stack);
        // E.g. max 250 with func_77952_i 50 shows 200 of 250.
        int currentDurability = maxDur - stack.func_77952_i();
        tooltip.add(TextFormatting.GRAY
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.durability",
                currentDurability, maxDur));

        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
            tooltip.add(TextFormatting.DARK_GRAY
                    + I18n.func_135052_a("tooltip.lethalweaponry.hold_shift"));
        } else {
            // The description key is fixed to scythe; lines split at each literal backslash-n pair
            // in the translated text.
            String desc = I18n.func_135052_a("tooltip.lethalweaponry.desc.scythe");
            for (String line : desc.split("\\\\n")) {
                tooltip.add(TextFormatting.DARK_AQUA + line);
            }
        }
    }

    /**
     * Constant overrides, independent of material and config.
     */
    @Override
    public boolean func_77662_d() { return true; }

    @Override
    public boolean func_150897_b(IBlockState blockIn) { return false; }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) { return 0.5f; }

    @Override
    public int func_77619_b() { return 10; }

    @Override
    public boolean func_82789_a(ItemStack toRepair, ItemStack repair) { return false; }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        // The bar appears exactly when func_77951_h is true for the stack.
        return stack.func_77951_h();
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // Worn fraction, e.g. func_77952_i 30 over func_77958_k 120 gives 0.25.
        return (double) stack.func_77952_i() / (double) stack.func_77958_k();
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        // The first argument falls from 1/3 for an unworn stack to 0 at full wear, e.g. fraction
        // 0.25 gives 0.25; Math.max keeps it from dropping below 0 if the fraction exceeds 1.
        return MathHelper.func_181758_c(
                Math.max(0.0f, (float)(1.0 - getDurabilityForDisplay(stack)) / 3.0f),
                1.0f, 1.0f
        );
    }

    public int getEssence(ItemStack stack) {
        // Stacks without a tag read as 0 Essence, and no tag is created here.
        if (stack.func_77942_o()) {
            return stack.func_77978_p().func_74762_e("Essence");
        }
        return 0;
    }

    public void setEssence(ItemStack stack, int amount) {
        // A tagless stack gets a fresh compound first, so the write below has a compound to go
        // into.
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        int max = getMaxEssence();
        // Clamps into 0..getMaxEssence(); if the max is negative, 0 is stored.
        stack.func_77978_p().func_74768_a("Essence", Math.max(0, Math.min(amount, max)));
    }

    public void addEssence(ItemStack stack, int amount) {
        // Read-modify-write through setEssence, so the clamp applies, e.g. with max 100 and 90
        // stored, adding 25 stores 100 and adding -200 stores 0.
        setEssence(stack, getEssence(stack) + amount);
    }

    /**
     * Upper bound for setEssence's clamp, supplied by each subclass.
     */
    protected abstract int getMaxEssence();
}
