/*
 * Exercises the mod's enchantments. It checks registration and which weapons accept each one,
 * Severance applied on a melee hit, and Soul Harvest orbs from melee and thrown kills. It also
 * checks that over-levelled items and books are clamped during ticking, and the tooltip with and
 * without shift. Stacks come from a helper that adds the enchantment at any level, and the orb
 * helper searches the server world for the first healing orb. The per-test reset pins the Soul
 * Harvest chance so that orb drops are certain.
 */
package com.galdara.lethalweaponry;

import static com.galdara.lethalweaponry.TestGame.hold;
import static com.galdara.lethalweaponry.TestGame.player;
import static com.galdara.lethalweaponry.TestGame.zombie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.entity.EntityHealingOrb;
import com.galdara.lethalweaponry.init.ModEnchantments;
import com.galdara.lethalweaponry.init.ModItems;
import com.galdara.lethalweaponry.init.ModPotions;

import host.Launcher;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** Enchantments: registration, Severance, Soul Harvest, the level clamp, the thrown hand, tooltips. */
public class EnchantmentTest {

    @BeforeClass
    public static void boot() throws Exception {
        TestGame.boot("enchantment");
    }

    @Before
    public void reset() {
        TestGame.reset();
        // Sets the level 1 Soul Harvest chance to 1.0 so every kill drops an orb; the value lives
        // in shared static config, so it is set again before each test.
        EnchantmentConfig.soulHarvestChancePerLevel.put(1, 1.0f);
    }

    static ItemStack enchanted(net.minecraft.item.Item item, Enchantment ench, int level) {
        ItemStack stack = new ItemStack(item);
        // Adds the enchantment without a level check, which lets the clamp test create levels 7
        // and 9.
        stack.func_77966_a(ench, level);
        return stack;
    }

    static EntityHealingOrb orb() {
        // Returns the first healing orb in the server world, or null if there is none.
        return (EntityHealingOrb) Launcher.server.field_72996_f.stream().filter(e -> e instanceof EntityHealingOrb).findFirst().orElse(null);
    }

    @Test
    public void registeredWithConfiguredMaxLevelsOnTheWeaponsThatReadThem() {
        assertEquals(ModEnchantments.HEMOPHILIA, ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("lethalweaponry:hemophilia")));
        assertEquals(EnchantmentConfig.hemophiliaMaxLevel, ModEnchantments.HEMOPHILIA.func_77325_b());
        assertEquals(EnchantmentConfig.soulHarvestMaxLevel, ModEnchantments.SOUL_HARVEST.func_77325_b());
        assertEquals("enchantment.lethalweaponry.severance", ModEnchantments.SEVERANCE.func_77320_a());
        assertTrue(ModEnchantments.HEMOPHILIA.func_92089_a(new ItemStack(ModItems.katana_iron)));
        // Hemophilia is accepted on a katana but refused on a scythe, which shows acceptance is
        // checked per weapon.
        assertFalse(ModEnchantments.HEMOPHILIA.func_92089_a(new ItemStack(ModItems.scythe_iron)));
        assertTrue(ModEnchantments.SOUL_HARVEST.func_92089_a(new ItemStack(ModItems.chainblade_iron)));
        assertTrue(ModEnchantments.SEVERANCE.func_92089_a(new ItemStack(ModItems.warhammer_iron)));
    }

    @Test
    public void severanceSeversOnAMeleeHit() {
        player.func_184611_a(EnumHand.MAIN_HAND, enchanted(ModItems.scythe_iron, ModEnchantments.SEVERANCE, 2));
        EntityZombie z = zombie(0.5, 2.0);
        Launcher.tick(25);
        player.func_71059_n(z);
        // The Severed effect lasts the configured seconds for level 2 times 20 ticks, and its
        // amplifier is 1 for level 2.
        assertEquals((int) (EnchantmentConfig.getSeveranceDurationForLevel(2) * 20), z.func_70660_b(ModPotions.SEVERED).func_76459_b());
        assertEquals(1, z.func_70660_b(ModPotions.SEVERED).func_76458_c());
    }

    @Test
    public void soulHarvestKillDropsAnOrbThatHealsAHurtPlayerOnly() {
        player.func_184611_a(EnumHand.MAIN_HAND, enchanted(ModItems.warhammer_iron, ModEnchantments.SOUL_HARVEST, 1));
        EntityZombie z = zombie(0.5, 2.0);
        // With 1 health, the zombie dies to the hit and drops an orb.
        z.func_70606_j(1f);
        Launcher.tick(25);
        player.func_71059_n(z);
        EntityHealingOrb orb = orb();
        assertNotNull(orb);
        player.func_70606_j(10f);
        Launcher.tick(40);
        assertTrue(orb.field_70128_L);
        // The orb is used up within 40 ticks and heals at least soulHarvestMinHeal of 20 max
        // health; for a min heal of 0.1, that is 10 plus 2.
        assertTrue(player.func_110143_aJ() >= 10f + 20f * EnchantmentConfig.soulHarvestMinHeal - 0.01f);

        EntityZombie z2 = zombie(0.5, 2.0);
        z2.func_70606_j(1f);
        Launcher.tick(25);
        // At full health the orb still disappears within 40 ticks, and health stays at 20 without
        // going over.
        player.func_70606_j(20f);
        player.func_71059_n(z2);
        EntityHealingOrb full = orb();
        Launcher.tick(40);
        assertTrue(full.field_70128_L);
        assertEquals(20f, player.func_110143_aJ(), 0.001f);
    }

    @Test
    public void aThrownBladesHitCountsTheHandItCameFrom() {
        player.func_184611_a(EnumHand.OFF_HAND, enchanted(ModItems.chainblade_iron, ModEnchantments.SOUL_HARVEST, 1));
        EntityZombie z = zombie(0.5, 4.5);
        z.func_70606_j(1f);
        // Only the off-hand blade carries Soul Harvest, so the orb appears only if the thrown hit
        // reads its enchantment from that hand.
        player.useItem(EnumHand.OFF_HAND);
        Launcher.tick(4);
        assertTrue(z.field_70128_L);
        assertNotNull(orb());
    }

    @Test
    public void overLevelledItemsAndBooksAreClamped() {
        player.func_184611_a(EnumHand.MAIN_HAND, enchanted(ModItems.katana_iron, ModEnchantments.HEMOPHILIA, 7));
        ItemStack book = new ItemStack(Items.field_151134_bR);
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList stored = new NBTTagList();
        NBTTagCompound entry = new NBTTagCompound();
        // Builds the book's StoredEnchantments by hand with a short id and a level of 9, above the
        // Severance maximum.
        entry.func_74777_a("id", (short) Enchantment.func_185258_b(ModEnchantments.SEVERANCE));
        entry.func_74777_a("lvl", (short) 9);
        stored.func_74742_a(entry);
        tag.func_74782_a("StoredEnchantments", stored);
        book.func_77982_d(tag);
        player.field_71071_by.field_70462_a.set(5, book);
        // 20 ticks give the inventory time to clamp the held katana and the book in slot 5 down to
        // their configured maximums.
        Launcher.tick(20);
        assertEquals(EnchantmentConfig.hemophiliaMaxLevel, EnchantmentHelper.func_77506_a(ModEnchantments.HEMOPHILIA, player.func_184614_ca()));
        assertEquals(EnchantmentConfig.severanceMaxLevel, (int) EnchantmentHelper.func_82781_a(book).get(ModEnchantments.SEVERANCE));
        // Empties slot 5 so the over-level book does not carry into later tests.
        player.field_71071_by.field_70462_a.set(5, ItemStack.field_190927_a);
    }

    @Test
    public void tooltipShowsStatsDescriptionsSuffixesAndDropsTheMainHandBlock() {
        ItemStack stack = enchanted(ModItems.katana_iron, ModEnchantments.HEMOPHILIA, 2);
        List<String> normal = stack.func_82840_a(Launcher.mc.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        assertTrue(normal.stream().anyMatch(l -> l.contains("Durability: ")));
        assertTrue(normal.stream().anyMatch(l -> l.contains("Hemophilia II") && l.contains("(10.0% HP / 60% Boss)")));
        assertTrue(normal.stream().anyMatch(l -> l.contains("Hold SHIFT")));
        // Passing the whole list as the failure message shows which line matched when the
        // main-hand block lines turn up.
        assertFalse(normal.toString(), normal.stream().anyMatch(l -> l.contains("When in main hand") || l.contains("Attack Damage")));
        // Holds the shift key only for the second tooltip call, then releases it straight away so
        // no later tooltip sees it held.
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, true);
        List<String> shifted = stack.func_82840_a(Launcher.mc.field_71439_g, ITooltipFlag.TooltipFlags.NORMAL);
        Keyboard.setKeyDown(Keyboard.KEY_LSHIFT, false);
        assertTrue(shifted.stream().anyMatch(l -> l.contains("Hits make the target bleed.")));
        assertTrue(shifted.stream().anyMatch(l -> l.contains("share of the target's max health")));
    }
}
