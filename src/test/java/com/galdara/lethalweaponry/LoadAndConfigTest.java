/*
 * Boots a game under the "load" directory once, then checks what loading the mod registers and how
 * its JSON config files behave. The tests cover registry counts, model mappings, the created
 * files, values passing from items.json into the weapons, client.json round trips, and recovery
 * from broken or outdated files. The config classes are static and shared by every test, so each
 * test writes the values it needs before saving or reloading. Each save followed by a reload goes
 * through the files on disk.
 */
package com.galdara.lethalweaponry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.compat.BetterCombatCompat;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.lethalweaponry.config.ConfigUpdater;
import com.galdara.lethalweaponry.config.HammerMaterialData;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.init.ModItems;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import host.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** Loading the mod and its config files. */
public class LoadAndConfigTest {

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("load");
    }

    @Test
    public void loadRegistersEverythingAndWritesTheConfigFiles() {
        // The counts are for a boot with no other mods declared loaded, so any added item,
        // enchantment, potion, sound, entity or model mapping changes them.
        assertEquals(21, ForgeRegistries.ITEMS.getValues().size());
        assertEquals(3, ForgeRegistries.ENCHANTMENTS.getValues().size());
        // Without the Parasites mod the Devolution enchantment is never created.
        // ParasitesCompatTest, which declares that mod loaded, expects it to be non-null.
        assertNull(ModEnchantments.DEVOLUTION);
        assertEquals(2, ForgeRegistries.POTIONS.getValues().size());
        assertEquals(2, ForgeRegistries.SOUND_EVENTS.getValues().size());
        assertEquals(4, EntityRegistry.ENTITIES.size());
        assertEquals(25, ModelLoader.MODELS.size());
        assertEquals("lethalweaponry:katana_iron#inventory", ModelLoader.MODELS.get("lethalweaponry:katana_iron#0").toString());
        // Metadata 4 of the chain blade projectile maps to the diamond model, so the model list
        // depends on the order of its variants.
        assertEquals("lethalweaponry:chainblade_projectile_diamond#inventory", ModelLoader.MODELS.get("lethalweaponry:chainblade_projectile#4").toString());
        assertFalse(BetterCombatCompat.isLoaded());
        // Every file is expected after boot, including compat.json, even though no compat mod is
        // loaded.
        for (String f : new String[] {"items.json", "server.json", "client.json", "enchants.json", "compat.json"}) {
            assertTrue(f, new File("load/config/lethalweaponry/" + f).exists());
        }
    }

    @Test
    public void itemsJsonValuesReachTheWeaponsAfterReload() throws Exception {
        File items = ConfigManager.getItemsFile();
        // Reads items.json as written at boot; each weapon type must appear as a quoted top-level
        // key.
        String json = new String(Files.readAllBytes(items.toPath()), StandardCharsets.UTF_8);
        for (String weapon : new String[] {"warhammer", "katana", "scythe", "chainblade"}) assertTrue(json.contains("\"" + weapon + "\""));
        KatanaConfig.getMaterial("iron").data.baseDamage = 9.5f;
        KatanaConfig.getMaterial("iron").data.attackSpeed = -2.4f;
        ConfigManager.save();
        // Changing the in-memory value after saving means the 9.5 checked below can only come from
        // the file through reload.
        KatanaConfig.getMaterial("iron").data.baseDamage = 1f;
        ConfigManager.reload();
        assertEquals(9.5f, ModItems.katana_iron.func_150931_i(), 0.001f);
        JsonObject saved = new Gson().fromJson(new String(Files.readAllBytes(items.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        // The file keeps the speed as shown to the player, 4.0 + attackSpeed, so an internal -2.4
        // is written as 4.0 - 2.4 = 1.6. The item itself keeps -2.4.
        assertEquals(1.6f, saved.getAsJsonObject("katana").getAsJsonObject("materials").getAsJsonObject("iron").get("attackSpeed").getAsFloat(), 0.001f);
        assertEquals(-2.4f, ModItems.katana_iron.getAttackSpeed(), 0.001f);
        List<String> tooltip = new ItemStack(ModItems.katana_iron).func_82840_a(Launcher.mc.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        // Tooltip lines are matched by suffix because each line may begin with formatting codes.
        assertTrue(tooltip.toString(), tooltip.stream().anyMatch(l -> l.endsWith("Damage: 9.5")));
        assertTrue(tooltip.toString(), tooltip.stream().anyMatch(l -> l.endsWith("Speed: 1.6")));
        TestGame.reset();
        TestGame.hold(ModItems.katana_iron);
        // The held katana adds its 9.5 to the player's base attack damage of 1, giving 10.5. The
        // attack speed attribute reads 4.0 - 2.4 = 1.6.
        assertEquals(10.5, TestGame.player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.001);
        assertEquals(1.6, TestGame.player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e(), 0.001);
    }

    @Test
    public void eachWeaponTypeHitsWithItsMaterialsDamageAndSpeed() {
        Item[] weapons = {ModItems.katana_stone, ModItems.warhammer_stone, ModItems.scythe_stone, ModItems.chainblade_stone};
        HammerMaterialData[] stats = {KatanaConfig.getMaterial("stone").data, WarHammerConfig.getMaterial("stone").data,
                ScytheConfig.getMaterial("stone").data, ChainBladeConfig.getMaterial("stone").data};
        // A fresh reset for each weapon keeps the previous zombie and cooldown from affecting the
        // next one.
        for (int i = 0; i < weapons.length; i++) {
            TestGame.reset();
            TestGame.hold(weapons[i]);
            EntityZombie zombie = TestGame.zombie(0.5, 2.0);
            // Twenty-five ticks let the attack cooldown fill, so the hit below lands at full
            // strength.
            Launcher.tick(25);
            assertEquals(4.0 + stats[i].attackSpeed, TestGame.player.func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e(), 0.001);
            TestGame.player.func_71059_n(zombie);
            // Only the katana is expected to deal its base damage a second time. For a stone
            // katana with base damage d, the zombie ends at 20 - (1 + d) - d. The other weapons
            // leave 20 - (1 + d).
            float katanaBonus = i == 0 ? stats[i].baseDamage : 0f;
            assertEquals(weapons[i].toString(), 20f - (1f + stats[i].baseDamage) - katanaBonus, zombie.func_110143_aJ(), 0.01f);
        }
    }

    @Test
    public void warHammerAndChainBladeShowTheirOwnTooltipLines() {
        List<String> chain = new ItemStack(ModItems.chainblade_iron).func_82840_a(Launcher.mc.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        // The chain blade's damage line shows the base damage cut to an int. For example, 6.5 is
        // expected as "Damage: 6".
        assertTrue(chain.toString(), chain.stream().anyMatch(l -> l.endsWith("Damage: " + (int) ChainBladeConfig.getMaterial("iron").data.baseDamage)));
        assertTrue(chain.toString(), chain.get(chain.size() - 1).endsWith("Hold SHIFT for details"));
        // Shift is held only while the hammer's tooltip is built and is released right away, so
        // later tooltips see it up again.
        Keyboard.press(Keyboard.KEY_LSHIFT, '\0', true);
        List<String> hammer = new ItemStack(ModItems.warhammer_iron).func_82840_a(Launcher.mc.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        Keyboard.press(Keyboard.KEY_LSHIFT, '\0', false);
        assertTrue(hammer.toString(), hammer.get(hammer.size() - 1).endsWith("It stuns the target and strikes everything around it."));
    }

    @Test
    public void clientSettingsRoundTripThroughClientJson() {
        ClientConfig.hudScytheX = 33;
        ClientConfig.showDevWarning = false;
        ClientConfig.aoeParticleCountMultiplier = 2.5f;
        ConfigManager.save();
        ClientConfig.hudScytheX = 0;
        ClientConfig.showDevWarning = true;
        ClientConfig.aoeParticleCountMultiplier = 1f;
        ConfigManager.reload();
        assertEquals(33, ClientConfig.hudScytheX);
        assertFalse(ClientConfig.showDevWarning);
        assertEquals(2.5f, ClientConfig.aoeParticleCountMultiplier, 0.001f);
    }

    @Test
    public void brokenFileIsSetAsideOldVersionIsRewrittenAndResetRestoresDefaults() throws Exception {
        File dir = ConfigManager.getConfigDir();
        // A client.json that cannot be parsed is expected to be moved aside as client.json.corrupt
        // on reload.
        Files.write(new File(dir, "client.json").toPath(), "{ broken".getBytes(StandardCharsets.UTF_8));
        ConfigManager.reload();
        assertTrue(new File(dir, "client.json.corrupt").exists());

        // The file is marked with an older configVersion, so the updater keeps it as
        // server.json.old before reload writes a new one.
        Files.write(new File(dir, "server.json").toPath(), "{\"configVersion\":\"r1.0b9\",\"katana\":{\"enableBleeding\":false}}".getBytes(StandardCharsets.UTF_8));
        ConfigUpdater.updateConfigs(dir, LethalWeaponry.VERSION);
        assertTrue(new File(dir, "server.json.old").exists());
        ConfigManager.reload();
        // The rewritten server.json must carry the newer version string r1.0b10.
        assertTrue(new String(Files.readAllBytes(new File(dir, "server.json").toPath()), StandardCharsets.UTF_8).contains("r1.0b10"));

        KatanaConfig.getMaterial("iron").data.baseDamage = 42f;
        ConfigManager.save();
        // 42 is saved first, so resetAll has to beat both the in-memory value and the file. The
        // item's damage must then match the restored default, which is below 42.
        ConfigManager.resetAll();
        assertEquals(KatanaConfig.getMaterial("iron").data.baseDamage, ModItems.katana_iron.func_150931_i(), 0.001f);
        assertTrue(ModItems.katana_iron.func_150931_i() < 42f);
    }
}
