/*
 * Drives the mod's config screen, main menu overlays, guide, changelog and HUD editor with clicks,
 * drags and key presses at fixed screen positions, then checks the static config values and files.
 * Class setup deletes any old config files so boot writes fresh defaults, then snapshots every
 * config field value and file content as the baseline for the reset test. Each test starts with no
 * screen open. The screen coordinates depend on the layout of the screens, so moving a widget
 * breaks the matching click.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.click;
import static com.galdara.lethalweaponry.TestGame.field;
import static com.galdara.lethalweaponry.TestGame.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.client.gui.ConfigSection;
import com.galdara.lethalweaponry.client.gui.DevWarningOverlay;
import com.galdara.lethalweaponry.client.gui.GuiChangelogScreen;
import com.galdara.lethalweaponry.client.gui.GuiConfigScreen;
import com.galdara.lethalweaponry.client.gui.GuiFactory;
import com.galdara.lethalweaponry.client.gui.GuiGuideScreen;
import com.galdara.lethalweaponry.client.gui.GuiHUDEditor;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.x4ui.client.gui.component.GuiScrollPanel;

import host.Launcher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The mod's screens and HUD, driven with clicks and keys through the device layer's queues. */
public class ScreensTest {
    /**
     * Parent screen handed to the config GUI; closing any screen opened from it must return to
     * exactly this instance.
     */
    static final GuiScreen MOD_LIST = new GuiScreen();

    /**
     * Field values after boot, keyed by position and key. Filled once and compared after a full
     * reset.
     */
    static Map<String, String> defaultValues;
    /**
     * Each config file mapped to its contents right after boot.
     */
    static final Map<File, String> defaultFiles = new HashMap<>();

    @BeforeClass
    public static void boot() throws Exception {
        File config = new File("screens/config/lethalweaponry");
        // Deleting old files means the snapshots below hold freshly written defaults, not values
        // left by an earlier run.
        if (config.exists()) for (File f : config.listFiles()) Files.delete(f.toPath());
        TestGame.boot("screens");
        // Sections must be built before fields() can list anything.
        ConfigSection.buildSections();
        defaultValues = fieldValues();
        for (File f : ConfigManager.getConfigDir().listFiles()) defaultFiles.put(f, read(f));
    }

    static String read(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); }

    /**
     * Flattens every section, subsection and group into one list in display order; fieldValues
     * relies on that order being stable.
     */
    static List<ConfigSection.ConfigField> fields() {
        List<ConfigSection.ConfigField> fields = new ArrayList<>();
        for (List<ConfigSection.SubSection> subs : ConfigSection.getSections().values()) {
            for (ConfigSection.SubSection sub : subs) {
                for (ConfigSection.ConfigGroup group : sub.getGroups()) fields.addAll(group.getFields());
            }
        }
        return fields;
    }

    static Map<String, String> fieldValues() {
        Map<String, String> values = new HashMap<>();
        int i = 0;
        for (ConfigSection.ConfigField f : fields()) {
            // The position prefix keeps fields that share a key in different sections apart.
            // Booleans and floats are both stored as strings, so a map comparison covers both.
            values.put(i++ + " " + f.getKey(), f.getType() == ConfigSection.ConfigField.Type.BOOLEAN ? "" + f.getBoolValue() : "" + f.getFloatValue());
        }
        return values;
    }

    @Before
    public void reset() {
        Launcher.mc.func_147108_a(null);
    }

    static GuiConfigScreen openConfig() {
        Launcher.mc.func_147108_a(new GuiFactory().createConfigGui(MOD_LIST));
        // Two frames let the screen lay out its widgets before any click.
        frames(2);
        return (GuiConfigScreen) Launcher.mc.field_71462_r;
    }

    @Test
    public void mainMenuShowsTheDevWarningOnceAndTheGuideButton() {
        ClientConfig.showDevWarning = false;
        Launcher.mc.func_147108_a(new GuiMainMenu());
        assertTrue(Launcher.mc.field_71462_r instanceof GuiMainMenu);
        ClientConfig.showDevWarning = true;
        Launcher.mc.func_147108_a(new GuiMainMenu());
        assertTrue(Launcher.mc.field_71462_r instanceof DevWarningOverlay);
        frames(1);
        click(200, 145);
        assertTrue(Launcher.mc.field_71462_r instanceof GuiMainMenu);
        Launcher.mc.func_147108_a(new GuiMainMenu());
        assertTrue(Launcher.mc.field_71462_r instanceof GuiMainMenu);
        frames(1);
        click(20, 10);
        assertTrue(Launcher.mc.field_71462_r instanceof GuiGuideScreen);
        click(50, 220);
        assertTrue(Launcher.mc.field_71462_r instanceof GuiMainMenu);
    }

    @Test
    public void configScreenTabsSubSectionsTogglesSlidersResetsAndSearch() throws Exception {
        GuiConfigScreen screen = openConfig();
        click(50, 66);
        assertEquals(ConfigSection.Section.SERVER, field(screen, "currentSection"));
        // Expands the war hammer subsection. The 60 frames after it let the opening animation
        // finish so the controls are at their final places.
        click(150, 30);
        assertTrue(((List<?>) field(screen, "expandedSubSections")).contains("server_warhammer"));
        frames(60);

        click(270, 58);
        // A click at x 270 on the stun slider sets 2.55; dragging from 270 to 204 brings it to
        // 1.325.
        assertEquals(2.55f, ServerConfig.warhammerStunDurationMultiplier, 0.01f);
        TestGame.drag(270, 58, 204, 58);
        assertEquals(1.325f, ServerConfig.warhammerStunDurationMultiplier, 0.01f);
        click(200, 80);
        assertFalse(ServerConfig.warhammerEnableAOE);
        // The toggle at (200, 80) switches AOE off; a click further right at (412, 78) switches it
        // back on.
        click(412, 78);
        assertTrue(ServerConfig.warhammerEnableAOE);
        // The reset control for the slider row puts the stun multiplier back to its default of
        // 1.0.
        click(404, 36);
        assertEquals(1.0f, ServerConfig.warhammerStunDurationMultiplier, 0.001f);

        GuiScrollPanel content = (GuiScrollPanel) field(screen, "contentScroll");
        int all = content.getContentPanel().getChildren().size();
        click(320, 14);
        TestGame.type("stun");
        assertEquals("stun", field(screen, "searchQuery"));
        // "stun" leaves three children in the content panel. The four backspaces after it remove
        // the four letters and bring back the full list.
        assertEquals(3, content.getContentPanel().getChildren().size());
        for (int i = 0; i < 4; i++) TestGame.key(Keyboard.KEY_BACK);
        assertEquals(all, content.getContentPanel().getChildren().size());

        click(50, 90);
        click(150, 30);
        frames(60);
        // This control opens the dev warning on top of the config screen; dismissing it must
        // return to the same screen instance.
        click(388, 79);
        assertTrue(Launcher.mc.field_71462_r instanceof DevWarningOverlay);
        frames(1);
        click(200, 145);
        assertEquals(screen, Launcher.mc.field_71462_r);
        click(50, 114);
        click(150, 102);
        frames(60);
        // Sets Severance's max level to 5. The field list is rebuilt to match, so there is one
        // duration field per level.
        click(256, 124);
        frames(1);
        assertEquals(5, EnchantmentConfig.severanceMaxLevel);
        assertEquals(5, fields().stream().filter(f -> f.getKey().startsWith("severanceDurationL")).count());
    }

    @Test
    public void resetToDefaultsAsksFirstThenRestoresEveryValueAndFileAndSaveAndCloseWritesTheFiles() throws Exception {
        openConfig();
        for (ConfigSection.ConfigField f : fields()) {
            // Booleans are flipped, and floats move to their max, or to their min if already at
            // max, so fields with distinct bounds all differ from the snapshot.
            if (f.getType() == ConfigSection.ConfigField.Type.BOOLEAN) f.setBoolValue(!f.getBoolValue());
            else f.setFloatValue(f.getFloatValue() == f.getMaxValue() ? f.getMinValue() : f.getMaxValue());
        }
        ConfigManager.save();
        // The first click on the reset button only asks. Bleeding, flipped away from its default,
        // must still be false.
        click(240, 220);
        assertFalse(ServerConfig.katanaEnableBleeding);
        click(240, 220);
        assertEquals(defaultValues, fieldValues());
        // The files must match the boot snapshot exactly, so the reset also rewrites them.
        for (Map.Entry<File, String> f : defaultFiles.entrySet()) assertEquals(f.getKey().getName(), f.getValue(), read(f.getKey()));

        ServerConfig.scytheKnockbackMultiplier = 3.0f;
        click(50, 220);
        assertEquals(MOD_LIST, Launcher.mc.field_71462_r);
        String json = "";
        // The file can be written after the screen has already switched back, so this polls up to
        // 50 times at 50 ms, about 2.5 s, for the new value.
        for (int i = 0; i < 50 && !json.contains("\"knockbackMultiplier\": 3.0"); i++) {
            Thread.sleep(50);
            json = new String(Files.readAllBytes(ConfigManager.getServerFile().toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(json, json.contains("\"knockbackMultiplier\": 3.0"));
    }

    @Test
    public void guideChangelogAndHudEditorOpenFromTheConfigScreenAndClose() throws Exception {
        openConfig();
        click(50, 150);
        GuiGuideScreen guide = (GuiGuideScreen) Launcher.mc.field_71462_r;
        frames(1);
        click(50, 60);
        assertEquals("katana", guide.getPage());
        click(50, 220);
        assertEquals(MOD_LIST, Launcher.mc.field_71462_r);

        openConfig();
        click(50, 172);
        GuiChangelogScreen changelog = (GuiChangelogScreen) Launcher.mc.field_71462_r;
        assertFalse(changelog.getLines().isEmpty());
        frames(1);
        click(50, 220);
        assertEquals(MOD_LIST, Launcher.mc.field_71462_r);

        openConfig();
        click(50, 195);
        assertTrue(Launcher.mc.field_71462_r instanceof GuiHUDEditor);
    }

    @Test
    public void hudEditorDragsSnapsResetsAndSavesOnClose() throws Exception {
        Launcher.mc.func_147108_a(new GuiHUDEditor());
        GuiHUDEditor editor = (GuiHUDEditor) Launcher.mc.field_71462_r;
        frames(1);
        // Dragging by (-130, -78) moves the chain blade element from (14, 5) to (-116, -73).
        TestGame.drag(230, 128, 100, 50);
        assertEquals(-116, ClientConfig.hudChainBladeX);
        assertEquals(-73, ClientConfig.hudChainBladeY);
        assertNotNull(field(editor, "selectedElement"));
        frames(1);
        click(350, 65);
        assertTrue((Boolean) field(editor, "snapToGrid"));
        // With snapping on, a (+4, +4) drag would reach (-112, -69); that lands on (-110, -70).
        TestGame.drag(100, 50, 104, 54);
        assertEquals(-110, ClientConfig.hudChainBladeX);
        assertEquals(-70, ClientConfig.hudChainBladeY);
        click(350, 40);
        // The reset button puts X back to 14.
        assertEquals(14, ClientConfig.hudChainBladeX);
        ClientConfig.hudScytheX = 77;
        // Escape saves on close, including values set straight on ClientConfig, as 77 is here.
        TestGame.key(Keyboard.KEY_ESCAPE);
        String json = new String(Files.readAllBytes(ConfigManager.getClientFile().toPath()), StandardCharsets.UTF_8);
        assertTrue(json, json.contains("\"scytheX\": 77"));
    }

    @Test
    public void inGameHudElementsDrawForTheHeldWeapons() {
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.warhammer_iron));
        ItemStack hammer = Launcher.mc.field_71439_g.func_184614_ca();
        hammer.func_77982_d(new NBTTagCompound());
        // Setting the skill time to the current world time makes the hammer count as just used, so
        // its cooldown element has something to draw.
        hammer.func_77978_p().func_74772_a("LastSkillTime", Launcher.mc.field_71441_e.func_82737_E());
        ItemStack blade = new ItemStack(ModItems.chainblade_iron);
        blade.func_77982_d(new NBTTagCompound());
        blade.func_77978_p().func_74772_a("LastThrowTime", Launcher.mc.field_71441_e.func_82737_E());
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.OFF_HAND, blade);
        // Drawing is checked only by not throwing: one frame with hammer and blade, one with
        // scythe and blade.
        frames(1);
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.scythe_iron));
        frames(1);
        // Empties both hands so later tests start unarmed.
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
    }
}
