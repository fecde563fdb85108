// Stand-in (stubs/) for Minecraft 1.12.2: a player's game-mode flags.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75098_d;
}
