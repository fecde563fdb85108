/*
 * Names five hammer materials as enum constants, in the order wood, stone, iron, gold, diamond.
 */
package com.galdara.lethalweaponry.item.base;

public enum HammerMaterialType {
    WOOD, STONE, IRON, GOLD, DIAMOND
}
