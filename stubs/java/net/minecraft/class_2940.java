// Stand-in for Minecraft 1.21.1's TrackedData: one synced value of an entity class.
package net.minecraft;

public final class class_2940<T> {
    private final int id;

    class_2940(int id) { this.id = id; }

    @Override public String toString() { return "TrackedData#" + id; }
}
