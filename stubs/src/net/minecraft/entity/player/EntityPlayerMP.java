// Stand-in (stubs/) for Minecraft 1.12.2: a player on the server.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final PlayerInteractionManager field_71134_c;
    public NetHandlerPlayServer field_71135_a;

    /**
     * Unlike vanilla, this stub creates its own interaction manager and net handler here.
     */
    public EntityPlayerMP(WorldServer world) {
        super(world);
        this.field_71134_c = new PlayerInteractionManager(world);
        this.field_71134_c.field_73090_b = this;
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
}
