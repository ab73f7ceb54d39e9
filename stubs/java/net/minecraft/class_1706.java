// Stand-in for Minecraft 1.21.1's AnvilScreenHandler: an anvil menu.
package net.minecraft;

public class class_1706 extends class_1703 {
    private final class_3914 context;

    public class_1706(int syncId, class_1661 playerInventory, class_3914 context) {
        super(syncId);
        this.context = context;
    }

    /**
     * Only the plain anvil counts here, while the game accepts every anvil-tag block, chipped and
     * damaged ones too.
     */
    @Override public boolean method_7597(class_1657 player) { return context.canUse(player, class_2246.field_10535); }
}
