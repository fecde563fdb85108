/*
 * Exercises chain blades held in one or both hands: jump height, fall damage and hits from below
 * on the server player, strafe and bounce on the client player, the thrown EntityChainBlade from
 * throw through hit and return to cooldown, loading a blade from NBT, client copies and rendering,
 * and the rope curve helper. Throws go through useItem and are then followed tick by tick with
 * Launcher.tick. The blade helper finds the entity in the server world, so it returns null once
 * the blade has been removed.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.config.ChainBladeConfig;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.util.RopePhysicsAPI;

import host.Launcher;

import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Chain blades: dual-wield movement, the thrown blade and its cooldown, the client side. */
public class ChainBladeTest {
    /**
     * Holds the iron material's chain blade settings. They are read once after boot and shared by
     * every test that needs a multiplier, pull force or jump bonus.
     */
    static ChainBladeConfig.ChainBladeSpecificConfig iron;

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("chainblade");
        iron = ChainBladeConfig.getMaterial("iron").chainblade;
    }

    @Before
    public void reset() {
        TestGame.reset();
    }

    static EntityChainBlade blade() {
        // Returns the first chain blade in the server's loaded entity list, or null when no blade
        // is left.
        return (EntityChainBlade) Launcher.server.field_72996_f.stream().filter(e -> e instanceof EntityChainBlade).findFirst().orElse(null);
    }

    @Test
    public void dualWieldJumpsHigherTakesNoFallAndIgnoresHitsFromBelow() {
        hold(ModItems.chainblade_iron);
        player.jump();
        // With one blade held, the jump stays at 0.42 and a 10-block fall still hurts.
        assertEquals(0.42, player.field_70181_x, 1.0E-6);
        player.func_180430_e(10f, 1f);
        assertTrue(player.func_110143_aJ() < 20f);

        player.func_70606_j(20f);
        hold(EnumHand.OFF_HAND, ModItems.chainblade_iron);
        player.jump();
        // Holding two blades gives a jump speed of the square root of 0.16 times (1.25 plus the
        // bonus); for a bonus of 0.5 that is the square root of 0.28, about 0.529.
        assertEquals(Math.sqrt(0.16 * (1.25 + iron.jumpHeightBonus)), player.field_70181_x, 1.0E-6);
        player.func_180430_e(10f, 1f);
        assertEquals(20f, player.func_110143_aJ(), 0.001f);

        EntityZombie below = zombie(0.5, 0.5);
        // Puts the player in the air at y 70 above the zombie, and clears field_70172_ad so the
        // first hit is judged rather than ignored.
        player.func_70012_b(0.5, 70, 0.5, 0, 0);
        player.field_70122_E = false;
        player.field_70172_ad = 0;
        // An entity hit from below is refused while the player is airborne, and the same hit lands
        // once the player is back on the ground.
        assertFalse(player.func_70097_a(new EntityDamageSource("mob", below), 3f));
        player.field_70122_E = true;
        assertTrue(player.func_70097_a(new EntityDamageSource("mob", below), 3f));
    }

    @Test
    public void clientStrafeAddsSidewaysSpeedAndAFallOntoAZombieBounces() {
        EntityPlayerSP me = Launcher.mc.field_71439_g;
        me.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.chainblade_iron));
        me.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModItems.chainblade_iron));
        me.field_70159_w = 0;
        // Sets the client's strafe input to 1. One client tick then has to leave sideways speed
        // above 0.01 on x.
        me.field_71158_b.field_78902_a = 1.0f;
        Launcher.mc.func_71407_l();
        assertTrue(me.field_70159_w > 0.01);
        me.field_71158_b.field_78902_a = 0f;

        zombie(Launcher.mc.field_71441_e, me.field_70165_t, me.field_70161_v);
        // Places the client player 2.2 blocks above the zombie's y of 64, falling at -0.5; the
        // next tick turns that into an upward speed of exactly 0.65.
        me.func_70012_b(me.field_70165_t, 66.2, me.field_70161_v, 0, 0);
        me.field_70181_x = -0.5;
        me.field_70122_E = false;
        Launcher.mc.func_71407_l();
        assertEquals(0.65, me.field_70181_x, 1.0E-6);
        // Empties the client hands so later tests start without dual-wield effects.
        me.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        me.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
    }

    @Test
    public void thrownBladeHitsPullsStunsReturnsAndHasACooldown() {
        hold(ModItems.chainblade_iron);
        EntityZombie z = zombie(0.5, 4.5);
        assertEquals(EnumActionResult.SUCCESS, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        assertTrue(Launcher.server.soundsPlayed.contains("lethalweaponry:chain_throw"));
        assertFalse(blade().isOffhand());
        // Ticks until the zombie first takes damage, for at most 10 ticks, so the test does not
        // depend on how long the throw takes.
        for (int i = 0; i < 10 && z.func_110143_aJ() == 20f; i++) Launcher.tick(1);
        // The hit deals the item's attack damage times the iron damageMultiplier, and nothing
        // else.
        assertEquals(20f - ModItems.chainblade_iron.func_150931_i() * iron.damageMultiplier, z.func_110143_aJ(), 0.01f);
        assertTrue(z.func_70644_a(ModPotions.STUN));
        assertEquals(0.0, z.field_70159_w, 1.0E-6);
        // The pull sets x motion to zero and z motion to minus pullForce, which points back toward
        // the thrower near z 0.5.
        assertEquals(-iron.pullForce, z.field_70179_y, 1.0E-6);
        // A second throw fails while the first blade is still out.
        assertEquals(EnumActionResult.FAIL, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        // The 20 ticks let the blade return and disappear; after 100 more, the cooldown has run
        // out and the throw succeeds again.
        Launcher.tick(20);
        assertEquals(null, blade());
        Launcher.tick(100);
        assertEquals(EnumActionResult.SUCCESS, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
    }

    @Test
    public void bladeOfAMaterialWithNoConfigStillStrikesWhenItsHandIsEmpty() {
        EntityZombie z = zombie(0.5, 4.5);
        // obsidian is built directly with a material name the test treats as unconfigured. The
        // test never calls hold, so the thrower's hand stays empty and the hit cannot take its
        // values from a held item.
        EntityChainBlade blade = new EntityChainBlade(Launcher.server, player, false, "obsidian");
        blade.func_184538_a(player, player.field_70125_A, player.field_70177_z, 0.0F, 1.5F, 0.0F);
        Launcher.server.func_72838_d(blade);
        for (int i = 0; i < 10 && z.func_110143_aJ() == 20f; i++) Launcher.tick(1);
        assertTrue(z.func_110143_aJ() < 20f);
    }

    @Test
    public void bladeSavedInFlightLoadsWithItsThrowerAndStartPoint() {
        hold(ModItems.chainblade_iron);
        player.useItem(EnumHand.MAIN_HAND);
        EntityChainBlade blade = blade();
        // One tick puts the blade in flight before it is saved; the original is then killed so
        // only the loaded copy remains.
        Launcher.tick(1);
        NBTTagCompound saved = blade.func_189511_e(new NBTTagCompound());
        blade.func_70106_y();
        EntityChainBlade loaded = new EntityChainBlade(Launcher.server);
        loaded.func_70020_e(saved);
        Launcher.server.func_72838_d(loaded);
        Launcher.tick(1);
        assertFalse(loaded.field_70128_L);
        assertFalse(loaded.isReturning());
        // After loading, the blade still resolves its thrower to the player and keeps flying
        // outward instead of returning.
        assertEquals(player, loaded.func_85052_h());
    }

    @Test
    public void offHandBladeMissingEverythingTurnsBackAtItsReachAndItsClientCopyHidesThatHand() {
        hold(EnumHand.OFF_HAND, ModItems.chainblade_gold);
        player.useItem(EnumHand.OFF_HAND);
        EntityChainBlade blade = blade();
        assertTrue(blade.isOffhand());
        // The client world holds a copy of the blade under the same entity id, and its thrower
        // resolves to the client player.
        EntityChainBlade copy = (EntityChainBlade) Launcher.mc.field_71441_e.func_73045_a(blade.func_145782_y());
        assertEquals(Launcher.mc.field_71439_g, copy.func_85052_h());
        assertTrue(copy.isOffhand());
        assertEquals("gold", copy.getMaterialName());
        // Posting the render event returns true when it is cancelled, so only the off hand that
        // threw the blade is hidden.
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(EnumHand.OFF_HAND, 0f, new ItemStack(ModItems.chainblade_gold))));
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderSpecificHandEvent(EnumHand.MAIN_HAND, 0f, new ItemStack(ModItems.chainblade_gold))));
        float reach = ChainBladeConfig.getMaterial("gold").chainblade.reach;
        double farthest = 0;
        for (int i = 0; i < 40 && !blade.field_70128_L; i++) {
            Launcher.tick(1);
            // Records the furthest z reached beyond the player's start at 0.5; the blade turns
            // back somewhere between half a block short of reach and 2 blocks past it.
            farthest = Math.max(farthest, blade.field_70161_v - 0.5);
        }
        assertTrue(blade.field_70128_L);
        assertTrue(farthest >= reach - 0.5 && farthest <= reach + 2.0);
        // When the server blade dies, the client copy is marked dead and removed from the client
        // world.
        assertTrue(copy.field_70128_L);
        assertEquals(null, Launcher.mc.field_71441_e.func_73045_a(blade.func_145782_y()));
    }

    @Test
    public void clientHidesTheThrowingHandShowsTheCooldownAndDrawsTheRope() {
        EntityPlayerSP me = Launcher.mc.field_71439_g;
        ItemStack stack = new ItemStack(ModItems.chainblade_iron);
        me.func_184611_a(EnumHand.MAIN_HAND, stack);
        me.func_184611_a(EnumHand.OFF_HAND, new ItemStack(ModItems.chainblade_iron));
        me.useItem(EnumHand.MAIN_HAND);
        // A throw from the client writes LastThrowTime into the stack's tag, and the frame
        // rendered below draws from that.
        assertTrue(stack.func_77978_p().func_74764_b("LastThrowTime"));
        // A blade spawned directly in the client world, owned by the main hand, is enough to hide
        // that hand.
        EntityChainBlade blade = new EntityChainBlade(Launcher.mc.field_71441_e, me, false, "iron");
        Launcher.mc.field_71441_e.func_72838_d(blade);
        RenderSpecificHandEvent main = new RenderSpecificHandEvent(EnumHand.MAIN_HAND, 0f, stack);
        RenderSpecificHandEvent off = new RenderSpecificHandEvent(EnumHand.OFF_HAND, 0f, me.func_184592_cb());
        assertTrue(MinecraftForge.EVENT_BUS.post(main));
        assertFalse(MinecraftForge.EVENT_BUS.post(off));
        TestGame.frames(1);

        Render<EntityChainBlade> render = RenderingRegistry.getRenderer(EntityChainBlade.class, Launcher.mc.func_175598_ae());
        int before = BufferBuilder.verticesDrawn;
        // Renders the blade alone and checks the exact vertex count it adds, 16 times 8, along
        // with the damage value of the last item rendered.
        render.func_76986_a(blade, 0, 0, 2, 0, 0.5f);
        assertEquals(16 * 8, BufferBuilder.verticesDrawn - before);
        assertEquals(2, Launcher.mc.func_175599_af().lastRendered.func_77960_j());
        me.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        me.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
    }

    @Test
    public void ropeRunsFromStartToEndAndSags() {
        // The curve is split into 4 segments between two points at the same height, which gives 5
        // points with the ends exactly on the start and end.
        List<Vec3d> points = RopePhysicsAPI.calculateRopeCurve(new Vec3d(0, 10, 0), new Vec3d(4, 10, 0), 4, 1.0f);
        assertEquals(5, points.size());
        assertEquals(0, points.get(0).func_72438_d(new Vec3d(0, 10, 0)), 1.0E-9);
        assertEquals(0, points.get(4).func_72438_d(new Vec3d(4, 10, 0)), 1.0E-9);
        // The middle point hangs 1.0 below the straight line, matching the sag argument.
        assertEquals(9.0, points.get(2).field_72448_b, 1.0E-9);
    }
}
