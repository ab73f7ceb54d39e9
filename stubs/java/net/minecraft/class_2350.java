// Stand-in for Minecraft 1.21.1's Direction (util.math) with its Axis, AxisDirection and Type.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 implements class_3542 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1), field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    private final int dx, dy, dz;

    class_2350(String name, int dx, int dy, int dz) { this.name = name; this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }
    public int method_10164() { return dy; }
    public int method_10165() { return dz; }
    public String method_15434() { return name; }
    @Override public String toString() { return name; }

    public class_2351 method_10166() {
        return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2352 direction() { return dx + dy + dz > 0 ? class_2352.field_11056 : class_2352.field_11060; }

    public class_2350 method_10153() {
        return switch (this) {
            case field_11033 -> field_11036; case field_11036 -> field_11033;
            case field_11043 -> field_11035; case field_11035 -> field_11043;
            case field_11039 -> field_11034; case field_11034 -> field_11039;
        };
    }

    /** Turned clockwise seen from above: north, east, south, west. */
    public class_2350 rotateYClockwise() {
        return switch (this) {
            case field_11043 -> field_11034; case field_11034 -> field_11035;
            case field_11035 -> field_11039; case field_11039 -> field_11043;
            default -> throw new IllegalStateException("No y-clockwise of " + this);
        };
    }

    public class_2350 method_10160() { return rotateYClockwise().method_10153(); }

    /** Yaw of a horizontal direction: south 0, west 90, north 180, east 270. */
    public float method_10144() {
        return switch (this) {
            case field_11035 -> 0; case field_11039 -> 90; case field_11043 -> 180; case field_11034 -> 270;
            // This stub gives 0 for up and down, while the game gives them 270.
            default -> 0;
        };
    }

    public static class_2350 fromRotation(double yaw) {
        int i = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
        return new class_2350[]{field_11035, field_11039, field_11043, field_11034}[i];
    }

    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) if (d.name.equals(name)) return d;
        return null;
    }

    public static class_2350 method_10169(class_2351 axis, class_2352 dir) {
        for (class_2350 d : values()) if (d.method_10166() == axis && d.direction() == dir) return d;
        throw new IllegalArgumentException(axis + " " + dir);
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051;

        public boolean method_10178() { return this == field_11052; }
        public boolean method_10179() { return this != field_11052; }
    }

    public enum class_2352 { field_11056, field_11060 }

    public enum class_2353 implements Iterable<class_2350> {
        field_11062(List.of(field_11043, field_11034, field_11035, field_11039)),
        field_11064(List.of(field_11036, field_11033));

        private final List<class_2350> dirs;

        class_2353(List<class_2350> dirs) { this.dirs = dirs; }

        @Override public Iterator<class_2350> iterator() { return dirs.iterator(); }
    }
}
