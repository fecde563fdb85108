package com.galdara.lethalweaponry.item.base;

import com.galdara.lethalweaponry.config.HammerMaterialData;

/**
 * The hammer base: ItemKatanaBase already reads the war hammer's stats by its weapon type.
 */
public abstract class ItemHammer extends ItemKatanaBase {
    public ItemHammer(String materialName, HammerMaterialData data) {
        super(materialName, data);
    }
}
