package com.galdara.lethalweaponry.item.base;

import com.galdara.lethalweaponry.api.ICombatWeapon;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.HammerMaterialData;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;

/**
 * The chain blade base: a dual-wield weapon whose stats come from ChainBladeConfig.
 */
public abstract class ItemChainBladeBase extends ItemSword implements ICombatWeapon {
    protected final String materialName;
    protected final HammerMaterialData materialData;

    public ItemChainBladeBase(String materialName, HammerMaterialData data) {
        super(Item.ToolMaterial.IRON);
        this.materialName = materialName;
        this.materialData = data;
        this.func_77656_e(data.durability);
        this.func_77625_d(1);
    }

    public String getMaterialName() { return materialName; }

    @Override
    public float func_150931_i() {
        ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(materialName);
        return entry != null ? entry.data.baseDamage : materialData.baseDamage;
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        ChainBladeConfig.ChainBladeMaterialEntry entry = ChainBladeConfig.getMaterial(materialName);
        return entry != null ? entry.data.durability : materialData.durability;
    }

    @Override
    public boolean isDualWieldWeapon() { return true; }
}
