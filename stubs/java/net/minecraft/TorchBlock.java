// Stand-in for Minecraft 1.21.1's TorchBlock: a standing torch on a solid top face; it gives light.
package net.minecraft;

public class TorchBlock extends class_2248 {
    public TorchBlock(class_4970.class_2251 settings) { super(settings); }

    @Override public boolean isSolid() { return false; }

    @Override protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 below = pos.method_10074();
        return world.method_8320(below).method_26206(world, below, class_2350.field_11036);
    }
}
