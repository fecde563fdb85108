// Stand-in (stubs/) for Forge 1.12.2: the event bus. register() takes an object (its instance listeners)
// or a class (its static listeners); post() runs them by priority and returns whether the event was cancelled.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static final class Listener {
        final Object owner; final Method method; final SubscribeEvent info; final Class<?> eventType; final Type generic;
        Listener(Object owner, Method method) {
            this.owner = owner; this.method = method; this.info = method.getAnnotation(SubscribeEvent.class);
            this.eventType = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            this.generic = p instanceof ParameterizedType ? ((ParameterizedType) p).getActualTypeArguments()[0] : null;
            method.setAccessible(true);
        }
        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) return false;
            if (event instanceof GenericEvent && generic instanceof Class) return generic == ((GenericEvent<?>) event).getGenericType();
            return true;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Registering the same object twice adds its listeners twice here; Forge ignores the second
     * call.
     */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            // Takes annotated methods of any visibility and skips those without exactly one
            // parameter; Forge takes only public methods and throws for a wrong parameter count.
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
                if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
                listeners.add(new Listener(isClass ? null : target, m));
            }
        }
        listeners.sort(Comparator.comparingInt(l -> l.info.priority().ordinal()));
    }

    public void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target || (l.owner == null && l.method.getDeclaringClass() == target));
    }

    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.accepts(event) || (event.isCanceled() && !l.info.receiveCanceled())) continue;
            try {
                l.method.invoke(l.owner, event);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
