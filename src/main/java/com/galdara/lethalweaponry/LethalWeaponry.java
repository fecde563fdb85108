/*
 * Forge entry point for the mod on Minecraft 1.12.2, which does all its setup through the four FML
 * lifecycle handlers. Pre-init does the ordered registration work: compat setup, capabilities,
 * entities, config, networking and the GUI handler. It then hands off to the side-specific proxy
 * and, on the client only, runs the update check. Init and server start are passed straight to the
 * proxy. Post-init finishes the proxy first, then sets up Better Combat support and registers its
 * event handler only when that mod is present.
 */
package com.galdara.lethalweaponry;

import com.galdara.lethalweaponry.compat.BetterCombatCompat;
import com.galdara.lethalweaponry.compat.CompatManager;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.event.handler.BetterCombatEventHandler;
import com.galdara.lethalweaponry.init.ModCapabilities;
import com.galdara.lethalweaponry.init.ModEntities;
import com.galdara.lethalweaponry.network.ModGuiHandler;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.proxy.CommonProxy;
import com.galdara.lethalweaponry.util.UpdateChecker;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The dependency string makes x4ui required and loaded first, and orders this mod after
 * srparasites only if that mod is installed.
 */
@Mod(modid = LethalWeaponry.MODID, name = LethalWeaponry.NAME, version = LethalWeaponry.VERSION, guiFactory = "com.galdara.lethalweaponry.client.gui.GuiFactory", dependencies = "required-after:x4ui;after:srparasites", acceptedMinecraftVersions = "[1.12.2]")
public class LethalWeaponry {
    @Mod.Instance(LethalWeaponry.MODID)
    public static LethalWeaponry instance;

    public static final String MODID = "lethalweaponry";
    public static final String NAME = "LethalWeaponry";
    public static final String VERSION = "r1.0b10";

    /**
     * Forge fills this with ClientProxy on the physical client and CommonProxy on a dedicated
     * server, so each proxy call below runs the matching side's code.
     */
    @SidedProxy(clientSide = "com.galdara.lethalweaponry.proxy.ClientProxy", serverSide = "com.galdara.lethalweaponry.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        CompatManager.init();

        ModCapabilities.register();
        ModEntities.registerEntities();
        ConfigManager.init(event);
        // Runs after ConfigManager.init, which is the call that receives the pre-init event.
        ServerConfig.load();

        ModNetworkHandler.init();
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new ModGuiHandler());

        proxy.preInit(event);

        // Only the client side runs the update check; a dedicated server skips it.
        if (event.getSide() == Side.CLIENT) {
            UpdateChecker.check();
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        proxy.postInit(event);
        // Compat is set up after the proxy's post-init, so isLoaded() below reflects what this
        // call decided.
        BetterCombatCompat.init();

        // Without Better Combat the handler is never registered, so its event hooks do not run at
        // all.
        if (BetterCombatCompat.isLoaded()) {
            MinecraftForge.EVENT_BUS.register(new BetterCombatEventHandler());
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        proxy.serverStarting(event);
    }
}
