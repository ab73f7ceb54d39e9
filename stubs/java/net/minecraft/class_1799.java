// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.AIR || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.AIR : item; }
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7933(int n) { method_7939(count + n); }
    public void method_7934(int n) { method_7939(count - n); }
    public int method_7914() { return item == null ? 64 : item.maxCount; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_46651(int n) {
        class_1799 copy = method_7972();
        copy.method_7939(n);
        return copy;
    }

    /** Takes up to n items off this stack into a new one. */
    public class_1799 split(int n) {
        int taken = Math.min(n, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<T> type) { return (T) components.get(type); }

    /**
     * A null value is stored, so has(type) stays true; vanilla's set with null removes the
     * component.
     */
    public <T> void set(class_9331<T> type, T value) { components.put(type, value); }

    /** The custom name, else the item's name. */
    public class_2561 method_7964() {
        class_2561 custom = get(class_9334.field_49631);
        return custom != null ? custom : item == null ? class_2561.literal("Air") : item.getName();
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || Objects.equals(a.components, b.components));
    }

    /**
     * Only the custom name survives, as plain text under name; vanilla's codec writes every
     * component under components.
     */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(item)));
        nbt.method_10569("count", count);
        class_2561 name = get(class_9334.field_49631);
        if (name != null) nbt.method_10582("name", name.getString());
        return nbt;
    }

    public static class_1799 fromNbt(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(nbt.method_10558("id")));
        if (item == null) return field_8037;
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        if (nbt.method_10545("name")) stack.set(class_9334.field_49631, class_2561.literal(nbt.method_10558("name")));
        return stack;
    }

    @Override public String toString() { return method_7947() + " " + (item == null ? "air" : class_7923.field_41178.method_10221(item)); }
}
