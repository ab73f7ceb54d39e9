// Stand-in for Minecraft 1.21.1's WallTorchBlock: a torch against a solid face behind it.
package net.minecraft;

/**
 * Lacks WallTorchBlock's rotate and mirror overrides, so facing never turns.
 */
public class class_2555 extends TorchBlock {
    public static final class_2753 field_11731 = class_2741.HORIZONTAL_FACING;

    public class_2555(class_4970.class_2251 settings) { super(settings); }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11731); }

    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2350 facing = state.method_11654(field_11731);
        class_2338 behind = pos.method_10093(facing.method_10153());
        return world.method_8320(behind).method_26206(world, behind, facing);
    }
}
