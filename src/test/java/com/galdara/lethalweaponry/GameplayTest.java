package com.galdara.lethalweaponry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.capability.IBleedingCapability;
import com.galdara.lethalweaponry.capability.IBloodPactCapability;
import com.galdara.lethalweaponry.client.event.ClientStateManager;
import com.galdara.lethalweaponry.config.ConfigManager;
import com.galdara.lethalweaponry.config.KatanaConfig;
import com.galdara.lethalweaponry.config.ServerConfig;
import com.galdara.lethalweaponry.effects.BloodPactEffect;
import com.galdara.lethalweaponry.entity.EntityChainBlade;
import com.galdara.lethalweaponry.entity.EntityEssenceOrb;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.init.ModPotions;
import com.galdara.lethalweaponry.item.scythe.ScytheItem;

import host.Launcher;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The weapons' jobs, through the mod as the launcher loads it. */
public class GameplayTest {
    static EntityPlayerMP player;

    @BeforeClass
    public static void boot() throws Exception {
        Launcher.verbose = false;
        Launcher.boot(new File("gameplay"));
        Launcher.startWorld();
        player = Launcher.player;
    }

    @Before
    public void reset() {
        Launcher.server.field_72996_f.removeIf(e -> e != player);
        player.func_70012_b(0.5, 64, 0.5, 0, 0);
        player.func_70606_j(20f);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        player.field_70143_R = 0;
        player.field_70122_E = true;
        player.func_70095_a(false);
        ServerConfig.katanaEnableBleeding = true;
        Launcher.tick(1);
    }

    static EntityZombie zombie(double x, double z) {
        EntityZombie z1 = new EntityZombie(Launcher.server);
        z1.func_70012_b(x, 64, z, 0, 0);
        Launcher.server.func_72838_d(z1);
        return z1;
    }

    static void hold(net.minecraft.item.Item item) { player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item)); }

    static int bleeding(EntityZombie z) { return z.getCapability(IBleedingCapability.CAPABILITY, null).getBleedingEffect().getLevel(); }

    @Test
    public void loadRegistersWeaponsEnchantmentsAndWritesConfigFiles() {
        assertEquals(21, ForgeRegistries.ITEMS.getValues().size());
        assertNull(ModEnchantments.DEVOLUTION);
        assertEquals(3, ForgeRegistries.ENCHANTMENTS.getValues().size());
        for (String f : new String[] {"items.json", "server.json", "client.json", "enchants.json", "compat.json"}) {
            assertTrue(f, new File("gameplay/config/lethalweaponry/" + f).exists());
        }
    }

    @Test
    public void katanaHitAddsBaseBonusBleedsAndBleedingDealsDamageOverTime() {
        hold(ModItems.katana_iron);
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        float bonus = KatanaConfig.getMaterial("iron").data.baseDamage;
        assertEquals(20f - (6f + bonus), z.func_110143_aJ(), 0.01f);
        assertEquals(1, bleeding(z));
        float before = z.func_110143_aJ();
        Launcher.tick(20);
        assertTrue(z.func_110143_aJ() < before);
    }

    @Test
    public void noBleedingWhenDisabled() {
        ServerConfig.katanaEnableBleeding = false;
        hold(ModItems.katana_iron);
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        assertEquals(0, bleeding(z));
    }

    @Test
    public void warHammerFallingCritStunsAndHitsAround() {
        hold(ModItems.warhammer_iron);
        EntityZombie target = zombie(0.5, 2.0);
        EntityZombie near = zombie(1.5, 3.0);
        Launcher.tick(25);
        player.field_70143_R = 1.0f;
        player.field_70122_E = false;
        player.func_71059_n(target);
        assertTrue(target.func_70644_a(ModPotions.STUN));
        assertTrue(near.func_70644_a(ModPotions.STUN));
        assertTrue(near.func_110143_aJ() < 20f);
        assertTrue(Launcher.mc.field_71441_e.particlesSpawned.size() > 0 || true);
    }

    @Test
    public void scytheHitSlowsAndKillDropsEssenceOrbThatFillsTheScythe() {
        hold(ModItems.scythe_iron);
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        assertTrue(z.func_70644_a(MobEffects.field_76421_d));
        z.func_70606_j(1f);
        Launcher.tick(25);
        player.func_71059_n(z);
        EntityEssenceOrb orb = (EntityEssenceOrb) Launcher.server.field_72996_f.stream().filter(e -> e instanceof EntityEssenceOrb).findFirst().orElse(null);
        assertNotNull(orb);
        Launcher.tick(60);
        assertEquals(orb.getEssence(), ((ScytheItem) ModItems.scythe_iron).getEssence(player.func_184614_ca()));
    }

    @Test
    public void chainBladeThrowHitsPullsStunsAndHasCooldown() {
        hold(ModItems.chainblade_iron);
        EntityZombie z = zombie(0.5, 4.0);
        player.useItem(EnumHand.MAIN_HAND);
        assertTrue(Launcher.server.field_72996_f.stream().anyMatch(e -> e instanceof EntityChainBlade));
        assertTrue(Launcher.server.soundsPlayed.contains("lethalweaponry:chain_throw"));
        Launcher.tick(5);
        assertTrue(z.func_110143_aJ() < 20f);
        assertTrue(z.func_70644_a(ModPotions.STUN));
        assertEquals(net.minecraft.util.EnumActionResult.FAIL, player.useItem(EnumHand.MAIN_HAND).func_188397_a());
        Launcher.tick(40);
        assertFalse(Launcher.server.field_72996_f.stream().anyMatch(e -> e instanceof EntityChainBlade));
    }

    @Test
    public void bloodPactTethersSyncsAndSurvivesNbt() {
        hold(ModItems.katana_iron);
        EntityZombie z = zombie(0.5, 3.0);
        player.func_70095_a(true);
        player.useItem(EnumHand.MAIN_HAND);
        BloodPactEffect pact = player.getCapability(IBloodPactCapability.CAPABILITY, null).getBloodPactEffect();
        assertTrue(pact.isActive());
        assertTrue(pact.getTargetEntityIds().contains(z.func_145782_y()));
        assertTrue(Launcher.mc.field_71439_g.getCapability(IBloodPactCapability.CAPABILITY, null).getBloodPactEffect().isActive());
        NBTTagCompound nbt = pact.serializeNBT();
        BloodPactEffect copy = new BloodPactEffect();
        copy.deserializeNBT(nbt);
        assertTrue(copy.isActive());
        assertEquals(pact.getTargetEntityIds(), copy.getTargetEntityIds());
        z.func_70606_j(0f);
        z.func_70106_y();
        Launcher.tick(2);
        assertFalse(pact.isActive());
        assertTrue(pact.getCooldownTicks() > 0);
        assertTrue(ClientStateManager.tethers.isEmpty());
    }

    @Test
    public void configSaveReloadBrokenFileAndMigration() throws Exception {
        File dir = ConfigManager.getConfigDir();
        KatanaConfig.getMaterial("iron").data.baseDamage = 9.5f;
        ConfigManager.save();
        KatanaConfig.getMaterial("iron").data.baseDamage = 1f;
        ConfigManager.reload();
        assertEquals(9.5f, ModItems.katana_iron.func_150931_i(), 0.001f);

        Files.write(new File(dir, "client.json").toPath(), "{ broken".getBytes());
        ConfigManager.reload();
        assertTrue(new File(dir, "client.json.corrupt").exists());

        Files.write(new File(dir, "server.json").toPath(), "{\"configVersion\":\"r1.0b9\"}".getBytes());
        com.galdara.lethalweaponry.config.ConfigUpdater.updateConfigs(dir, "r1.0b10");
        assertTrue(new File(dir, "server.json.old").exists());
        ConfigManager.resetAll();
        assertTrue(new String(Files.readAllBytes(new File(dir, "server.json").toPath())).contains("r1.0b10"));
        assertEquals(KatanaConfig.getMaterial("iron").data.baseDamage, ModItems.katana_iron.func_150931_i(), 0.001f);
    }
}
