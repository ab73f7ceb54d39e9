// Stand-in for Minecraft 1.21.1's BlockMirror.
package net.minecraft;

public enum class_2415 {
    NONE, field_11300, field_11301;

    public class_2350 apply(class_2350 d) {
        if (this == field_11300 && d.method_10166() == class_2350.class_2351.field_11051) return d.method_10153();
        if (this == field_11301 && d.method_10166() == class_2350.class_2351.field_11048) return d.method_10153();
        return d;
    }
}
