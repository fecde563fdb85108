// Stand-in (stubs/) for Minecraft 1.12.2: a potion effect kind; performEffect runs each tick isReady allows.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";

    protected Potion(boolean isBadEffectIn, int liquidColorIn) { this.isBadEffect = isBadEffectIn; this.liquidColor = liquidColorIn; }

    public Potion func_76390_b(String nameIn) { name = nameIn; return this; }
    public String func_76393_a() { return name; }
    public boolean func_76398_f() { return isBadEffect; }
    public int func_76401_j() { return liquidColor; }
    public void func_76394_a(EntityLivingBase entity, int amplifier) {}
    /**
     * Always false in this stub; vanilla is ready at intervals for regeneration, poison, wither
     * and hunger.
     */
    public boolean func_76397_a(int duration, int amplifier) { return false; }
}
