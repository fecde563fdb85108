/*
 * Exercises the katana's Blood Pact in a booted game. Each test spawns zombies with
 * TestGame.zombie(x, z), uses the held iron katana to start a pact, advances the server with
 * Launcher.tick, then checks the BloodPactEffect read from the player's capability. Several tests
 * also check packet names recorded in ModNetworkHandler.INSTANCE.delivered, and the client player,
 * ClientStateManager or renderer state. Boot runs once for the class, so the per-test reset has to
 * clear the pact on both sides; otherwise an active pact or cooldown left by one test would break
 * activation in the next.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.client.event.ClientStateManager;
import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.effects.BloodPactEffect;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.network.ModNetworkHandler;

import host.Launcher;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Blood Pact: activation, tethers, drain, duration, burst, field, break, fatality, cooldown, NBT, client side. */
public class BloodPactTest {

    /**
     * Boots the shared game once for every test in this class; the tests then only reset state
     * between runs.
     */
    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("bloodpact");
    }

    @Before
    public void reset() {
        // The general reset runs first, and the pact-specific clean-up follows it.
        TestGame.reset();
        // stateSurvivesNbtAndTheSettingTurnsItOff switches this setting off, so each test turns it
        // back on.
        ServerConfig.katanaEnableBloodPact = true;
        ClientStateManager.clearAll();
        BloodPactEffect pact = pact(player);
        // Ends any pact a previous test left running, which keeps its tethers and timers out of
        // this test.
        if (pact.isActive()) pact.deactivate();
        // Pushes an inactive state with no target ids, so client-side pact state starts empty as
        // well; the remaining arguments are passed exactly as written.
        pact.syncClient(false, new int[0], 0, 0, 200, 0f, 0, 1, 0, 0);
        hold(ModItems.katana_iron);
        // func_70095_a(true) is left on for every test, so a plain useItem counts as the sneak use
        // named by the activation test; the drain test turns it off again before its melee hit.
        player.func_70095_a(true);
    }

    /**
     * Reads the pact through the player's capability with a null facing; this works for the server
     * player and for the client player alike.
     */
    static BloodPactEffect pact(EntityPlayer p) { return p.getCapability(IBloodPactCapability.CAPABILITY, null).getBloodPactEffect(); }

    @Test
    public void sneakUseTethersTheTargetAndNearestOthersAndSyncsClients() {
        // The target sits 3.5 blocks straight ahead. The second zombie is 1.5 blocks from the
        // target, and the far one is 8 blocks from it.
        EntityZombie target = zombie(0.5, 4.0);
        EntityZombie second = zombie(2.0, 4.0);
        EntityZombie far = zombie(8.5, 4.0);
        // Clears the recorded packets so the sync assertion can only match packets sent by this
        // use.
        ModNetworkHandler.INSTANCE.delivered.clear();
        assertEquals(EnumActionResult.SUCCESS, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        BloodPactEffect pact = pact(player);
        assertTrue(pact.getTargetEntityIds().contains(target.func_145782_y()));
        assertTrue(pact.getTargetEntityIds().contains(second.func_145782_y()));
        assertFalse(pact.getTargetEntityIds().contains(far.func_145782_y()));
        assertTrue(ModNetworkHandler.INSTANCE.delivered.contains("CLIENT:PacketBloodPactSync"));
        // field_71439_g is the client player, so this checks that the sync packet reached the
        // client and switched on its copy of the pact.
        assertTrue(pact(Launcher.mc.field_71439_g).isActive());
        assertNotNull(ClientStateManager.tethers.get(player.func_145782_y()));
    }

    @Test
    public void aLandedHitDrainsLengthensAndFeedsThePoolOnceTheHitTakenShortens() {
        EntityZombie target = zombie(0.5, 2.0);
        // The neighbour stands 0.8 blocks from the target, near enough to be tethered as well.
        EntityZombie neighbour = zombie(1.3, 2.0);
        player.useItem(EnumHand.MAIN_HAND);
        player.func_70095_a(false);
        BloodPactEffect pact = pact(player);
        assertTrue(pact.getTargetEntityIds().contains(neighbour.func_145782_y()));
        // Drops the player to 10 health so the drain's healing shows up as health above 10.
        player.func_70606_j(10f);
        Launcher.tick(25);
        // Pinning the remaining ticks at 100 and madness at 0 lets the test check exact amounts:
        // 100 plus the hit bonus, and a madness of 10.
        pact.setRemainingTicks(100);
        pact.setMadness(0);
        player.func_71059_n(target);
        assertTrue(player.func_110143_aJ() > 10f);
        assertEquals(100 + pact.getHitBonusTicks(), pact.getRemainingTicks());
        assertEquals(10, pact.getMadness());
        // The pool grows by exactly the health the target lost from its 20.
        assertEquals(20f - target.func_110143_aJ(), pact.getAccumulatedDamage(), 0.01f);
        int now = pact.getRemainingTicks();
        // Zeroing field_70172_ad keeps the 1-damage hit that follows from being ignored as too
        // soon after an earlier hit.
        player.field_70172_ad = 0;
        player.func_70097_a(DamageSource.field_76377_j, 1f);
        // Taking damage removes the iron material's damagePenaltyTicks from the time remaining.
        assertEquals(now - KatanaConfig.getMaterial("iron").bloodPact.damagePenaltyTicks, pact.getRemainingTicks());
    }

    @Test
    public void burstStrikesTethersWithoutFeedingItselfFieldPushesAndStrikesOthers() {
        EntityZombie target = zombie(0.5, 3.0);
        player.useItem(EnumHand.MAIN_HAND);
        BloodPactEffect pact = pact(player);
        // The long duration keeps the pact alive through all the ticks below, and the 6 in the
        // pool is the damage the burst should deal.
        pact.setRemainingTicks(1000);
        pact.addAccumulatedDamage(6f);
        while ((player.field_70173_aa + 1) % 10 != 0) Launcher.tick(1);
        EntityZombie outsider = zombie(-1.5, 0.5);
        Launcher.tick(1);
        // The field's strike records the player on the outsider, which shows it was hit without
        // ever being tethered.
        assertEquals(player, outsider.func_70643_av());
        Launcher.tick(9);
        // The outsider started at x -1.5 and must have been pushed further from the player.
        assertTrue(outsider.field_70165_t < -1.6);
        pact.setMadness(0);
        // Zeroing the burst timer makes the burst come due, and with madness at 0 any madness the
        // burst added would show.
        pact.setBurstTimer(0);
        Launcher.tick(22);
        // A target at no more than 14 health lost at least the 6 seeded into the pool. The empty
        // pool and unchanged madness show that the burst did not feed itself.
        assertTrue(target.func_110143_aJ() <= 14f);
        assertEquals(0f, pact.getAccumulatedDamage(), 0f);
        assertEquals(0, pact.getMadness());
    }

    @Test
    public void brokenTetherEndsThePactRefundsAndStartsTheCooldown() {
        EntityZombie target = zombie(0.5, 3.0);
        player.useItem(EnumHand.MAIN_HAND);
        BloodPactEffect pact = pact(player);
        pact.addAccumulatedDamage(4f);
        player.func_70606_j(10f);
        // Moving the target 37 blocks away breaks its tether within one tick.
        target.func_70012_b(0.5, 64, 40.0, 0, 0);
        Launcher.tick(1);
        assertFalse(pact.isActive());
        // Health comes back to about 14, which is the 10 set above plus the 4 in the pool.
        assertEquals(14f, player.func_110143_aJ(), 0.5f);
        assertTrue(pact.getCooldownTicks() > 0);
        // A fresh zombie in range shows that the FAIL is caused by the cooldown, not by a missing
        // target.
        zombie(0.5, 3.0);
        assertEquals(EnumActionResult.FAIL, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
    }

    @Test
    public void fatalityKillsATetheredTargetOnly() {
        EntityZombie target = zombie(0.5, 3.0);
        player.useItem(EnumHand.MAIN_HAND);
        // The stranger spawns after the pact began, so it is untethered, and at 1.5 blocks away it
        // is nearer than the target.
        EntityZombie stranger = zombie(0.5, 2.0);
        // A second use while the pact runs acts as the fatality, and it fails on the untethered
        // nearest zombie without harming it.
        assertEquals(EnumActionResult.FAIL, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        assertEquals(20f, stranger.func_110143_aJ(), 0.01f);
        stranger.func_70106_y();
        // One tick lets the world remove the dead stranger, which leaves the tethered target as
        // the nearest zombie.
        Launcher.tick(1);
        ModNetworkHandler.INSTANCE.delivered.clear();
        assertEquals(EnumActionResult.SUCCESS, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        assertTrue(target.field_70128_L);
        assertTrue(Launcher.server.soundsPlayed.contains("lethalweaponry:fatality_tear"));
        assertTrue(ModNetworkHandler.INSTANCE.delivered.contains("CLIENT:PacketFatalityVisual"));
    }

    @Test
    public void stateSurvivesNbtAndTheSettingTurnsItOff() {
        zombie(0.5, 3.0);
        player.useItem(EnumHand.MAIN_HAND);
        BloodPactEffect pact = pact(player);
        pact.setMadness(40);
        // Writes the whole player to NBT; the pact is stored under ForgeCaps with the capability
        // key, and a fresh effect reads it back.
        NBTTagCompound nbt = player.func_189511_e(new NBTTagCompound());
        BloodPactEffect copy = new BloodPactEffect();
        copy.deserializeNBT(nbt.func_74775_l("ForgeCaps").func_74775_l("lethalweaponry:blood_pact"));
        assertTrue(copy.isActive());
        assertEquals(pact.getTargetEntityIds(), copy.getTargetEntityIds());
        assertEquals(40, copy.getMadness());
        assertEquals(pact.getRemainingTicks(), copy.getRemainingTicks());

        pact.deactivate();
        // Stops the pact and clears the client, so the PASS below can only come from the disabled
        // setting.
        pact.syncClient(false, new int[0], 0, 0, 200, 0f, 0, 1, 0, 0);
        ServerConfig.katanaEnableBloodPact = false;
        assertEquals(EnumActionResult.PASS, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        assertFalse(pact.isActive());
    }

    @Test
    public void clientDrawsTethersAndParticlesAndWidensTheThirdPersonCamera() throws Exception {
        EntityZombie target = zombie(0.5, 3.0);
        player.useItem(EnumHand.MAIN_HAND);
        // Creates a client-world zombie that shares the server target's entity id, so the client
        // can find the other end of the tether.
        EntityZombie mirror = zombie(Launcher.mc.field_71441_e, 0.5, 3.0);
        mirror.func_145769_d(target.func_145782_y());
        Launcher.tick(2);
        assertTrue(ClientStateManager.bloodParticles.size() >= ClientConfig.bloodPactParticleCount);
        int before = BufferBuilder.verticesDrawn;
        // Switching field_74320_O to 1 selects third person for the next rendered frame.
        Launcher.mc.field_71474_y.field_74320_O = 1;
        TestGame.frames(1);
        assertTrue(BufferBuilder.verticesDrawn > before);
        // The renderer field is private, so it is read by reflection; it holds 15 in third person
        // and 4 once the view is switched back.
        assertEquals(15.0f, (float) TestGame.field(Launcher.mc.field_71460_t, "field_78490_B"), 0.001f);
        Launcher.mc.field_71474_y.field_74320_O = 0;
        TestGame.frames(1);
        assertEquals(4.0f, (float) TestGame.field(Launcher.mc.field_71460_t, "field_78490_B"), 0.001f);
    }
}
