// Stand-in (stubs/) for the host program, Minecraft 1.12.2 with Forge: the launcher that loads LethalWeaponry as
// FML would (client side), starts an integrated server world with one connected player, and runs the game's ticks.
// Its main plays the README's example: load, main menu, one short fight. Arguments: "run" [game folder] [other mod
// ids the run declares loaded, e.g. srparasites bettercombatmod].
package host;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;

public class Launcher {
    public static final String MOD_CLASS = "com.galdara.lethalweaponry.LethalWeaponry";

    public static Minecraft mc;
    public static Object modInstance;
    public static WorldServer server;
    public static EntityPlayerMP player;
    public static boolean verbose = true;

    private static void log(String s) { if (verbose) System.out.println(s); }

    /** Loads the mod as FML does, in a game folder, with the other mods the run declares loaded. */
    public static void boot(File gameDir, String... otherMods) throws Exception {
        gameDir.mkdirs();
        Loader.instance().setGameDir(gameDir);
        Loader.instance().declare("minecraft", "1.12.2");
        Loader.instance().declare("forge", "14.23.5.2847");
        Loader.instance().declare("x4ui", "1.0");
        for (String m : otherMods) Loader.instance().declare(m, m.equals("srparasites") ? "1.12.2v1.9.21" : "1.0");
        Class<?> modClass = Class.forName(MOD_CLASS);
        Mod mod = modClass.getAnnotation(Mod.class);
        Loader.instance().declare(mod.modid(), mod.version());
        Loader.instance().setActiveMod(mod.modid());
        log("[FML] Minecraft 1.12.2, Forge (stand-in). Game folder: " + gameDir.getPath());
        log("[FML] Mods: " + Loader.instance().getIndexedModList().keySet());
        mc = new Minecraft();

        for (String name : scan(modClass)) {
            Class<?> c;
            // Each class is loaded by name, uninitialized, so its annotations can be read, and any
            // class that fails to load is skipped; FML reads these annotations from the class
            // bytes without loading the classes.
            try { c = Class.forName(name, false, modClass.getClassLoader()); } catch (Throwable t) { continue; }
            // Every class with this annotation is registered, whatever its side list and mod id
            // say, whereas FML registers a subscriber only for the sides it names.
            if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(c);
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) CapabilityManager.INSTANCE.addInjectField(f);
            }
        }
        if (Loader.isModLoaded("bettercombatmod")) bettercombat.mod.handler.EventHandlers.init();

        modInstance = modClass.getDeclaredConstructor().newInstance();
        for (Field f : modClass.getDeclaredFields()) {
            if (f.isAnnotationPresent(Mod.Instance.class)) { f.setAccessible(true); f.set(null, modInstance); }
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) { f.setAccessible(true); f.set(null, Class.forName(proxy.clientSide()).getDeclaredConstructor().newInstance()); }
        }

        log("[FML] Pre-initialization");
        phase(modClass, new FMLPreInitializationEvent(Side.CLIENT));
        log("[FML] Registries");
        register(ForgeRegistries.BLOCKS, "blocks");
        register(ForgeRegistries.ITEMS, "items");
        register(ForgeRegistries.POTIONS, "potions");
        register(ForgeRegistries.ENCHANTMENTS, "enchantments");
        register(ForgeRegistries.SOUND_EVENTS, "sounds");
        // No RegistryEvent.Register is posted for entities here, so only what EntityRegistry
        // already holds is listed; Forge fires that event for entity entries as well.
        log("[FML]   entities (" + EntityRegistry.ENTITIES.size() + "): " + EntityRegistry.ENTITIES.keySet());
        MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        ModelLoader.bake();
        log("[FML]   item models (" + ModelLoader.MODELS.size() + ")");
        log("[FML] Initialization");
        phase(modClass, new FMLInitializationEvent());
        log("[FML] Post-initialization");
        phase(modClass, new FMLPostInitializationEvent());
        log("[FML] Loading complete");
    }

    private static <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> void register(ForgeRegistry<T> registry, String what) {
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(registry));
        List<String> names = new ArrayList<>();
        for (T t : registry.getValues()) names.add(t.getRegistryName().toString());
        log("[FML]   " + what + " (" + names.size() + "): " + names);
    }

    private static void phase(Class<?> modClass, Object event) throws Exception {
        for (Method m : modClass.getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == event.getClass()) {
                m.invoke(modInstance, event);
            }
        }
    }

    /** The class names under the mod's code source (a folder or a jar). */
    private static List<String> scan(Class<?> modClass) throws Exception {
        List<String> names = new ArrayList<>();
        URL url = modClass.getProtectionDomain().getCodeSource().getLocation();
        File root = new File(url.toURI());
        if (root.isDirectory()) {
            walk(root, "", names);
        } else {
            try (JarFile jar = new JarFile(root)) {
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements();) {
                    String n = e.nextElement().getName();
                    if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                }
            }
        }
        return names;
    }

    private static void walk(File dir, String prefix, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, prefix + f.getName() + ".", out);
            else if (f.getName().endsWith(".class")) out.add(prefix + f.getName().substring(0, f.getName().length() - 6));
        }
    }

    /** Starts the integrated server world with one player, and the client's world with its own player (same id). */
    public static void startWorld() throws Exception {
        server = new WorldServer();
        Class<?> modClass = Class.forName(MOD_CLASS);
        phase(modClass, new FMLServerStartingEvent());
        player = new EntityPlayerMP(server);
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        server.func_72838_d(player);
        NetworkRegistry.INSTANCE.connect(player);
        mc.field_71441_e = new WorldClient();
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e);
        mc.field_71439_g.func_145769_d(player.func_145782_y());
        mc.field_71439_g.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        mc.field_71441_e.func_72838_d(mc.field_71439_g);
        mc.func_147108_a(null);
    }

    /** Game ticks: the server world's, then the client's. */
    public static void tick(int n) {
        // Server and client ticks alternate on this one thread, and the effective side is set to
        // server only around the server tick and put back to client even if that tick throws; in
        // the game the integrated server runs on its own thread.
        for (int i = 0; i < n; i++) {
            FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
            try { server.tick(); } finally { FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT); }
            mc.func_71407_l();
        }
    }

    public static Item item(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name)); }

    private static Object bleeding(Entity e) throws Exception {
        Capability<?> cap = CapabilityManager.INSTANCE.get("com.galdara.lethalweaponry.capability.IBleedingCapability");
        Object c = e.getCapability(cap, null);
        Object effect = c.getClass().getMethod("getBleedingEffect").invoke(c);
        return effect.getClass().getMethod("getLevel").invoke(effect);
    }

    public static void main(String[] args) throws Exception {
        File gameDir = new File(args.length > 1 ? args[1] : "run");
        boot(gameDir, args.length > 2 ? java.util.Arrays.copyOfRange(args, 2, args.length) : new String[0]);
        System.out.println("[Host] Config files: " + java.util.Arrays.toString(new File(gameDir, "config/lethalweaponry").list()));

        System.out.println("[Host] Showing the main menu");
        mc.func_147108_a(new GuiMainMenu());
        System.out.println("[Host] Screen: " + mc.field_71462_r.getClass().getName());
        while (mc.field_71462_r instanceof com.galdara.x4ui.client.gui.base.GuiBaseScreen) {
            ((com.galdara.x4ui.client.gui.base.GuiBaseScreen) mc.field_71462_r).closeScreen();
            System.out.println("[Host] Closed it; screen: " + mc.field_71462_r.getClass().getName());
        }
        Field buttons = net.minecraft.client.gui.GuiScreen.class.getDeclaredField("field_146292_n");
        buttons.setAccessible(true);
        List<String> labels = new ArrayList<>();
        for (Object b : (List<?>) buttons.get(mc.field_71462_r)) labels.add(((GuiButton) b).field_146126_j);
        System.out.println("[Host] Main menu buttons: " + labels);

        startWorld();
        System.out.println("[Host] Fight: a player with an iron katana against a zombie");
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("lethalweaponry:katana_iron")));
        EntityZombie zombie = new EntityZombie(server);
        zombie.func_70012_b(0.5D, 64.0D, 2.5D, 180.0F, 0.0F);
        server.func_72838_d(zombie);
        for (int hit = 1; hit <= 3 && !zombie.field_70128_L; hit++) {
            tick(25);
            float before = zombie.func_110143_aJ();
            player.func_71059_n(zombie);
            System.out.printf("[Host] Hit %d: zombie health %.1f -> %.1f, bleeding level %s%n", hit, before, zombie.func_110143_aJ(), bleeding(zombie));
        }
        float before = zombie.func_110143_aJ();
        tick(40);
        System.out.printf("[Host] Two seconds later: zombie health %.1f -> %.1f%s%n", before, zombie.func_110143_aJ(), zombie.field_70128_L ? " (dead)" : "");
    }
}
