// Stand-in for Minecraft 1.21.1's RailShape, with the two ends each shape links.
package net.minecraft;

import static net.minecraft.class_2350.field_11033;
import static net.minecraft.class_2350.field_11034;
import static net.minecraft.class_2350.field_11035;
import static net.minecraft.class_2350.field_11039;
import static net.minecraft.class_2350.field_11043;

public enum class_2768 implements class_3542 {
    field_12665("north_south", field_11043, field_11035),
    field_12674("east_west", field_11039, field_11034),
    field_12667("ascending_east", field_11039, field_11034),
    field_12666("ascending_west", field_11039, field_11034),
    field_12670("ascending_north", field_11043, field_11035),
    field_12668("ascending_south", field_11043, field_11035),
    field_12664("south_east", field_11035, field_11034),
    field_12671("south_west", field_11035, field_11039),
    field_12672("north_west", field_11043, field_11039),
    field_12663("north_east", field_11043, field_11034);

    private final String name;
    private final class_2350 a, b;

    class_2768(String name, class_2350 a, class_2350 b) { this.name = name; this.a = a; this.b = b; }

    public String method_15434() { return name; }
    @Override public String toString() { return name; }
    public boolean method_11897() { return name.startsWith("ascending"); }
    /**
     * This and the helpers after it have no match in RailShape, which stores no ends.
     */
    public boolean isCurve() { return a.method_10166() != b.method_10166(); }
    public class_2350 first() { return a; }
    public class_2350 second() { return b; }
    public boolean links(class_2350 d) { return a == d || b == d; }
    public class_2350 other(class_2350 d) { return a == d ? b : b == d ? a : field_11033; }

    /** The flat shape linking two horizontal directions: straight when opposite, else a curve. */
    public static class_2768 linking(class_2350 d1, class_2350 d2) {
        // Equal or unlinked directions fall back to straight(d1); south and east give south_east.
        for (class_2768 s : values()) if (!s.method_11897() && s.links(d1) && s.links(d2) && d1 != d2) return s;
        return straight(d1);
    }

    public static class_2768 straight(class_2350 d) {
        return d.method_10166() == class_2350.class_2351.field_11048 ? field_12674 : field_12665;
    }
}
