// Stand-in (stubs/) for Better Combat (bettercombatmod): fired before its sweep attack.
package bettercombat.mod.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RLCombatSweepEvent extends PlayerEvent {
    private final boolean offhand;
    public RLCombatSweepEvent(EntityPlayer player, boolean offhand) { super(player); this.offhand = offhand; }
    public boolean getOffhand() { return offhand; }
}
