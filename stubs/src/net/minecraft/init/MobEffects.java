// Stand-in (stubs/) for Minecraft 1.12.2: the vanilla potions the mod uses.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76421_d = new VanillaPotion(true, 5926017).func_76390_b("effect.moveSlowdown");
    public static final Potion field_76440_q = new VanillaPotion(true, 2039587).func_76390_b("effect.blindness");

    private static class VanillaPotion extends Potion {
        VanillaPotion(boolean bad, int color) { super(bad, color); }
    }
}
