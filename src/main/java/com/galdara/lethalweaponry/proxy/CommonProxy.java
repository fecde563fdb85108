/*
 * Registers six event-bus listeners during pre-initialization and otherwise supplies empty
 * lifecycle hooks and visual callbacks. The client-bound packet handlers call the handle...Visual
 * methods through LethalWeaponry.proxy. Here those methods have empty bodies, so nothing is drawn
 * unless a subclass overrides them.
 */
package com.galdara.lethalweaponry.proxy;

import com.galdara.lethalweaponry.event.handler.ChainBladeCombatHandler;
import com.galdara.lethalweaponry.event.handler.EnchantmentClampHandler;
import com.galdara.lethalweaponry.event.handler.EnchantmentCombatHandler;
import com.galdara.lethalweaponry.event.handler.GlobalCombatHandler;
import com.galdara.lethalweaponry.event.handler.WarHammerCombatHandler;
import com.galdara.lethalweaponry.init.ModCapabilities;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

public class CommonProxy {

    public void preInit(FMLPreInitializationEvent event) {
        // Registering an instance subscribes its @SubscribeEvent instance methods on the Forge
        // bus. Doing it at pre-init puts the listeners in place before init runs.
        MinecraftForge.EVENT_BUS.register(new ModCapabilities());
        MinecraftForge.EVENT_BUS.register(new GlobalCombatHandler());
        MinecraftForge.EVENT_BUS.register(new WarHammerCombatHandler());
        MinecraftForge.EVENT_BUS.register(new ChainBladeCombatHandler());
        MinecraftForge.EVENT_BUS.register(new EnchantmentCombatHandler());
        MinecraftForge.EVENT_BUS.register(new EnchantmentClampHandler());
    }

    public void init(FMLInitializationEvent event) {}

    public void postInit(FMLPostInitializationEvent event) {}

    public void serverStarting(FMLServerStartingEvent event) {}

    /**
     * These four callbacks are the hooks the client-bound packets reach; overriding them is how a
     * side adds its drawing.
     */
    public void handleDevolutionVisual(int entityId) {}

    public void handleFatalityVisual(int entityId) {}

    public void handleBleedingVisual(int entityId) {}

    public void handleHammerImpactVisual(double x, double y, double z, float radius) {}
}
