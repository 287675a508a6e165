// Stand-in for Minecraft 1.12.2's RegistryNamespaced (the host is not rebuilt): plain maps by key and by id.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores null keys and values without complaint, unlike Minecraft, whose register rejects either
 * with an exception.
 */
public class RegistryNamespaced<K, V> {
    private final Map<K, V> byKey = new HashMap<K, V>();
    private final Map<V, K> keys = new HashMap<V, K>();
    private final Map<Integer, V> byId = new HashMap<Integer, V>();
    private final Map<V, Integer> ids = new HashMap<V, Integer>();

    public void func_177775_a(int id, K key, V value) {
        byKey.put(key, value);
        keys.put(value, key);
        byId.put(id, value);
        ids.put(value, id);
    }

    public V func_82594_a(K key) {
        return byKey.get(key);
    }

    public K func_177774_c(V value) {
        return keys.get(value);
    }

    public int func_148757_b(V value) {
        Integer id = ids.get(value);
        return id == null ? -1 : id;
    }

    public V func_148754_a(int id) {
        return byId.get(id);
    }
}
