/*
 * Exercises the iron war hammer in a game booted once for the whole class. Falling hits on zombies
 * check the stun on the target and on nearby mobs, the area damage, that a tamed pet is spared,
 * and the cloud particles drawn. Other tests cover a ground hit and the skill cooldown, the config
 * switches, a sprint hit on a blocking player, and a stunned client player's input. Every test
 * starts from TestGame.reset with all three switches on, the particle record empty and a fresh
 * iron hammer in the main hand. Expected stun, damage and radius values are read from the iron
 * material config.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.config.ClientConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.config.WarHammerConfig;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.init.ModPotions;

import host.Launcher;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityTameable;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Mouse;

/** War hammer: the falling crit, its AOE and stun, the skill cooldown, shield disarm, the impact visual. */
public class WarHammerTest {

    @BeforeClass
    public static void boot() throws Exception {
        // Booted with a directory only and no extra mods. Every test in the class shares this
        // world.
        TestGame.boot("warhammer");
    }

    @Before
    public void reset() {
        TestGame.reset();
        // Some tests turn these static switches off, so they are turned back on here. Otherwise a
        // later test would inherit them.
        ServerConfig.warhammerEnableAOE = true;
        ServerConfig.warhammerEnableStun = true;
        ClientConfig.aoeEnabled = true;
        // Cleared so that a particle count covers only the current test's hits.
        Launcher.mc.field_71441_e.particlesSpawned.clear();
        hold(ModItems.warhammer_iron);
    }

    /**
     * Waits 25 ticks, then attacks with field_70143_R at 1.0 and field_70122_E false, the state
     * these tests treat as falling. Both are set back to 0 and true afterwards, so any hit not
     * made through here counts as a ground hit.
     */
    static void fallingHit(EntityZombie target) {
        Launcher.tick(25);
        player.field_70143_R = 1.0f;
        player.field_70122_E = false;
        player.func_71059_n(target);
        player.field_70143_R = 0;
        player.field_70122_E = true;
    }

    @Test
    public void fallingCritStunsHitsAroundSparesPetsAndShowsTheImpact() {
        // The target stands at 0.5, 2.0. The pet at 0.5, 3.0 is 1.0 from the target and 2.5 from
        // the player. The zombie at 1.5, 3.0 is about 1.41 and 2.69 away. Because the pet is the
        // closer of the two either way, its full health shows it was left out as a pet, not for
        // being out of range.
        EntityZombie target = zombie(0.5, 2.0);
        EntityZombie near = zombie(1.5, 3.0);
        EntityTameable pet = new EntityTameable(Launcher.server);
        pet.func_70012_b(0.5, 64, 3.0, 0, 0);
        pet.setOwner(player);
        Launcher.server.func_72838_d(pet);
        fallingHit(target);
        WarHammerConfig.WarHammerMaterialEntry iron = WarHammerConfig.getMaterial("iron");
        // The target is checked against stunDuration and the nearby zombie against the separate
        // aoeStunDuration, so the two values are tested apart.
        assertEquals(iron.abilities.stunDuration, target.func_70660_b(ModPotions.STUN).func_76459_b());
        assertEquals(iron.abilities.aoeStunDuration, near.func_70660_b(ModPotions.STUN).func_76459_b());
        // Health starts at 20, so the nearby zombie must have lost exactly aoeDamage.
        assertEquals(20f - iron.abilities.aoeDamage, near.func_110143_aJ(), 0.01f);
        assertEquals(20f, pet.func_110143_aJ(), 0.01f);
        // The expected number of cloud particles is aoeRadius times 8 times the density
        // multiplier, rounded. For example, a radius of 3 with a multiplier of 1 gives 24.
        assertEquals(Math.round(iron.abilities.aoeRadius * 8 * ClientConfig.aoeParticleDensityMultiplier),
                Launcher.mc.field_71441_e.particlesSpawned.stream().filter(p -> p == EnumParticleTypes.CLOUD).count());
    }

    @Test
    public void groundHitIsNoCritAndSecondCritWithinCooldownHasNoSkill() {
        // A hit without fallingHit must stun nothing and deal 1 plus the iron baseDamage. For
        // example, a baseDamage of 5 leaves the zombie at 14.
        EntityZombie target = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(target);
        assertFalse(target.func_70644_a(ModPotions.STUN));
        assertEquals(20f - (1f + WarHammerConfig.getMaterial("iron").data.baseDamage), target.func_110143_aJ(), 0.01f);
        // This falling hit stuns and starts the skill cooldown. The second falling hit comes only
        // 25 ticks later, inside that cooldown, so the zombie spawned between them must stay at
        // 20.
        fallingHit(target);
        assertTrue(target.func_70644_a(ModPotions.STUN));
        EntityZombie near = zombie(1.5, 3.0);
        // field_70172_ad on the target is zeroed before each repeat hit in these tests, so the
        // second hit is not held back by what the first one left there.
        target.field_70172_ad = 0;
        fallingHit(target);
        assertEquals(20f, near.func_110143_aJ(), 0.01f);
    }

    @Test
    public void settingsTurnOffAoeStunAndParticles() {
        // Stun and particles are off but AOE stays on, so the nearby zombie still takes aoeDamage
        // without being stunned.
        ServerConfig.warhammerEnableStun = false;
        ClientConfig.aoeEnabled = false;
        EntityZombie target = zombie(0.5, 2.0);
        EntityZombie near = zombie(1.5, 3.0);
        fallingHit(target);
        assertFalse(target.func_70644_a(ModPotions.STUN));
        assertFalse(near.func_70644_a(ModPotions.STUN));
        assertEquals(20f - WarHammerConfig.getMaterial("iron").abilities.aoeDamage, near.func_110143_aJ(), 0.01f);
        // Now AOE goes off too. Removing LastSkillTime from the held stack's tag lifts the
        // cooldown that the first hit started. So the far zombie, placed at -0.5, 3.0 as the
        // mirror of the near one, staying at 20 shows the effect of the switch and not of the
        // cooldown.
        ServerConfig.warhammerEnableAOE = false;
        EntityZombie far = zombie(-0.5, 3.0);
        target.field_70172_ad = 0;
        player.func_184614_ca().func_77978_p().func_82580_o("LastSkillTime");
        fallingHit(target);
        assertEquals(20f, far.func_110143_aJ(), 0.01f);
        // With aoeEnabled off, neither hit may have drawn any particle.
        assertTrue(Launcher.mc.field_71441_e.particlesSpawned.isEmpty());
    }

    @Test
    public void sprintHitOnABlockingPlayerDisarmsTheShield() {
        // The other player stands 1.5 in front of the attacker, holds a shield and raises it. The
        // attacker sprints and waits 25 ticks before hitting.
        EntityPlayerMP other = new EntityPlayerMP(Launcher.server);
        other.func_70012_b(0.5, 64, 2.0, 180, 0);
        Launcher.server.func_72838_d(other);
        other.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Items.field_185159_cQ));
        other.func_184598_c(EnumHand.MAIN_HAND);
        player.func_70031_b(true);
        Launcher.tick(25);
        player.func_71059_n(other);
        assertTrue(other.func_184811_cZ().func_185141_a(Items.field_185159_cQ));
        assertFalse(other.func_184585_cz());
        assertTrue(other.func_110143_aJ() < 20f);
        // reset clears only field_72996_f, so the extra player is also removed from field_73010_i
        // here. Otherwise it would stay in that list for later tests.
        Launcher.server.field_72996_f.remove(other);
        Launcher.server.field_73010_i.remove(other);
    }

    @Test
    public void stunnedClientPlayerNeitherMovesNorTurnsAndItsMouseMovementIsDropped() {
        net.minecraft.client.entity.EntityPlayerSP me = Launcher.mc.field_71439_g;
        // The stun lasts 5 ticks. The single tick below leaves it active for the frame checks, and
        // the later 5-tick wait outlasts it.
        me.func_70690_d(new PotionEffect(ModPotions.STUN, 5));
        me.field_71158_b.field_192832_b = 1.0f;
        me.field_71158_b.field_78901_c = true;
        Launcher.tick(1);
        assertEquals(0f, me.field_191988_bg, 0f);
        assertFalse(me.field_71158_b.field_78901_c);
        TestGame.frames(1);
        float yaw = me.field_70177_z;
        // The yaw is bumped by 45 and the mouse moved 50 to the right. After a frame, the yaw must
        // be back at its saved value, so the stunned client both undoes the turn and ignores the
        // movement.
        me.field_70177_z += 45f;
        Mouse.move(Mouse.getX() + 50, Mouse.getY());
        TestGame.frames(1);
        assertEquals(yaw, me.field_70177_z, 0.001f);
        assertTrue(Launcher.mc.field_71417_B instanceof com.galdara.lethalweaponry.client.input.StunMouseHelper);

        Launcher.tick(5);
        assertFalse(me.func_70644_a(ModPotions.STUN));
        Mouse.move(Mouse.getX() + 10, Mouse.getY());
        TestGame.frames(1);
        // Once the stun has ended, a move of 10 turns the yaw by 1.5 from the saved value (10 ×
        // 0.15). So neither the 45 bump nor the 50 moved during the stun carried over.
        assertEquals(yaw + 10 * 0.15f, me.field_70177_z, 0.001f);
    }
}
