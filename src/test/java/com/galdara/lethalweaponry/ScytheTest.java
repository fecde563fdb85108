/*
 * Checks the iron scythe on a server world: slowness and knockback on hit, essence orbs dropped on
 * kills, the full-essence execution dash, the slash spawned from a network packet, and the skull
 * drawn over weak mobs on the client. The tests share one static reference to the iron scythe's
 * config. They change it and the server toggles, so setup before each test turns essence and
 * execution back on and sets knockback to 0.5.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.capability.ICombatStateCapability;
import com.galdara.lethalweaponry.config.ScytheConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.entity.EntityEssenceOrb;
import com.galdara.lethalweaponry.entity.EntityScytheSlash;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketScytheSlash;

import host.Launcher;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Scythe: slowness, knockback, essence orbs, the execution dash, the scythe slash, the skull indicator. */
public class ScytheTest {
    /**
     * Live config object, not a copy. Changes here are what the weapon reads.
     */
    static ScytheConfig.ScytheSpecificConfig iron;

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("scythe");
        iron = ScytheConfig.getMaterial("iron").scythe;
    }

    @Before
    public void reset() {
        TestGame.reset();
        ServerConfig.scytheEnableEssence = true;
        ServerConfig.scytheEnableExecution = true;
        iron.knockbackMultiplier = 0.5f;
    }

    static EntityEssenceOrb orb() {
        // Returns the first essence orb in the server world, or null when none was spawned.
        return (EntityEssenceOrb) Launcher.server.field_72996_f.stream().filter(e -> e instanceof EntityEssenceOrb).findFirst().orElse(null);
    }

    @Test
    public void hitSlowsAndKnockbackFollowsTheMultipliers() {
        hold(ModItems.scythe_iron);
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        assertEquals(iron.slownessDurationTicks, z.func_70660_b(MobEffects.field_76421_d).func_76459_b());
        assertEquals(iron.slownessLevel, z.func_70660_b(MobEffects.field_76421_d).func_76458_c());
        // The zombie stands on +z from the player, so a positive z motion after the hit shows
        // knockback.
        assertTrue(z.field_70179_y > 0.1);
        iron.knockbackMultiplier = 0f;
        EntityZombie still = zombie(3.5, 2.0);
        // Moves the player beside the second zombie, at the same offset as the first pair, so it
        // is the one struck.
        player.func_70012_b(3.5, 64, 0.5, 0, 0);
        Launcher.tick(25);
        player.func_71059_n(still);
        assertEquals(0.0, still.field_70179_y, 1.0E-9);
    }

    @Test
    public void killDropsAnOrbThatFillsTheHeldScythe() {
        ItemStack scythe = hold(ModItems.scythe_iron);
        EntityZombie z = zombie(0.5, 2.0);
        // With 1 health, one hit kills.
        z.func_70606_j(1f);
        Launcher.tick(25);
        player.func_71059_n(z);
        EntityEssenceOrb orb = orb();
        assertNotNull(orb);
        // A kill drops an orb holding three times the per-hit essence.
        assertEquals(3 * iron.essencePerHit, orb.getEssence());
        // Sixty ticks let the orb reach the player; it must then be dead and its essence added to
        // the held scythe.
        Launcher.tick(60);
        assertTrue(orb.field_70128_L);
        assertEquals(3 * iron.essencePerHit, ModItems.scythe_iron.getEssence(scythe));
        // Essence added beyond the cap is clipped to maxEssence.
        ModItems.scythe_iron.addEssence(scythe, 1000);
        assertEquals(iron.maxEssence, ModItems.scythe_iron.getEssence(scythe));
    }

    @Test
    public void noOrbWhenEssenceIsOff() {
        ServerConfig.scytheEnableEssence = false;
        hold(ModItems.scythe_iron);
        EntityZombie z = zombie(0.5, 2.0);
        z.func_70606_j(1f);
        Launcher.tick(25);
        player.func_71059_n(z);
        assertTrue(z.field_70128_L);
        assertEquals(null, orb());
    }

    @Test
    public void fullEssenceDashExecutesTheWeakAndBleedsTheRest() {
        ItemStack scythe = hold(ModItems.scythe_iron);
        EntityZombie weak = zombie(0.5, 2.5);
        EntityZombie severed = zombie(1.0, 3.0);
        EntityZombie strong = zombie(-0.5, 3.0);
        // The weak zombie sits exactly at the execute threshold of 20 health. The severed one is
        // 0.15 above it but carries SEVERED and is still expected to die.
        weak.func_70606_j(20f * iron.executeThreshold);
        severed.func_70606_j(20f * (iron.executeThreshold + 0.15f));
        severed.func_70690_d(new PotionEffect(ModPotions.SEVERED, 100));
        // Sneaking is part of the dash input here; both use calls keep it set.
        player.func_70095_a(true);
        // One point short of full essence, using the item must not dash, so the weak zombie lives.
        ModItems.scythe_iron.setEssence(scythe, iron.maxEssence - 1);
        player.useItem(EnumHand.MAIN_HAND);
        assertFalse(weak.field_70128_L);
        ModItems.scythe_iron.setEssence(scythe, iron.maxEssence);
        player.useItem(EnumHand.MAIN_HAND);
        assertTrue(weak.field_70128_L);
        assertTrue(severed.field_70128_L);
        assertFalse(strong.field_70128_L);
        assertTrue(strong.func_110143_aJ() < 20f);
        assertTrue(strong.getCapability(IBleedingCapability.CAPABILITY, null).getBleedingEffect().getLevel() > 0);
        // The dash spends all essence and grants invulnerability ticks; the 5 generic damage after
        // it must leave health unchanged.
        assertEquals(0, ModItems.scythe_iron.getEssence(scythe));
        assertEquals(iron.eDashInvulnerabilityTicks, player.getCapability(ICombatStateCapability.CAPABILITY, null).getInvulnerabilityTicks());
        float health = player.func_110143_aJ();
        player.func_70097_a(net.minecraft.util.DamageSource.field_76377_j, 5f);
        assertEquals(health, player.func_110143_aJ(), 0.001f);
    }

    @Test
    public void noDashWhenExecutionIsOff() {
        // With execution off, full essence must neither kill nor be spent.
        ServerConfig.scytheEnableExecution = false;
        ItemStack scythe = hold(ModItems.scythe_iron);
        EntityZombie weak = zombie(0.5, 2.5);
        weak.func_70606_j(1f);
        player.func_70095_a(true);
        ModItems.scythe_iron.setEssence(scythe, iron.maxEssence);
        player.useItem(EnumHand.MAIN_HAND);
        assertFalse(weak.field_70128_L);
        assertEquals(iron.maxEssence, ModItems.scythe_iron.getEssence(scythe));
    }

    @Test
    public void scytheSlashPacketSpawnsASlashThatHitsInFront() {
        hold(ModItems.scythe_iron);
        EntityZombie z = zombie(0.5, 2.5);
        Launcher.tick(25);
        // The server handles the packet at once, so the slash entity exists before any tick.
        ModNetworkHandler.INSTANCE.sendToServer(new PacketScytheSlash());
        assertTrue(Launcher.server.field_72996_f.stream().anyMatch(e -> e instanceof EntityScytheSlash));
        Launcher.tick(2);
        // After two ticks the slash has reached the zombie. It takes only the scythe's damage,
        // without the +1 of a melee hit.
        assertEquals(20f - ModItems.scythe_iron.func_150931_i(), z.func_110143_aJ(), 0.01f);
    }

    @Test
    public void skullIndicatorIsDrawnOverWeakZombies() {
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.scythe_iron));
        // This zombie is spawned in the client world, since the indicator is drawn from
        // client-side entities.
        EntityZombie z = zombie(Launcher.mc.field_71441_e, 0.5, 3.0);
        z.func_70606_j(1f);
        TestGame.frames(1);
        // The skull texture must be the last one bound in the frame.
        assertEquals(new ResourceLocation("lethalweaponry:textures/gui/skull_indicator.png"), Launcher.mc.func_110434_K().lastBound);
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
    }
}
