/*
 * Abstract sword-derived base for melee weapons whose damage, attack speed and durability come
 * from a per-material config chosen by weapon type. Each stat getter first asks configuredData,
 * which picks the warhammer, katana or chainblade config from getWeaponType and the material name.
 * When no entry exists, the getter falls back to the values copied from the constructor's data.
 * func_111205_h and the tooltip both read stats through those getters, so both follow config
 * changes. Subclasses supply the weapon type and critical-hit behaviour, and can gather nearby
 * living targets with getEntitiesInRadius.
 */
package com.galdara.lethalweaponry.item.base;

import com.google.common.collect.Multimap;
import com.galdara.lethalweaponry.api.ICombatWeapon;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

public abstract class ItemKatanaBase extends ItemSword implements ICombatWeapon {

    /**
     * Fixed IDs for the main-hand modifiers built in func_111205_h; ItemScytheBase uses the same
     * two values.
     */
    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    protected final String materialName;
    protected final HammerMaterialData materialData;
    /**
     * Constructor-time copies of the material's stats; each getter returns these only when
     * configuredData yields null.
     */
    protected final float field_150934_a;
    protected final float attackSpeed;
    protected final int maxDurability;

    private static final DecimalFormat DAMAGE_FORMAT = new DecimalFormat("#.#");
    private static final DecimalFormat SPEED_FORMAT  = new DecimalFormat("#.#");

    /**
     * data must be non-null, since its fields are read here; data.durability goes to func_77656_e,
     * while getMaxDamage may later report a different number taken from the config.
     */
    public ItemKatanaBase(String materialName, HammerMaterialData data) {
        super(Item.ToolMaterial.IRON);
        this.materialName = materialName;
        this.materialData = data;
        this.field_150934_a = data.baseDamage;
        this.attackSpeed = data.attackSpeed;
        this.maxDurability = data.durability;
        this.func_77656_e(data.durability);
        this.func_77625_d(1);
    }

    /**
     * The config is looked up on each call, so a changed config entry takes effect on the next
     * read without rebuilding the item.
     */
    public float func_150931_i() {
        HammerMaterialData data = configuredData();
        return data != null ? data.baseDamage : field_150934_a;
    }

    public float getAttackSpeed() {
        HammerMaterialData data = configuredData();
        return data != null ? data.attackSpeed : attackSpeed;
    }

    /** This material's stats as the config of this weapon type holds them now; null if it holds none. */
    private HammerMaterialData configuredData() {
        // Only these three type strings reach a config; any other getWeaponType result, or a
        // material missing from the chosen config, yields null and thus the constructor values.
        if ("warhammer".equals(getWeaponType())) {
            WarHammerConfig.WarHammerMaterialEntry entry = WarHammerConfig.getMaterial(materialName);
            return entry != null ? entry.data : null;
        } else if ("katana".equals(getWeaponType())) {
            KatanaConfig.KatanaMaterialEntry entry = KatanaConfig.getMaterial(materialName);
            return entry != null ? entry.data : null;
        } else if ("chainblade".equals(getWeaponType())) {
            ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(materialName);
            return entry != null ? entry.data : null;
        }
        return null;
    }

    public String getMaterialName() { return materialName; }
    public HammerMaterialData getMaterialData() { return materialData; }

    public abstract String getWeaponType();
    public abstract void onCriticalHit(EntityLivingBase target, EntityLivingBase attacker, ItemStack stack);

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Each call wears the stack by one through func_77972_a with the attacker, and the method
        // returns true.
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        // Config durability wins over maxDurability; the tooltip's max and remaining durability
        // both come from here.
        HammerMaterialData data = configuredData();
        return data != null ? data.durability : maxDurability;
    }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
        Multimap<String, AttributeModifier> multimap =
                super.func_111205_h(equipmentSlot);

        // Only the main-hand slot gets the material stats; other slots return super's map
        // unchanged.
        if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
            float currentDamage = func_150931_i();
            float currentSpeed = getAttackSpeed();
            // Clearing both keys first drops whatever super placed there, so each key ends up
            // holding only this class's single modifier.
            multimap.removeAll(SharedMonsterAttributes.field_111264_e.func_111108_a());
            multimap.removeAll(SharedMonsterAttributes.field_188790_f.func_111108_a());

            // Operation 0 adds the amount as-is, e.g. a configured damage of 6.0 contributes
            // exactly 6.0.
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
        // Returns without adding lines unless FML reports the client as the effective side.
        if (FMLCommonHandler.instance().getEffectiveSide() != Side.CLIENT) return;

        float currentDamage = func_150931_i();
        float currentSpeed  = getAttackSpeed();

        tooltip.add(TextFormatting.DARK_GREEN
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.damage",
                DAMAGE_FORMAT.format(currentDamage)));
        // The shown speed is the stored value plus 4, e.g. a configured -2.4 appears as 1.6, with
        // #.# keeping at most one decimal.
        float displaySpeed = currentSpeed + 4.0f;

        tooltip.add(TextFormatting.DARK_GRAY
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.speed",
                SPEED_FORMAT.format(displaySpeed)));
        // Remaining durability is max minus func_77952_i, e.g. max 500 with 120 gives the
        // arguments 380 and 500.
        int maxDur = getMaxDamage(stack);
        int currentDurability = maxDur - stack.func_77952_i();
        tooltip.add(TextFormatting.GRAY
                + I18n.func_135052_a("tooltip.lethalweaponry.weapon.durability",
                currentDurability, maxDur));

        // Either Shift key shows the description; otherwise only the hold-shift hint is added.
        if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
            tooltip.add(TextFormatting.DARK_GRAY
                    + I18n.func_135052_a("tooltip.lethalweaponry.hold_shift"));
        } else {
            // The key ends in the weapon type, e.g. tooltip.lethalweaponry.desc.katana; the regex
            // matches a literal backslash followed by n, so translated text containing that
            // two-character sequence becomes several tooltip lines.
            String desc = I18n.func_135052_a("tooltip.lethalweaponry.desc." + getWeaponType());
            for (String line : desc.split("\\\\n")) {
                tooltip.add(TextFormatting.DARK_AQUA + line);
            }
        }
    }

    /**
     * The overrides below return constants that ignore material and config.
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

    /**
     * Returns an empty list for a null world, a null center or a radius of zero or less.
     */
    protected List<EntityLivingBase> getEntitiesInRadius(World world, Vec3d center, float radius, EntityLivingBase... exclude) {
        List<EntityLivingBase> result = new ArrayList<>();

        if (world == null || center == null || radius <= 0) {
            return result;
        }

        // The search area is a cube around center, e.g. radius 3 at x 10 spans x 7 to 13, and
        // likewise on y and z.
        AxisAlignedBB aabb = new AxisAlignedBB(
                center.field_72450_a - radius,
                center.field_72448_b - radius,
                center.field_72449_c - radius,
                center.field_72450_a + radius,
                center.field_72448_b + radius,
                center.field_72449_c + radius
        );

        List<EntityLivingBase> entities = world.func_72872_a(EntityLivingBase.class, aabb);

        for (EntityLivingBase entity : entities) {
            // Null entries and those whose field_70128_L is set are dropped.
            if (entity == null || entity.field_70128_L) continue;

            boolean shouldExclude = false;
            // Exclusion compares by reference, so only the exact instances passed in are removed.
            for (EntityLivingBase ex : exclude) {
                if (entity == ex) {
                    shouldExclude = true;
                    break;
                }
            }
            if (shouldExclude) continue;

            // Skip pets owned by the first excluded entity
            if (entity instanceof EntityTameable) {
                EntityTameable tameable = (EntityTameable) entity;
                if (tameable.func_70909_n() && exclude.length > 0 && tameable.func_70902_q() == exclude[0]) {
                    continue;
                }
            }

            // Skip players in creative mode
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                if (player.field_71075_bZ.field_75098_d) continue;
            }

            result.add(entity);
        }

        return result;
    }
}
