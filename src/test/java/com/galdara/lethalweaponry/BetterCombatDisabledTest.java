/*
 * Boots a separate game directory whose compat.json turns Better Combat off, then checks that the
 * compat reports itself not loaded and leaves the whitelist and damage events alone.
 */
package com.galdara.lethalweaponry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bettercombat.mod.event.RLCombatModifyDamageEvent;
import bettercombat.mod.util.ConfigurationHandler;

import com.galdara.lethalweaponry.compat.BetterCombatCompat;
import com.galdara.lethalweaponry.init.ModItems;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;

import org.junit.BeforeClass;
import org.junit.Test;

/** Better Combat loaded, but turned off in compat.json: none of its compat runs. */
public class BetterCombatDisabledTest {

    @BeforeClass
    public static void boot() throws Exception {
        File dir = new File("bcoff/config/lethalweaponry");
        dir.mkdirs();
        // Written before TestGame.boot so the booted game starts with this setting.
        Files.write(new File(dir, "compat.json").toPath(), "{\"enableBetterCombat\": false}".getBytes(StandardCharsets.UTF_8));
        TestGame.boot("bcoff", "bettercombatmod");
    }

    @Test
    public void compatStaysOff() {
        assertFalse(BetterCombatCompat.isLoaded());
        // Only one whitelist entry is expected, so no weapon classes have been added to it.
        assertEquals(1, ConfigurationHandler.itemClassWhiteArray.length);
        RLCombatModifyDamageEvent.Pre event = new RLCombatModifyDamageEvent.Pre(TestGame.player, null, false, new ItemStack(ModItems.katana_iron), 1.0f);
        MinecraftForge.EVENT_BUS.post(event);
        // With compat off, a katana hit leaves the modifier at its initial 1.0, whereas in the
        // enabled test the katana's damage is added.
        assertEquals(1.0f, event.getDamageModifier(), 0.001f);
    }
}
