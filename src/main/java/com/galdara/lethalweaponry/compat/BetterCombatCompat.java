/*
 * Connects to the Better Combat mod purely through reflection and caches what it finds in static
 * fields. init must run first. When the mod is loaded and enabled in CompatConfig, init appends
 * the hammer, scythe and katana classes to Better Combat's item whitelist and caches the
 * capability that holds per-player offhand cooldowns. The other methods read this shared state and
 * fall back to false, 0 or doing nothing when it is missing or a reflective call throws.
 * Capability accessor methods are looked up lazily from the first capability instance seen and
 * reused afterwards.
 */
package com.galdara.lethalweaponry.compat;

import com.galdara.lethalweaponry.config.CompatConfig;
import com.galdara.lethalweaponry.item.base.ItemHammer;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BetterCombatCompat {

    /**
     * Set before any reflection is attempted, so it stays true even when both lookups in init
     * fail; every other method checks it first.
     */
    private static boolean isLoaded = false;
    /**
     * Stays null if init's first try block throws before reaching it, and isRandomCritsEnabled
     * then reports false.
     */
    private static Field randomCritsField = null;

    // Reflection cache for Better Combat's offhand cooldown capability
    private static Capability<?> tutoCap = null;
    /**
     * Filled by cacheCapMethods from the runtime class of the first capability instance it is
     * given, then invoked on every later instance as well.
     */
    private static Method getOffhandCooldownMethod = null;
    private static Method setOffhandCooldownMethod = null;
    private static Method syncMethod = null;
    /**
     * Resolved on first use in invokeOffhandAttack rather than in init.
     */
    private static Method onMouseRightClickMethod = null;

    public static void init() {
        // If either condition fails, every field keeps its default and all accessors return their
        // fallback results.
        if (Loader.isModLoaded("bettercombatmod") && CompatConfig.enableBetterCombat) {
            isLoaded = true;
            try {
                // 1) Add Hammer, Scythe, Katana to Better Combat's itemClassWhiteArray
                Class<?> cfgClass = Class.forName("bettercombat.mod.util.ConfigurationHandler");
                randomCritsField = cfgClass.getDeclaredField("randomCrits");
                Field whiteArrayField = cfgClass.getDeclaredField("itemClassWhiteArray");
                whiteArrayField.setAccessible(true);
                Class<?>[] oldArray = (Class<?>[]) whiteArrayField.get(null);

                boolean hammerAdded = false;
                boolean scytheAdded = false;
                boolean katanaAdded = false;
                // Matches by exact class identity, so a repeated init call finds all three already
                // present and leaves the array unchanged.
                for (Class<?> clazz : oldArray) {
                    if (clazz == ItemHammer.class)
                        hammerAdded = true;
                    if (clazz == ScytheItem.class)
                        scytheAdded = true;
                    if (clazz == KatanaItem.class)
                        katanaAdded = true;
                }

                // Example: if the whitelist already holds ScytheItem but not the other two, toAdd
                // is 1 + 0 + 1 = 2, and ItemHammer then KatanaItem are placed after the copied
                // entries.
                int toAdd = (hammerAdded ? 0 : 1) + (scytheAdded ? 0 : 1) + (katanaAdded ? 0 : 1);
                if (toAdd > 0) {
                    Class<?>[] newArray = new Class<?>[oldArray.length + toAdd];
                    System.arraycopy(oldArray, 0, newArray, 0, oldArray.length);
                    int idx = oldArray.length;
                    if (!hammerAdded)
                        newArray[idx++] = ItemHammer.class;
                    if (!scytheAdded)
                        newArray[idx++] = ScytheItem.class;
                    if (!katanaAdded)
                        newArray[idx++] = KatanaItem.class;
                    // A new array replaces the static reference because a Java array cannot grow
                    // in place.
                    whiteArrayField.set(null, newArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs in its own try block so that a failure in the whitelist step does not prevent
            // the capability from being cached.
            try {
                // 2) Look up the TUTO_CAP capability via reflection
                Class<?> ehClass = Class.forName("bettercombat.mod.handler.EventHandlers");
                Field capField = ehClass.getDeclaredField("TUTO_CAP");
                capField.setAccessible(true);
                tutoCap = (Capability<?>) capField.get(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLoaded() {
        return isLoaded;
    }

    public static boolean isRandomCritsEnabled() {
        if (!isLoaded || randomCritsField == null)
            return false;
        try {
            return randomCritsField.getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }

    // --- Offhand cooldown capability ---

    private static void cacheCapMethods(Object capInstance) {
        // Only the getter is checked, so if the getter resolves but a later lookup throws, the
        // remaining fields stay null and are never looked up again.
        if (getOffhandCooldownMethod == null && capInstance != null) {
            try {
                Class<?> clazz = capInstance.getClass();
                getOffhandCooldownMethod = clazz.getMethod("getOffhandCooldown");
                setOffhandCooldownMethod = clazz.getMethod("setOffhandCooldown", int.class);
                syncMethod = clazz.getMethod("sync");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getOffhandCooldown(EntityPlayer player) {
        // A return of 0 covers an absent mod, a player without the capability and any reflective
        // failure, so callers cannot tell these apart from having no cooldown.
        if (!isLoaded || tutoCap == null || !player.hasCapability(tutoCap, null))
            return 0;
        try {
            // The wildcard capability is cast so that getCapability can be called with it; the
            // result is handled only as an Object.
            Object capInstance = player.getCapability((Capability<Object>) tutoCap, null);
            if (capInstance == null)
                return 0;
            cacheCapMethods(capInstance);
            if (getOffhandCooldownMethod == null)
                return 0;
            return (int) getOffhandCooldownMethod.invoke(capInstance);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setOffhandCooldown(EntityPlayer player, int ticks) {
        if (!isLoaded || tutoCap == null || !player.hasCapability(tutoCap, null))
            return;
        try {
            Object capInstance = player.getCapability((Capability<Object>) tutoCap, null);
            if (capInstance != null) {
                cacheCapMethods(capInstance);
                // Both methods must resolve, and the value is written before sync so that the
                // synced state includes it.
                if (setOffhandCooldownMethod != null && syncMethod != null) {
                    setOffhandCooldownMethod.invoke(capInstance, ticks);
                    // Sync only on the server side
                    if (!player.field_70170_p.field_72995_K) {
                        syncMethod.invoke(capInstance);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // --- Client-side offhand attack ---
    @SideOnly(Side.CLIENT)
    public static void invokeOffhandAttack() {
        // Any exception, including the client handler class being absent, is swallowed, so the
        // offhand attack just does not happen.
        if (!isLoaded)
            return;
        try {
            if (onMouseRightClickMethod == null) {
                Class<?> clazz = Class.forName("bettercombat.mod.client.handler.EventHandlersClient");
                onMouseRightClickMethod = clazz.getMethod("onMouseRightClick");
            }
            onMouseRightClickMethod.invoke(null);
        } catch (Exception e) {
        }
    }
}
