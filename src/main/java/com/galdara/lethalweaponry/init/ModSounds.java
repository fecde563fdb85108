package com.galdara.lethalweaponry.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "lethalweaponry")
public class ModSounds {

    // Static fields for the sound events
    public static SoundEvent FATALITY_TEAR;
    public static SoundEvent CHAIN_THROW;

    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        // The ResourceLocation must match the key in the sounds.json file.
        FATALITY_TEAR = registerSound("fatality_tear");
        CHAIN_THROW = registerSound("chain_throw");

        // Add the sounds to the registry
        event.getRegistry().registerAll(
                FATALITY_TEAR,
                CHAIN_THROW
        );
    }

    private static SoundEvent registerSound(String name) {
        // "lethalweaponry" is the namespace, and the name is the path
        // referenced in sounds.json.
        ResourceLocation location = new ResourceLocation("lethalweaponry", name);
        SoundEvent event = new SoundEvent(location);
        event.setRegistryName(location);
        return event;
    }
}
