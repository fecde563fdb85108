package com.galdara.lethalweaponry.effects;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A timed effect carried by an entity through a capability.
 */
public interface IEffect<T> {
    void tick(T target);

    boolean isActive();

    NBTTagCompound serializeNBT();

    void deserializeNBT(NBTTagCompound nbt);
}
