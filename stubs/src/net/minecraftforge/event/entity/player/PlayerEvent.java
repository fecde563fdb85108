// Stand-in (stubs/) for Forge 1.12.2: events of a player.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;
    public PlayerEvent(EntityPlayer player) { super(player); this.entityPlayer = player; }
    public EntityPlayer getEntityPlayer() { return entityPlayer; }
}
