// Stand-in for Forge's EventBus (the host is not rebuilt): calls @SubscribeEvent methods by reflection.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Calls matching listeners by priority, then by registration order; unlike Forge, it keeps calling
 * them after cancellation, and post always returns false instead of the cancelled flag.
 */
public class EventBus {
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s != null && m.getParameterCount() == 1) {
                m.setAccessible(true); // public methods of non-public classes are not callable otherwise
                listeners.add(new Object[] {target, m, s.priority()});
            }
        }
    }

    public boolean post(Event event) {
        for (EventPriority p : EventPriority.values()) {
            for (Object[] l : listeners) {
                Method m = (Method) l[1];
                if (l[2] != p || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(l[0], event);
                } catch (InvocationTargetException e) {
                    Throwable t = e.getCause();
                    if (t instanceof RuntimeException) throw (RuntimeException) t;
                    if (t instanceof Error) throw (Error) t;
                    throw new RuntimeException(t);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return false;
    }
}
