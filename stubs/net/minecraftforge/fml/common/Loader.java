// Stand-in for FML's Loader (the host is not rebuilt): makes the given mods and runs their pre-init then init handlers.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Set<String> loaded = new HashSet<>();

    public static boolean isModLoaded(String modid) {
        return loaded.contains(modid);
    }

    /**
     * Runs only pre-init and then init, and only for the classes passed in, whereas FML's Loader
     * finds mods itself and has further stages such as post-init.
     */
    public static List<Object> loadMods(Side side, Class<?>... modClasses) {
        for (Class<?> c : modClasses) loaded.add(c.getAnnotation(Mod.class).modid());
        List<Object> mods = new ArrayList<>();
        try {
            for (Class<?> c : modClasses) mods.add(c.getConstructor().newInstance());
            fire(mods, new FMLPreInitializationEvent(side));
            fire(mods, new FMLInitializationEvent());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return mods;
    }

    private static void fire(List<Object> mods, Object event) throws ReflectiveOperationException {
        for (Object mod : mods) {
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1
                        && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
            }
        }
    }
}
