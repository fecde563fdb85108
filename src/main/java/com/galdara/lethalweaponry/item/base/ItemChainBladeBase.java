package com.galdara.lethalweaponry.item.base;

import com.galdara.lethalweaponry.config.HammerMaterialData;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/**
 * The chain blade base: a dual-wield weapon; ItemKatanaBase reads its stats from ChainBladeConfig by its weapon type.
 */
public abstract class ItemChainBladeBase extends ItemKatanaBase {

    public ItemChainBladeBase(String materialName, HammerMaterialData data) {
        super(materialName, data);
    }

    @Override
    public String getWeaponType() { return "chainblade"; }

    @Override
    public void onCriticalHit(EntityLivingBase target, EntityLivingBase attacker, ItemStack stack) {}

    @Override
    public boolean isDualWieldWeapon() { return true; }
}
