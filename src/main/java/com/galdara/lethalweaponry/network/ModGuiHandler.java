/*
 * A Forge GUI handler that returns null for every id on both sides, so no screen or container ever
 * opens through it.
 */
package com.galdara.lethalweaponry.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * This version opens no GUI through the GUI handler.
 */
public class ModGuiHandler implements IGuiHandler {
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) { return null; }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) { return null; }
}
