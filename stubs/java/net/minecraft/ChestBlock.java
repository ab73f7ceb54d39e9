// Stand-in for Minecraft 1.21.1's ChestBlock: keeps a 27-slot block entity.
package net.minecraft;

public class ChestBlock extends class_2248 {
    public ChestBlock(class_4970.class_2251 settings) { super(settings.nonSolid()); }

    @Override protected class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return new class_2586.Container(27); }
}
