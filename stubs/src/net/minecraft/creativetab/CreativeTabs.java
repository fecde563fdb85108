// Stand-in (stubs/) for Minecraft 1.12.2: a creative inventory tab.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<>();
    public static final CreativeTabs field_78037_j = new CreativeTabs("combat") {
        // The icon is the empty stack here; the game's combat tab shows a golden sword.
        @Override public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };

    private final String tabLabel;
    public CreativeTabs(String label) { this.tabLabel = label; TABS.add(this); }
    public String func_78013_b() { return tabLabel; }
    public abstract ItemStack func_78016_d();
}
