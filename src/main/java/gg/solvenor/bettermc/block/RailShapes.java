/*
 * Stateless mappings over class_2768 shapes, shared by the rail blocks. rotate and mirror
 * transform a shape under a class_2470 or class_2415 value. next steps through a fixed ten-entry
 * cycle, which LockedRailBlock uses for its empty-hand action.
 */
package gg.solvenor.bettermc.block;

import net.minecraft.class_2415;
import net.minecraft.class_2470;
import net.minecraft.class_2768;

public final class RailShapes {

    private RailShapes() {
    }

    /**
     * Each rotation case lists all ten shapes, so every inner switch is exhaustive. Any rotation
     * value without a case returns shape unchanged.
     */
    public static class_2768 rotate(class_2768 shape, class_2470 rotation) {
        return switch (rotation) {
            // field_11464 keeps field_12665 and field_12674 and swaps every other shape in pairs,
            // so applying it twice restores the input.
            case field_11464 -> switch (shape) {
                case field_12665 -> class_2768.field_12665;
                case field_12674 -> class_2768.field_12674;
                case field_12667 -> class_2768.field_12666;
                case field_12666 -> class_2768.field_12667;
                case field_12670 -> class_2768.field_12668;
                case field_12668 -> class_2768.field_12670;
                case field_12664 -> class_2768.field_12672;
                case field_12671 -> class_2768.field_12663;
                case field_12672 -> class_2768.field_12664;
                case field_12663 -> class_2768.field_12671;
            };
            // Applying field_11465 twice matches field_11464: field_12667 goes to field_12670,
            // then to field_12666. field_11465 and field_11463 undo each other, since field_11463
            // sends field_12670 back to field_12667.
            case field_11465 -> switch (shape) {
                case field_12665 -> class_2768.field_12674;
                case field_12674 -> class_2768.field_12665;
                case field_12667 -> class_2768.field_12670;
                case field_12670 -> class_2768.field_12666;
                case field_12666 -> class_2768.field_12668;
                case field_12668 -> class_2768.field_12667;
                case field_12664 -> class_2768.field_12663;
                case field_12663 -> class_2768.field_12672;
                case field_12672 -> class_2768.field_12671;
                case field_12671 -> class_2768.field_12664;
            };
            case field_11463 -> switch (shape) {
                case field_12665 -> class_2768.field_12674;
                case field_12674 -> class_2768.field_12665;
                case field_12667 -> class_2768.field_12668;
                case field_12670 -> class_2768.field_12667;
                case field_12666 -> class_2768.field_12670;
                case field_12668 -> class_2768.field_12666;
                case field_12664 -> class_2768.field_12671;
                case field_12663 -> class_2768.field_12664;
                case field_12672 -> class_2768.field_12663;
                case field_12671 -> class_2768.field_12672;
            };
            default -> shape;
        };
    }

    /**
     * Each mirror swaps only the shapes listed for it, in pairs, so applying the same mirror twice
     * gives back the input. field_11300 leaves field_12667 and field_12666 fixed, and field_11301
     * leaves field_12670 and field_12668 fixed.
     */
    public static class_2768 mirror(class_2768 shape, class_2415 mirror) {
        return switch (mirror) {
            case field_11300 -> switch (shape) {
                case field_12670 -> class_2768.field_12668;
                case field_12668 -> class_2768.field_12670;
                case field_12664 -> class_2768.field_12663;
                case field_12671 -> class_2768.field_12672;
                case field_12672 -> class_2768.field_12671;
                case field_12663 -> class_2768.field_12664;
                default -> shape;
            };
            case field_11301 -> switch (shape) {
                case field_12667 -> class_2768.field_12666;
                case field_12666 -> class_2768.field_12667;
                case field_12664 -> class_2768.field_12671;
                case field_12671 -> class_2768.field_12664;
                case field_12672 -> class_2768.field_12663;
                case field_12663 -> class_2768.field_12672;
                default -> shape;
            };
            default -> shape;
        };
    }

    /**
     * Finds shape in cycle and returns the entry after it, wrapping from field_12666 back to
     * field_12665. A shape not found in the array, including null, yields field_12665.
     */
    public static class_2768 next(class_2768 shape) {
        class_2768[] cycle = {
                class_2768.field_12665, class_2768.field_12674,
                class_2768.field_12664, class_2768.field_12671,
                class_2768.field_12672, class_2768.field_12663,
                class_2768.field_12670, class_2768.field_12668,
                class_2768.field_12667, class_2768.field_12666
        };
        for (int i = 0; i < cycle.length; i++) {
            if (cycle[i] == shape) {
                return cycle[(i + 1) % cycle.length];
            }
        }
        return class_2768.field_12665;
    }
}
