// Stand-in (stubs/) for Better Combat (bettercombatmod): its settings that other mods read.
package bettercombat.mod.util;

import net.minecraft.item.ItemSword;

public class ConfigurationHandler {
    public static boolean randomCrits = true;
    public static Class<?>[] itemClassWhiteArray = new Class<?>[] { ItemSword.class };
}
