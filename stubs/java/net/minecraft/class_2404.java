// Stand-in for Minecraft 1.21.1's FluidBlock: water and lava, replaceable and never solid.
package net.minecraft;

public class class_2404 extends class_2248 {
    private final class_3610 fluid;

    public class_2404(String fluid, class_4970.class_2251 settings) {
        super(settings.method_9634().replaceable().method_42327());
        this.fluid = new class_3610(fluid);
    }

    @Override protected class_3610 getFluidState(class_2680 state) { return fluid; }
}
