// Stand-in for Minecraft 1.21.1's Registry: ids to values and back.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final String name;

    public class_2378(String name) { this.name = name; }

    /**
     * Accepts entries at any time, unlike Minecraft, whose registries are frozen after startup and
     * then throw on new entries.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id) || registry.ids.containsKey(value)) {
            throw new IllegalStateException("Already registered in " + registry.name + ": " + id);
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }
    public T get(class_2960 id) { return byId.get(id); }
    public Set<class_2960> getIds() { return byId.keySet(); }
}
