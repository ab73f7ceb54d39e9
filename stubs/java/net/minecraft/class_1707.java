// Stand-in for Minecraft 1.21.1's GenericContainerScreenHandler: a chest menu over an inventory.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 inventory;

    private class_1707(int syncId, class_1263 inventory) {
        super(syncId);
        this.inventory = inventory;
    }

    /**
     * Ignores the player inventory; vanilla adds slots and checks for 27.
     */
    public static class_1707 method_19245(int syncId, class_1661 playerInventory, class_1263 inventory) {
        return new class_1707(syncId, inventory);
    }

    public class_1263 getInventory() { return inventory; }

    @Override public boolean method_7597(class_1657 player) {
        return !(inventory instanceof class_1297 e) || e.method_5805() && player.method_5858(e) <= 64.0;
    }
}
