// Stand-in for Minecraft 1.21.1's Property (state.property): a named set of values.
package net.minecraft;

import java.util.List;

/**
 * Equality is identity in this stub, while Property compares name and type.
 */
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) { this.name = name; this.type = type; this.values = List.copyOf(values); }

    public String getName() { return name; }
    public Class<T> getType() { return type; }
    public List<T> getValues() { return values; }

    @Override public String toString() { return name; }
}
