// Stand-in (stubs/) for Forge 1.12.2: a registry entry with its name.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);
    ResourceLocation getRegistryName();

    @SuppressWarnings("unchecked")
    class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        public final T setRegistryName(String name) {
            // Splits at the first colon, where Forge's prefix check splits at the last one.
            String domain = name.contains(":") ? name.substring(0, name.indexOf(':')) : activeModId();
            return setRegistryName(new ResourceLocation(domain, name.contains(":") ? name.substring(name.indexOf(':') + 1) : name));
        }

        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName);
            registryName = name;
            return (T) this;
        }

        public final ResourceLocation getRegistryName() { return registryName; }

        private static String activeModId() { return Loader.instance().activeModId(); }
    }
}
