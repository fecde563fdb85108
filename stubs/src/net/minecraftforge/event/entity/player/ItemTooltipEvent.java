// Stand-in (stubs/) for Forge 1.12.2: fired when an item's tooltip is built.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ItemTooltipEvent extends PlayerEvent {
    private final ITooltipFlag flags;
    private final ItemStack itemStack;
    private final List<String> toolTip;
    public ItemTooltipEvent(ItemStack itemStack, EntityPlayer player, List<String> list, ITooltipFlag flags) {
        super(player); this.itemStack = itemStack; this.toolTip = list; this.flags = flags;
    }
    public ITooltipFlag getFlags() { return flags; }
    public ItemStack getItemStack() { return itemStack; }
    public List<String> getToolTip() { return toolTip; }
}
