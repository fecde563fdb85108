// Stand-in (stubs/) for Forge 1.12.2: registers capabilities and fills the @CapabilityInject fields (interface constants too,
// as Forge does) of the classes the loader has scanned.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CapabilityManager {
    public static final CapabilityManager INSTANCE = new CapabilityManager();
    private final Map<String, Capability<?>> providers = new HashMap<>();
    private final List<Field> injectFields = new ArrayList<>();

    /** Host side: a registered capability by its type's name. */
    public Capability<?> get(String typeName) { return providers.get(typeName); }

    /** Host side: a field found with @CapabilityInject while scanning the mod's classes. */
    public void addInjectField(Field field) { injectFields.add(field); }

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName().intern();
        if (providers.containsKey(name)) throw new IllegalArgumentException("Cannot register a capability implementation multiple times : " + name);
        Capability<T> cap = new Capability<>(name, storage, factory);
        providers.put(name, cap);
        // Forge also calls static methods marked with @CapabilityInject; this stub injects fields
        // only, never methods.
        for (Field f : injectFields) {
            if (f.getAnnotation(CapabilityInject.class).value() == type) inject(f, cap);
        }
    }

    private static void inject(Field field, Object value) {
        try {
            Class.forName(field.getDeclaringClass().getName(), true, field.getDeclaringClass().getClassLoader());
            if (!Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, value);
                return;
            }
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
            long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
            unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to inject capability into " + field, e);
        }
    }
}
