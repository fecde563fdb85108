// Stand-in (stubs/) for Forge 1.12.2: entity renderer registration; renderers are made when the client asks for them.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    public static final Map<Class<?>, IRenderFactory<?>> FACTORIES = new LinkedHashMap<>();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        FACTORIES.put(entityClass, factory);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> Render<T> getRenderer(Class<?> entityClass, RenderManager manager) {
        IRenderFactory<?> f = FACTORIES.get(entityClass);
        return f == null ? null : (Render<T>) f.createRenderFor(manager);
    }
}
