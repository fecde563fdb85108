package com.galdara.lethalweaponry.init;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "lethalweaponry")
public class ModPotions {

    /**
     * A stunned mob stops moving (a hit still knocks it while it is hurt); a stunned player's client locks its input
     * (ClientStatusEffectHandler).
     */
    public static final Potion STUN = new ModPotion(true, 0xC8C8C8) {
        @Override
        public boolean func_76397_a(int duration, int amplifier) { return true; }

        @Override
        public void func_76394_a(EntityLivingBase entity, int amplifier) {
            if (entity instanceof EntityPlayer || entity.field_70737_aN > 0) return;
            entity.field_70159_w = 0.0D;
            entity.field_70179_y = 0.0D;
            if (entity.field_70181_x > 0.0D) entity.field_70181_x = 0.0D;
        }
    }.func_76390_b("effect.lethalweaponry.stun");

    /** Severed targets are easier to execute with a scythe. */
    public static final Potion SEVERED = new ModPotion(true, 0x8A0303).func_76390_b("effect.lethalweaponry.severed");

    private static class ModPotion extends Potion {
        ModPotion(boolean isBad, int color) { super(isBad, color); }
    }

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        STUN.setRegistryName("stun");
        SEVERED.setRegistryName("severed");
        event.getRegistry().registerAll(STUN, SEVERED);
    }
}
