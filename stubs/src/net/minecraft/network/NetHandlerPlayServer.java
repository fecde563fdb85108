// Stand-in (stubs/) for Minecraft 1.12.2: the server side of a client's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    public NetHandlerPlayServer(EntityPlayerMP player) { this.field_147369_b = player; }
}
