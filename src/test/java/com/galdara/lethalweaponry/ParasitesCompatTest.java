/*
 * With Scape and Run: Parasites declared loaded, these tests check that the mod's compat hook
 * tells parasites apart from other mobs and gives katana hits on them the "srparasites:bleed"
 * source. They also check that Devolution is registered and removes adaptation points, and that
 * the compat notice follows the dev warning on the main menu. One event listener, added once at
 * class setup, records the damage type of every LivingAttackEvent in a static list, and that list
 * is cleared before each test. Parasites are spawned into the test server world in front of the
 * player.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityPMalleable;
import com.galdara.lethalweaponry.client.gui.CompatWarningOverlay;
import com.galdara.lethalweaponry.client.gui.DevWarningOverlay;
import com.galdara.lethalweaponry.compat.CompatManager;
import com.galdara.lethalweaponry.compat.SRPCompatImpl;
import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.network.ModNetworkHandler;

import host.Launcher;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** With Scape and Run: Parasites declared loaded: parasites, the katana's bypass, Devolution, the compat notice. */
public class ParasitesCompatTest {
    /**
     * Damage type names of each attack event in the order they fire; duplicates are kept so repeat
     * hits can be counted.
     */
    static final List<String> attackSources = new ArrayList<>();

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("parasites", "srparasites");
        // The anonymous listener stays registered for the whole class, which is why it writes to a
        // static list rather than to per-test state.
        MinecraftForge.EVENT_BUS.register(new Object() {
            @SubscribeEvent
            public void record(LivingAttackEvent event) { attackSources.add(event.getSource().func_76355_l()); }
        });
    }

    @Before
    public void reset() {
        // Clearing after the game reset drops any events the reset itself caused.
        TestGame.reset();
        attackSources.clear();
    }

    static EntityPMalleable parasite() {
        EntityPMalleable p = new EntityPMalleable(Launcher.server);
        // Placed at (0.5, 64, 2.0), the same spot other tests use for zombies, so it is within
        // reach for a melee hit.
        p.func_70012_b(0.5, 64, 2.0, 0, 0);
        Launcher.server.func_72838_d(p);
        return p;
    }

    @Test
    public void parasitesAreToldByClassNameAndGetTheBleedSource() {
        assertTrue(CompatManager.parasites instanceof SRPCompatImpl);
        EntityPMalleable p = parasite();
        assertTrue(CompatManager.parasites.isParasite(p));
        assertFalse(CompatManager.parasites.isParasite(new EntityZombie(Launcher.server)));
        assertEquals("srparasites:bleed", CompatManager.parasites.getKatanaDamageSource(player, p).func_76355_l());
        // A non-parasite target gets the normal player damage source.
        assertEquals("player", CompatManager.parasites.getKatanaDamageSource(player, new EntityZombie(Launcher.server)).func_76355_l());
    }

    @Test
    public void katanaHitOnAParasiteIsRedoneWithTheBleedSourceOnce() {
        // A chance of 1.0 makes Devolution trigger on every hit, so the point check is exact.
        EnchantmentConfig.devolutionChance = 1.0;
        hold(ModItems.katana_iron).func_77966_a(ModEnchantments.DEVOLUTION, 1);
        EntityPMalleable p = parasite();
        int before = p.getAdaptationPoints();
        Launcher.tick(25);
        player.func_71059_n(p);
        // The bleed source must appear exactly once. A hit redone more than once, or not at all,
        // fails here.
        assertEquals(1, attackSources.stream().filter("srparasites:bleed"::equals).count());
        // The parasite loses 1 + the katana's damage once. Here there is no second helping of base
        // damage as in the zombie test.
        assertEquals(p.func_110138_aP() - (1f + ModItems.katana_iron.func_150931_i()), p.func_110143_aJ(), 0.01f);
        assertEquals(before - EnchantmentConfig.getDevolutionPointsForLevel(1), p.getAdaptationPoints());
        // The bypass mark on the parasite must be gone after the hit, or a later hit would be
        // treated as already redone.
        assertFalse(p.getEntityData().func_74764_b("katana_srp_bypass"));
    }

    @Test
    public void devolutionIsRegisteredAndStripsAdaptation() {
        assertNotNull(ModEnchantments.DEVOLUTION);
        EnchantmentConfig.devolutionChance = 1.0;
        ItemStack stack = new ItemStack(ModItems.warhammer_iron);
        stack.func_77966_a(ModEnchantments.DEVOLUTION, 1);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        EntityPMalleable p = parasite();
        int before = p.getAdaptationPoints();
        // Cleared just before the hit, so the check below sees only packets sent for this hit.
        ModNetworkHandler.INSTANCE.delivered.clear();
        Launcher.tick(25);
        player.func_71059_n(p);
        assertEquals(before - EnchantmentConfig.getDevolutionPointsForLevel(1), p.getAdaptationPoints());
        // Delivered packets are named as side, a colon, then the packet class; the visual packet
        // has to reach the client.
        assertTrue(ModNetworkHandler.INSTANCE.delivered.contains("CLIENT:PacketDevolutionVisual"));
    }

    @Test
    public void mainMenuShowsTheDevWarningThenTheCompatNotice() {
        assertTrue(CompatWarningOverlay.hasCompatNotices());
        Launcher.mc.func_147108_a(new GuiMainMenu());
        // The dev warning comes first and must not be the compat overlay, which presumably
        // subclasses it, hence the second instanceof check.
        assertTrue(Launcher.mc.field_71462_r instanceof DevWarningOverlay && !(Launcher.mc.field_71462_r instanceof CompatWarningOverlay));
        // Clicks the dismiss button of each overlay in turn; the two buttons sit at slightly
        // different heights.
        TestGame.click(200, 145);
        assertTrue(Launcher.mc.field_71462_r instanceof CompatWarningOverlay);
        TestGame.click(200, 139);
        assertTrue(Launcher.mc.field_71462_r instanceof GuiMainMenu);
        // Closes the menu so later tests start with no screen open.
        Launcher.mc.func_147108_a(null);
    }
}
