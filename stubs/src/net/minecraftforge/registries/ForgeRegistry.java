// Stand-in (stubs/) for Forge 1.12.2: a registry with numeric ids; an entry needs a name and may be registered once.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final List<V> byId = new ArrayList<>();
    private final Class<V> type;

    public ForgeRegistry(Class<V> type) { this.type = type; }
    public Class<V> getRegistrySuperType() { return type; }

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new NullPointerException("Can't register an entry without a name: " + value);
        if (byName.containsKey(name)) throw new IllegalArgumentException("Duplicate registration of " + name);
        byName.put(name, value);
        byId.add(value);
    }

    @SafeVarargs @Override
    public final void registerAll(V... values) { for (V v : values) register(v); }
    /**
     * An unknown name gives null here; Forge gives the registry's default entry, such as air for
     * blocks and items, when it has one.
     */
    @Override public V getValue(ResourceLocation key) { return byName.get(key); }
    @Override public boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }
    @Override public Collection<V> getValues() { return byName.values(); }
    public int getID(V value) { return byId.indexOf(value); }
    public V getValue(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
}
