package com.galdara.lethalweaponry.init;

import com.galdara.lethalweaponry.LethalWeaponry;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.entity.EntityEssenceOrb;
import com.galdara.lethalweaponry.entity.EntityHealingOrb;
import com.galdara.lethalweaponry.entity.EntityScytheSlash;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

public class ModEntities {

    private static int entityId = 0;

    public static void registerEntities() {
        // Thrown chain blade projectile
        EntityRegistry.registerModEntity(
                new ResourceLocation("lethalweaponry", "chainblade_projectile"),
                // The entity class to register:
                EntityChainBlade.class,
                // A name for the entity:
                "ChainBladeProjectile",
                // A unique ID number for this entity:
                entityId++,
                // The mod instance to associate this with:
                LethalWeaponry.instance,
                // The range at which the entity is tracked by the server:
                64,
                // How often in ticks the server should update the entity's position:
                3,
                // Whether the entity's velocity information should be sent to clients:
                true
        );

        EntityRegistry.registerModEntity(
                new ResourceLocation("lethalweaponry", "essence_orb"),
                EntityEssenceOrb.class,
                "EssenceOrb",
                entityId++,
                LethalWeaponry.instance,
                64, // tracking range
                3,  // update frequency
                true // velocity updates
        );

        EntityRegistry.registerModEntity(
                new ResourceLocation("lethalweaponry", "healing_orb"),
                EntityHealingOrb.class,
                "HealingOrb",
                entityId++,
                LethalWeaponry.instance,
                64, // tracking range
                3,  // update frequency
                true // velocity updates
        );

        EntityRegistry.registerModEntity(
                new ResourceLocation("lethalweaponry", "scythe_slash"),
                EntityScytheSlash.class,
                "ScytheSlash",
                entityId++,
                LethalWeaponry.instance,
                64,
                3,
                true
        );
    }
}
