/*
 * Rewrites item tooltips in two passes. First, for each enchantment on the stack, it finds the
 * tooltip line showing that enchantment's name. For Devolution, Hemophilia, Soul Harvest and
 * Severance it appends figures from EnchantmentConfig, then inserts either the description or a
 * hold-shift hint just below. Second, for hammer, katana, scythe and chain-blade items, it deletes
 * the "main hand" attribute block. It also deletes the blank line above that block and the stat
 * lines after it.
 */
package com.galdara.lethalweaponry.client.event;

import com.galdara.lethalweaponry.config.EnchantmentConfig;
import com.galdara.lethalweaponry.enchantment.EnchantmentDevolution;
import com.galdara.lethalweaponry.enchantment.EnchantmentHemophilia;
import com.galdara.lethalweaponry.enchantment.EnchantmentSeverance;
import com.galdara.lethalweaponry.enchantment.EnchantmentSoulHarvest;
import com.galdara.lethalweaponry.item.base.ItemChainBladeBase;
import com.galdara.lethalweaponry.item.base.ItemHammer;
import com.galdara.lethalweaponry.item.base.ItemKatanaBase;
import com.galdara.lethalweaponry.item.base.ItemScytheBase;

import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.lwjgl.input.Keyboard;

public class ClientTooltipHandler {

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;
        List<String> tooltip = event.getToolTip();

        // Each entry pairs an enchantment with its level; an empty map skips the first pass.
        Map<Enchantment, Integer> enchants = EnchantmentHelper.func_82781_a(stack);

        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {
            Enchantment ench = entry.getKey();
            int lvl = entry.getValue();
            // The level-qualified display name is matched against tooltip lines with formatting
            // codes stripped from both, so colour codes do not block a match.
            String translatedName = ench.func_77316_c(lvl);

            for (int i = 0; i < tooltip.size(); i++) {
                String lineWithoutFormat = TextFormatting.func_110646_a(tooltip.get(i));
                String translatedWithoutFormat = TextFormatting.func_110646_a(translatedName);

                if (lineWithoutFormat != null && lineWithoutFormat.equals(translatedWithoutFormat)) {
                    if (ench instanceof EnchantmentDevolution) {
                        int points = EnchantmentConfig.getDevolutionPointsForLevel(lvl);
                        // The chance fraction is turned into a whole percent by truncation: 0.25
                        // gives 25, and 0.259 also gives 25.
                        int chance = (int)(EnchantmentConfig.devolutionChance * 100);
                        // E.g. 3 points and 25 give " (-3 ADP / 25%)".
                        String suffix = String.format(" (-%d ADP / %d%%)", points, chance);
                        tooltip.set(i, TextFormatting.GOLD + translatedWithoutFormat + TextFormatting.GRAY + suffix);
                    }
                    else if (ench instanceof EnchantmentHemophilia) {
                        float dmg = EnchantmentConfig.getHemophiliaDamagePercentForLevel(lvl) * 100f;
                        float boss = EnchantmentConfig.hemophiliaBossModifier * 100f;

                        // E.g. dmg 2.5 and boss 50 give " (2.5% HP / 50% Boss)".
                        String suffix = String.format(" (%.1f%% HP / %.0f%% Boss)", dmg, boss);
                        tooltip.set(i, TextFormatting.GOLD + translatedWithoutFormat + TextFormatting.GRAY + suffix);
                    }
                    else if (ench instanceof EnchantmentSoulHarvest) {
                        float chance = EnchantmentConfig.getSoulHarvestChanceForLevel(lvl);
                        float min = EnchantmentConfig.soulHarvestMinHeal * 100f;
                        float max = EnchantmentConfig.soulHarvestMaxHeal * 100f;

                        // chance is scaled here while min and max were scaled above; e.g. 0.1, 20
                        // and 40 give " (10% / 20-40% HP)".
                        String suffix = String.format(" (%.0f%% / %.0f-%.0f%% HP)", chance * 100f, min, max);
                        tooltip.set(i, TextFormatting.GOLD + translatedWithoutFormat + TextFormatting.GRAY + suffix);
                    }
                    else if (ench instanceof EnchantmentSeverance) {
                        float dur = EnchantmentConfig.getSeveranceDurationForLevel(lvl);
                        // The config value is printed with one decimal and an "s" suffix, e.g. 3.0
                        // gives " (3.0s)".
                        String suffix = String.format(" (%.1fs)", dur);
                        tooltip.set(i, TextFormatting.GOLD + translatedWithoutFormat + TextFormatting.GRAY + suffix);
                    }

                    // Only these four enchantments get an extra line; other matched lines are left
                    // unchanged.
                    if (ench instanceof EnchantmentDevolution ||
                            ench instanceof EnchantmentHemophilia ||
                            ench instanceof EnchantmentSoulHarvest ||
                            ench instanceof EnchantmentSeverance) {
                        
                        // The description shows for that one vanilla item type regardless of keys,
                        // or for any item while either Shift key is held.
                        boolean showDesc = stack.func_77973_b() == Items.field_151134_bR || Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);

                        if (showDesc) {
                            // The lookup key is the enchantment's translation key with ".desc"
                            // appended.
                            String desc = I18n.func_135052_a(ench.func_77320_a() + ".desc");
                            // Inserting at i + 1 places the text directly under the rewritten name
                            // line.
                            tooltip.add(i + 1, TextFormatting.DARK_GRAY + "" + TextFormatting.ITALIC + desc);
                        } else {
                            tooltip.add(i + 1, TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.lethalweaponry.hold_shift"));
                        }
                    }

                    // Stopping after the first match handles only one line per enchantment, and
                    // the line just inserted is never scanned.
                    break;
                }
            }
        }

        // The attribute block is removed only for these four base item classes; other items keep
        // their vanilla tooltip.
        if (stack.func_77973_b() instanceof ItemHammer || 
            stack.func_77973_b() instanceof ItemKatanaBase ||
            stack.func_77973_b() instanceof ItemScytheBase ||
            stack.func_77973_b() instanceof ItemChainBladeBase) {

            // Strip the vanilla "When in main hand" attribute block from the tooltip
            String mainHandHeader = I18n.func_135052_a("item.modifiers.mainhand");
            
            int mainHandIndex = -1;

            for (int i = 0; i < tooltip.size(); i++) {
                String line = TextFormatting.func_110646_a(tooltip.get(i));
                // The first line that equals the localized header, or contains "main hand" or
                // "mainhand" in any case, is taken as the header.
                if (line != null && (line.equals(mainHandHeader) || line.toLowerCase().contains("main hand") || line.toLowerCase().contains("mainhand"))) {
                    mainHandIndex = i;
                    break;
                }
            }

            if (mainHandIndex != -1) {
                int headerStart = mainHandIndex;

                // A blank line directly above the header is included, so the gap goes with the
                // block.
                if (mainHandIndex > 0) {
                    String prev = TextFormatting.func_110646_a(tooltip.get(mainHandIndex - 1));
                    if (prev.trim().isEmpty()) {
                        headerStart = mainHandIndex - 1;
                    }
                }

                int removeCount = 0;

                // E.g. ["", "When in main hand:", " 7 Attack Damage", " 1.6 Attack Speed",
                // "Durability"] gives headerStart 0 and stops at "Durability", for a removeCount
                // of 4.
                for (int i = headerStart; i < tooltip.size(); i++) {
                    String line = TextFormatting.func_110646_a(tooltip.get(i)).trim();

                    // The blank line and the header are counted without testing their text.
                    if (i == headerStart || i == mainHandIndex) {
                        removeCount++;
                        continue;
                    }

                    // Lines that are blank, start with a sign, or contain the English or Spanish
                    // attribute words are taken as part of the block; the first other line ends
                    // it.
                    if (line.isEmpty() || line.startsWith("+") || line.startsWith("-") || 
                        line.contains("Attack Damage") || line.contains("Attack Speed") || 
                        line.contains("Daño") || line.contains("Velocidad")) {
                        removeCount++;
                    } else {
                        break;
                    }
                }

                // Removing at headerStart each time works because the list shifts left, so one
                // contiguous run of removeCount lines goes.
                for (int i = 0; i < removeCount; i++) {
                    tooltip.remove(headerStart);
                }
            }
        }
    }
}
