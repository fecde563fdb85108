// Stand-in (stubs/) for Minecraft 1.12.2: a sword, whose tool material gives its damage and uses.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;

/**
 * Has no block-breaking override; Minecraft's sword loses two uses when it breaks any block whose
 * hardness is not zero.
 */
public class ItemSword extends Item {
    protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    private final float field_150934_a;
    private final Item.ToolMaterial field_150933_b;

    public ItemSword(Item.ToolMaterial material) {
        this.field_150933_b = material;
        this.field_77777_bU = 1;
        this.func_77656_e(material.func_77997_a());
        this.func_77637_a(CreativeTabs.field_78037_j);
        this.field_150934_a = 3.0F + material.func_78000_c();
    }

    public float func_150931_i() { return field_150933_b.func_78000_c(); }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        stack.func_77972_a(1, attacker);
        return true;
    }

    @Override public boolean func_77662_d() { return true; }
    @Override public int func_77619_b() { return field_150933_b.func_77995_e(); }

    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) {
        Multimap<String, AttributeModifier> multimap = super.func_111205_h(slot);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", field_150934_a, 0));
            multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", -2.4000000953674316D, 0));
        }
        return multimap;
    }
}
