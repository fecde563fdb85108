// Stand-in (stubs/) for Minecraft 1.12.2: a shield.
package net.minecraft.item;

public class ItemShield extends Item {
    public ItemShield() { this.field_77777_bU = 1; this.func_77656_e(336); }
}
