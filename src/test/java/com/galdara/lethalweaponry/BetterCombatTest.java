/*
 * Exercises the Better Combat compat in a game booted with it present and enabled. The tests cover
 * weapon whitelisting, reading its random-crit option, per-weapon damage, sweep and critical-hit
 * handling, the offhand cooldown capability, and clicks through the client. TestGame.reset runs
 * before each test so one test's state does not carry into the next.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bettercombat.mod.event.RLCombatCriticalHitEvent;
import bettercombat.mod.event.RLCombatModifyDamageEvent;
import bettercombat.mod.event.RLCombatSweepEvent;
import bettercombat.mod.util.ConfigurationHandler;

import com.galdara.lethalweaponry.compat.BetterCombatCompat;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.item.base.ItemHammer;
import com.galdara.lethalweaponry.item.katana.KatanaItem;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import host.Launcher;

import java.util.Arrays;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

/** With Better Combat declared loaded and enabled in compat.json. */
public class BetterCombatTest {

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("bettercombat", "bettercombatmod");
    }

    @Before
    public void reset() {
        TestGame.reset();
    }

    @Test
    public void weaponsAreWhitelistedOnceAndRandomCritsAreRead() {
        // After init, each listed class must appear exactly once in the whitelist.
        BetterCombatCompat.init();
        for (Class<?> c : new Class<?>[] {ItemHammer.class, ScytheItem.class, KatanaItem.class}) {
            assertEquals(c.getName(), 1, Arrays.stream(ConfigurationHandler.itemClassWhiteArray).filter(x -> x == c).count());
        }
        // The option is read at call time: flipping the field changes the result with no further
        // init.
        ConfigurationHandler.randomCrits = false;
        assertEquals(false, BetterCombatCompat.isRandomCritsEnabled());
        ConfigurationHandler.randomCrits = true;
        assertEquals(true, BetterCombatCompat.isRandomCritsEnabled());
    }

    @Test
    public void damageSweepAndCritEventsFollowTheWeapons() {
        EntityZombie z = zombie(0.5, 2.0);
        RLCombatModifyDamageEvent.Pre katana = new RLCombatModifyDamageEvent.Pre(player, z, false, new ItemStack(ModItems.katana_iron), 1.0f);
        MinecraftForge.EVENT_BUS.post(katana);
        // A katana adds its damage to the modifier: 1.0 plus func_150931_i of the iron katana.
        assertEquals(1.0f + ModItems.katana_iron.func_150931_i(), katana.getDamageModifier(), 0.001f);
        // post returns true when the event is cancelled, so chain blade damage events must be
        // cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RLCombatModifyDamageEvent.Pre(player, z, false, new ItemStack(ModItems.chainblade_iron), 1.0f)));

        EntityPlayerMP blocker = new EntityPlayerMP(Launcher.server);
        blocker.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_185159_cQ));
        // The blocker starts using its main-hand item so the hit below has a raised block to act
        // on.
        blocker.func_184598_c(EnumHand.MAIN_HAND);
        // Sprinting applies only to this warhammer hit and is cleared after the checks.
        player.func_70031_b(true);
        MinecraftForge.EVENT_BUS.post(new RLCombatModifyDamageEvent.Pre(player, blocker, false, new ItemStack(ModItems.warhammer_iron), 1.0f));
        // A sprinting warhammer hit puts the blocker's held item on cooldown and ends its
        // blocking.
        assertTrue(blocker.func_184811_cZ().func_185141_a(Items.field_185159_cQ));
        assertFalse(blocker.func_184585_cz());
        player.func_70031_b(false);

        hold(ModItems.scythe_iron);
        // A scythe sweep event must be cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RLCombatSweepEvent(player, false)));

        hold(ModItems.warhammer_iron);
        // A warhammer critical hit is denied while the player stands on the ground.
        RLCombatCriticalHitEvent ground = new RLCombatCriticalHitEvent(player, z, false, 1.0f);
        MinecraftForge.EVENT_BUS.post(ground);
        assertEquals(Event.Result.DENY, ground.getResult());
        // Once the player is falling (fall distance 1, not on ground), the crit is allowed with a
        // 1.5 modifier.
        player.field_70143_R = 1.0f;
        player.field_70122_E = false;
        RLCombatCriticalHitEvent falling = new RLCombatCriticalHitEvent(player, z, false, 1.0f);
        MinecraftForge.EVENT_BUS.post(falling);
        assertEquals(Event.Result.ALLOW, falling.getResult());
        assertEquals(1.5f, falling.getDamageModifier(), 0.001f);

        hold(ModItems.chainblade_iron);
        RLCombatCriticalHitEvent blade = new RLCombatCriticalHitEvent(player, z, false, 1.0f);
        MinecraftForge.EVENT_BUS.post(blade);
        // A chain blade's critical hit is denied.
        assertEquals(Event.Result.DENY, blade.getResult());
    }

    @Test
    public void offhandCooldownIsReadAndSetThroughItsCapability() {
        BetterCombatCompat.setOffhandCooldown(player, 30);
        assertEquals(30, BetterCombatCompat.getOffhandCooldown(player));
        Launcher.tick(10);
        // The cooldown counts down one per tick: 30 minus 10 ticks leaves 20.
        assertEquals(20, BetterCombatCompat.getOffhandCooldown(player));
    }

    @Test
    public void clientClicksSendSlashesAndSetTheOffhandCooldown() {
        // Drives the client player with simulated mouse presses, so the attacks go through client
        // input instead of posted events.
        EntityPlayerSP me = Launcher.mc.field_71439_g;
        me.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.katana_iron));
        me.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModItems.chainblade_iron));
        hold(ModItems.katana_iron);
        EntityZombie z = zombie(0.5, 2.5);
        // Lets 25 ticks pass before the first click.
        Launcher.tick(25);
        Mouse.button(0, true, 400, 240);
        Launcher.mc.func_71407_l();
        // A left click with the katana must have damaged the zombie.
        assertTrue(z.func_110143_aJ() < 20f);

        Mouse.button(1, true, 400, 240);
        Launcher.mc.func_71407_l();
        // A right click with a chain blade in the off hand sets the offhand cooldown to 999.
        assertEquals(999, BetterCombatCompat.getOffhandCooldown(me));

        me.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModItems.katana_iron));
        hold(EnumHand.OFF_HAND, ModItems.katana_iron);
        // With a katana now in the off hand and the cooldown cleared, a right click must strike
        // the second zombie.
        BetterCombatCompat.setOffhandCooldown(me, 0);
        EntityZombie other = zombie(0.5, 2.5);
        Mouse.button(1, true, 400, 240);
        Launcher.mc.func_71407_l();
        assertTrue(other.func_110143_aJ() < 20f);
        // Both hands are emptied at the end.
        me.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        me.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
    }
}
