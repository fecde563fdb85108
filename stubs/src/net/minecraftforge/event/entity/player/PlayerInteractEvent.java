// Stand-in (stubs/) for Forge 1.12.2: a player's clicks.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Forge's event also carries the hand, face and item stack; this stub carries none of them.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final BlockPos pos;
    public PlayerInteractEvent(EntityPlayer player, BlockPos pos) { super(player); this.pos = pos; }
    public World getWorld() { return getEntityPlayer().field_70170_p; }
    public BlockPos getPos() { return pos; }

    public static class LeftClickEmpty extends PlayerInteractEvent {
        public LeftClickEmpty(EntityPlayer player) { super(player, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v)); }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        public LeftClickBlock(EntityPlayer player, BlockPos pos) { super(player, pos); }
    }
}
