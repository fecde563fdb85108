/*
 * Right-clicking a chain blade throws an EntityChainBlade from the hand that holds it. A per-stack
 * cooldown gates each throw, kept in the stack's NBT as the world time of the last throw.
 * Whichever side runs the method checks and stamps that time and plays the throw sound. Only the
 * logical server creates and spawns the entity.
 */
package com.galdara.lethalweaponry.item.chainblade;

import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.init.ModCreativeTabs;
import com.galdara.lethalweaponry.init.ModSounds;
import com.galdara.lethalweaponry.item.base.ItemChainBladeBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

public class ChainBladeItem extends ItemChainBladeBase {
    /**
     * Measured in world ticks, because it is compared against differences of getTotalWorldTime;
     * 100 ticks is five seconds at 20 ticks a second.
     */
    public static final long THROW_COOLDOWN = 100L;

    public ChainBladeItem(String materialName, HammerMaterialData data) {
        super(materialName, data);
        func_77637_a(ModCreativeTabs.HAMMERS_UNBOUND);
    }

    /** Throws the blade from this hand, once every 100 ticks (LastThrowTime). */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        long now = world.func_82737_E();
        // Example: a throw stamped at tick 1000 fails at tick 1099 (1099 - 1000 = 99 < 100) and
        // succeeds from tick 1100. A failed use returns the stack unchanged.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("LastThrowTime")
                && now - stack.func_77978_p().func_74763_f("LastThrowTime") < THROW_COOLDOWN) {
            return new ActionResult<>(EnumActionResult.FAIL, stack);
        }
        // A stack with no tag gets an empty compound first so the time can be stored. The stamp
        // happens before the side check, so the client records it too.
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74772_a("LastThrowTime", now);

        if (!world.field_72995_K) {
            // The boolean tells the blade whether it left the off hand; materialName is the field
            // set through the base constructor.
            EntityChainBlade blade = new EntityChainBlade(world, player, hand == EnumHand.OFF_HAND, materialName);
            // Aims along the player's pitch and yaw at speed 1.5 with no spread.
            blade.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.5F, 0.0F);
            world.func_72838_d(blade);
        }
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, ModSounds.CHAIN_THROW, SoundCategory.PLAYERS, 1.0F, 1.0F);
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }
}
