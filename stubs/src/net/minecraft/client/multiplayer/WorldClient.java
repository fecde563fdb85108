// Stand-in (stubs/) for Minecraft 1.12.2: the client's world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient() { super(true); }
}
