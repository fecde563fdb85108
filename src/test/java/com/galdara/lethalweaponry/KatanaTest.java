/*
 * Exercises the katana: the material damage bonus on plain hits, cancelled sweeps, crits without
 * the bonus, bleeding stacks and their decay, Hemophilia's share of max health with less on
 * bosses, the bleeding setting, the client hit slash, the off-hand slash rate, and the AoE packet.
 * Zombies start with 20 health, so the tests read damage as 20 minus current health. Tests reach
 * the server through direct melee calls, through forge events posted on the client, or through
 * packets sent with ModNetworkHandler.INSTANCE.sendToServer.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.config.BleedingConfig;
import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.effects.BleedingEffect;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.network.ModNetworkHandler;
import com.galdara.lethalweaponry.network.PacketHitSlash;
import com.galdara.lethalweaponry.network.PacketKatanaAoE;

import host.Launcher;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Katana: bonus damage, the sweep, crits, bleeding and Hemophilia, the hit slash and the AoE packet. */
public class KatanaTest {

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("katana");
    }

    @Before
    public void reset() {
        TestGame.reset();
        // noBleedingWhenDisabled turns bleeding off, so each test switches it back on.
        ServerConfig.katanaEnableBleeding = true;
    }

    static BleedingEffect bleeding(EntityLivingBase e) { return e.getCapability(IBleedingCapability.CAPABILITY, null).getBleedingEffect(); }

    @Test
    public void plainHitAddsBaseBonusBleedsAndCancelsTheSweep() {
        hold(ModItems.katana_iron);
        EntityZombie target = zombie(0.5, 2.0);
        EntityZombie beside = zombie(1.3, 2.0);
        Launcher.tick(25);
        player.func_71059_n(target);
        float bonus = KatanaConfig.getMaterial("iron").data.baseDamage;
        // The hit deals the 6 expected here plus the iron baseDamage bonus, and leaves the target
        // at bleeding level 1.
        assertEquals(20f - (6f + bonus), target.func_110143_aJ(), 0.01f);
        assertEquals(1, bleeding(target).getLevel());
        // The zombie beside the target, 0.8 blocks away, stays at 20, which shows the sweep was
        // cancelled.
        assertEquals(20f, beside.func_110143_aJ(), 0.01f);
    }

    @Test
    public void bladeThrownFromTheOffHandGetsNoKatanaBonus() {
        hold(ModItems.katana_iron);
        hold(EnumHand.OFF_HAND, ModItems.chainblade_iron);
        EntityZombie z = zombie(0.5, 4.5);
        player.useItem(EnumHand.OFF_HAND);
        for (int i = 0; i < 10 && z.func_110143_aJ() == 20f; i++) Launcher.tick(1);
        float thrown = ModItems.chainblade_iron.func_150931_i() * ChainBladeConfig.getMaterial("iron").chainblade.damageMultiplier;
        // With the katana in the main hand, the thrown off-hand blade still deals only its own
        // damage times the chain multiplier.
        assertEquals(20f - thrown, z.func_110143_aJ(), 0.01f);
    }

    @Test
    public void fallingCritUsesTheModifierWithoutBonusAndKnocksBack() {
        hold(ModItems.katana_iron);
        EntityZombie target = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.field_70143_R = 1.0f;
        // A fall distance above zero while in the air makes this hit a crit: 6 times 1.5 is 9, so
        // the target falls to 11 and gets no katana bonus.
        player.field_70122_E = false;
        player.func_71059_n(target);
        assertEquals(20f - 6f * 1.5f, target.func_110143_aJ(), 0.01f);
        // The crit pushes the target away from the player along +z by more than 0.5.
        assertTrue(target.field_70179_y > 0.5);
    }

    @Test
    public void bleedingTicksStacksAndDecays() {
        EntityZombie z = zombie(0.5, 2.0);
        BleedingConfig config = new BleedingConfig(2, 200, 1.0f, 10, 30);
        // Three applications leave the level capped at 2. After 10 ticks the zombie has lost 2
        // health, and by 30 ticks the level has dropped back to 1.
        bleeding(z).apply(z, config);
        bleeding(z).apply(z, config);
        bleeding(z).apply(z, config);
        assertEquals(2, bleeding(z).getLevel());
        Launcher.tick(10);
        assertEquals(18f, z.func_110143_aJ(), 0.01f);
        Launcher.tick(20);
        assertEquals(1, bleeding(z).getLevel());
    }

    @Test
    public void hemophiliaTakesAShareOfMaxHealthLessOnBosses() {
        EntityZombie z = zombie(0.5, 2.0);
        EntityZombie boss = new EntityZombie(Launcher.server) {
            @Override
            public boolean func_184222_aU() { return false; }
        };
        boss.func_70012_b(5.5, 64, 5.5, 0, 0);
        Launcher.server.func_72838_d(boss);
        BleedingConfig config = new BleedingConfig(3, 200, 1.0f, 20, 100);
        bleeding(z).apply(z, config, 2);
        bleeding(boss).apply(boss, config, 2);
        Launcher.tick(20);
        // Level 2 takes 1 plus 2, where 2 is 10% of 20 max health. The boss takes 1 plus 60% of
        // that 2, so it ends at 17.8.
        assertEquals(20f - (1f + 2f), z.func_110143_aJ(), 0.01f);
        assertEquals(20f - (1f + 2f * 0.6f), boss.func_110143_aJ(), 0.01f);
    }

    @Test
    public void noBleedingWhenDisabled() {
        ServerConfig.katanaEnableBleeding = false;
        hold(ModItems.katana_iron);
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        assertEquals(0, bleeding(z).getLevel());
    }

    @Test
    public void clientSwingSendsHitSlashThatHitsInFrontAndHarvestsGrass() {
        hold(ModItems.katana_iron);
        // Copies the katana onto the client player so the client-side left-click handler sees a
        // katana in hand.
        Launcher.mc.field_71439_g.func_184611_a(EnumHand.MAIN_HAND, player.func_184614_ca().func_77946_l());
        EntityZombie front = zombie(0.5, 2.5);
        EntityZombie behind = zombie(0.5, -2.5);
        BlockPos grass = new BlockPos(2, 64, 1);
        Launcher.server.func_175656_a(grass, Blocks.field_150329_H.func_176223_P());
        Launcher.tick(25);
        // An empty left click on the client sends the slash. It hits the zombie in front, leaves
        // the one behind untouched, and turns the plant placed on the path into field_150350_a.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(Launcher.mc.field_71439_g));
        assertTrue(front.func_110143_aJ() < 20f);
        assertEquals(2, bleeding(front).getLevel());
        assertEquals(20f, behind.func_110143_aJ(), 0.01f);
        assertEquals(Blocks.field_150350_a, Launcher.server.func_180495_p(grass).func_177230_c());
    }

    @Test
    public void offhandSlashFasterThanTheKatanaAllowsDoesNothing() {
        hold(EnumHand.OFF_HAND, ModItems.katana_iron);
        EntityZombie front = zombie(0.5, 2.5);
        Launcher.tick(25);
        ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(true));
        float after = front.func_110143_aJ();
        assertTrue(after < 20f);
        // The first off-hand slash hurts the zombie. field_70172_ad is then cleared, so an
        // unchanged health after the second, immediate slash comes from the slash limit, not from
        // hit immunity.
        front.field_70172_ad = 0;
        ModNetworkHandler.INSTANCE.sendToServer(new PacketHitSlash(true));
        assertEquals(after, front.func_110143_aJ(), 0.01f);
    }

    @Test
    public void aoePacketDamagesAroundTheTarget() {
        hold(ModItems.katana_iron);
        EntityZombie target = zombie(0.5, 3.0);
        EntityZombie near = zombie(1.5, 3.0);
        EntityZombie far = zombie(6.5, 3.0);
        // The AoE is centred on the target. The zombie 1 block from it is hurt, and the one 6
        // blocks away is not.
        ModNetworkHandler.INSTANCE.sendToServer(new PacketKatanaAoE(target.func_145782_y()));
        assertTrue(target.func_110143_aJ() < 20f);
        assertTrue(near.func_110143_aJ() < 20f);
        assertEquals(20f, far.func_110143_aJ(), 0.01f);
    }
}
