// Stand-in (stubs/) for Forge 1.12.2: fired before a first-person hand is drawn.
package net.minecraftforge.client.event;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderSpecificHandEvent extends Event {
    private final EnumHand hand;
    private final float partialTicks;
    private final ItemStack stack;
    /**
     * Forge also passes the pitch and the swing and equip progress; this stub drops them.
     */
    public RenderSpecificHandEvent(EnumHand hand, float partialTicks, ItemStack stack) { this.hand = hand; this.partialTicks = partialTicks; this.stack = stack; }
    public EnumHand getHand() { return hand; }
    public float getPartialTicks() { return partialTicks; }
    public ItemStack getItemStack() { return stack; }
}
