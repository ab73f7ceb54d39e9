// Stand-in for Minecraft 1.21.1's BlockPointer: the dispenser that fires.
package net.minecraft;

public record class_2342(class_3218 comp_1967, class_2338 comp_1968, class_2680 comp_1969, class_2586 blockEntity) {
    public class_243 method_53906() { return comp_1968.center(); }
}
