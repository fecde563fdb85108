// Stand-in (stubs/) for Minecraft 1.12.2: breaks blocks for a server player.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;
    public PlayerInteractionManager(World world) { this.field_73092_a = world; }

    /**
     * Just sets non-air to air; Minecraft also fires break events and drops items.
     */
    public boolean func_180237_b(BlockPos pos) {
        if (field_73092_a.func_180495_p(pos).func_177230_c().isAir(field_73092_a.func_180495_p(pos), field_73092_a, pos)) return false;
        field_73092_a.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        return true;
    }
}
