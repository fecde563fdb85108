// Stand-in (stubs/) for Minecraft 1.12.2: translation from the .lang files on the classpath (assets/<domain>/lang/en_us.lang
// of each loaded mod), plus the few vanilla keys the game's own code here formats; an unknown key is returned as is.
package net.minecraft.client.resources;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import net.minecraftforge.fml.common.Loader;

public class I18n {
    private static final Map<String, String> TABLE = new HashMap<>();
    private static int loadedFor = -1;

    static {
        TABLE.put("item.modifiers.mainhand", "When in main hand:");
        TABLE.put("item.modifiers.offhand", "When in off hand:");
        TABLE.put("attribute.modifier.equals.0", "%s %s");
        TABLE.put("attribute.name.generic.attackDamage", "Attack Damage");
        TABLE.put("attribute.name.generic.attackSpeed", "Attack Speed");
        String[] roman = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        for (int i = 0; i < roman.length; i++) TABLE.put("enchantment.level." + (i + 1), roman[i]);
    }

    private static synchronized void load() {
        int mods = Loader.instance().getIndexedModList().size();
        if (loadedFor == mods) return;
        // Reads only each mod's en_us.lang, and reloads only when the mod count changes; the game
        // also loads the chosen language from its resource packs.
        loadedFor = mods;
        for (String modid : Loader.instance().getIndexedModList().keySet()) {
            InputStream in = I18n.class.getClassLoader().getResourceAsStream("assets/" + modid + "/lang/en_us.lang");
            if (in == null) continue;
            try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    int eq = line.indexOf('=');
                    // Values are kept as written; the game turns %d and %f placeholders into %s.
                    if (!line.startsWith("#") && eq > 0) TABLE.put(line.substring(0, eq), line.substring(eq + 1));
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static String func_135052_a(String key, Object... args) {
        load();
        String s = TABLE.get(key);
        if (s == null) return key;
        try { return String.format(s, args); } catch (IllegalFormatException e) { return "Format error: " + s; }
    }

}
