// Stand-in for Minecraft 1.21.1's BlockRotation.
package net.minecraft;

public enum class_2470 {
    NONE, field_11463, field_11464, field_11465;

    public class_2350 rotate(class_2350 d) {
        if (d.method_10166().method_10178()) return d;
        return switch (this) {
            case NONE -> d;
            case field_11463 -> d.rotateYClockwise();
            case field_11464 -> d.method_10153();
            case field_11465 -> d.method_10160();
        };
    }
}
