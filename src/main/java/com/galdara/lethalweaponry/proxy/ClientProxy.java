package com.galdara.lethalweaponry.proxy;

import com.galdara.lethalweaponry.client.event.ClientInputHandler;
import com.galdara.lethalweaponry.client.event.ClientRenderHandler;
import com.galdara.lethalweaponry.client.event.ClientStateManager;
import com.galdara.lethalweaponry.client.event.ClientStatusEffectHandler;
import com.galdara.lethalweaponry.client.event.ClientTooltipHandler;
import com.galdara.lethalweaponry.client.gui.overlay.GuiChainBladeCooldown;
import com.galdara.lethalweaponry.client.gui.overlay.GuiSkillOverlay;
import com.galdara.lethalweaponry.client.particle.ParticleBloodPact;
import com.galdara.lethalweaponry.client.render.DebugBoxManager;
import com.galdara.lethalweaponry.client.render.RenderChainBlade;
import com.galdara.lethalweaponry.client.render.TetherRenderer;
import com.galdara.lethalweaponry.client.render.entity.RenderScytheSlash;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.entity.EntityScytheSlash;
import com.galdara.lethalweaponry.event.MainMenuHandler;
import com.galdara.lethalweaponry.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Sets up the client side on top of CommonProxy. preInit registers the client event handlers, this
 * proxy itself and the two entity renderers. registerModels binds item models, and onClientTick
 * advances tether and blood particles once per tick. The visual hooks spawn particles on an entity
 * by id, or in a ring around an impact point.
 */
public class ClientProxy extends CommonProxy {
    /**
     * Each index is a chain blade projectile metadata value: meta 0 uses the wood model and meta 4
     * the diamond model.
     */
    private static final String[] MATERIALS = {"wood", "stone", "iron", "gold", "diamond"};

    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        MinecraftForge.EVENT_BUS.register(new ClientInputHandler());
        MinecraftForge.EVENT_BUS.register(new ClientRenderHandler());
        MinecraftForge.EVENT_BUS.register(new ClientStatusEffectHandler());
        MinecraftForge.EVENT_BUS.register(new ClientTooltipHandler());
        MinecraftForge.EVENT_BUS.register(new MainMenuHandler());
        MinecraftForge.EVENT_BUS.register(new GuiChainBladeCooldown());
        MinecraftForge.EVENT_BUS.register(new GuiSkillOverlay());
        // Registering the proxy lets registerModels and onClientTick below receive their events.
        MinecraftForge.EVENT_BUS.register(this);
        // Chain blades render with the chainblade_projectile item; scythe slashes use their own
        // factory.
        RenderingRegistry.registerEntityRenderingHandler(EntityChainBlade.class, manager -> new RenderChainBlade(manager, ModItems.chainblade_projectile));
        RenderingRegistry.registerEntityRenderingHandler(EntityScytheSlash.class, new RenderScytheSlash.Factory());
    }

    @SubscribeEvent
    public void registerModels(ModelRegistryEvent event) {
        List<Item> weapons = new ArrayList<>();
        weapons.addAll(ModItems.WARHAMMERS.values());
        weapons.addAll(ModItems.KATANAS.values());
        weapons.addAll(ModItems.SCYTHES.values());
        weapons.addAll(ModItems.CHAINBLADES.values());
        for (Item item : weapons) {
            // Each weapon gets a single inventory model at metadata 0, named after its registry
            // name.
            ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }
        for (int meta = 0; meta < MATERIALS.length; meta++) {
            ModelLoader.setCustomModelResourceLocation(ModItems.chainblade_projectile, meta,
                    new ModelResourceLocation("lethalweaponry:chainblade_projectile_" + MATERIALS[meta], "inventory"));
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Client ticks fire at both start and end, so acting only on END runs this once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        DebugBoxManager.tick();
        World world = Minecraft.func_71410_x().field_71441_e;
        // Tether particles are spawned only while a world is loaded and Blood Pact visuals are
        // enabled.
        if (world != null && ClientConfig.bloodPactEnabled) {
            for (TetherRenderer tether : ClientStateManager.tethers.values()) {
                tether.spawnParticles(world, ClientConfig.bloodPactParticleCount);
            }
        }
        // Advances each stored particle and removes it in the same pass once it is no longer
        // alive.
        ClientStateManager.bloodParticles.removeIf(p -> {
            p.func_189213_a();
            return !p.func_187113_k();
        });
    }

    /**
     * Spawns count particles at random points in the entity's box: horizontally within half its
     * width of the centre, vertically between its feet and its full height, each drifting up at
     * 0.05. An unknown id or no world spawns nothing.
     */
    private static void spawnAt(int entityId, EnumParticleTypes type, int count) {
        World world = Minecraft.func_71410_x().field_71441_e;
        Entity e = world == null ? null : world.func_73045_a(entityId);
        if (e == null) return;
        for (int i = 0; i < count; i++) {
            world.func_175688_a(type, e.field_70165_t + (world.field_73012_v.nextDouble() - 0.5) * e.field_70130_N,
                    e.field_70163_u + world.field_73012_v.nextDouble() * e.field_70131_O,
                    e.field_70161_v + (world.field_73012_v.nextDouble() - 0.5) * e.field_70130_N, 0.0, 0.05, 0.0);
        }
    }

    @Override
    public void handleDevolutionVisual(int entityId) { spawnAt(entityId, EnumParticleTypes.SPELL_WITCH, 20); }

    @Override
    public void handleFatalityVisual(int entityId) { spawnAt(entityId, EnumParticleTypes.REDSTONE, 40); }

    @Override
    public void handleBleedingVisual(int entityId) {
        // Of the entity visuals here, only bleeding is gated by a client option.
        if (ClientConfig.bleedingParticleEnabled) spawnAt(entityId, EnumParticleTypes.REDSTONE, 4);
    }

    @Override
    public void handleHammerImpactVisual(double x, double y, double z, float radius) {
        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null || !ClientConfig.aoeEnabled) return;
        // The count scales with the radius and both multipliers: radius 2 with multipliers of 1
        // gives 16 particles, and a count that rounds to zero spawns none.
        int count = Math.round(radius * 8 * ClientConfig.aoeParticleCountMultiplier * ClientConfig.aoeParticleDensityMultiplier);
        for (int i = 0; i < count; i++) {
            // Spreads particles evenly around a circle of the given radius, 22.5 degrees apart for
            // 16 of them, 0.1 above the impact point, rising at a speed set by the height
            // multiplier.
            double angle = Math.PI * 2 * i / count;
            world.func_175688_a(EnumParticleTypes.CLOUD, x + Math.cos(angle) * radius, y + 0.1, z + Math.sin(angle) * radius,
                    0.0, 0.1 * ClientConfig.aoeParticleHeightMultiplier, 0.0);
        }
    }
}
