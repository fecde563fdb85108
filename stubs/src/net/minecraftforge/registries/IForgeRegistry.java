// Stand-in (stubs/) for Forge 1.12.2: a registry of one kind of entry.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {
    void register(V value);
    @SuppressWarnings("unchecked") void registerAll(V... values);
    V getValue(ResourceLocation key);
    boolean containsKey(ResourceLocation key);
    Collection<V> getValues();
}
