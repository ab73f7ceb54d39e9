// Stand-in for Minecraft 1.21.1's ScreenHandler: an open menu.
package net.minecraft;

public abstract class class_1703 {
    public final int syncId;

    protected class_1703(int syncId) { this.syncId = syncId; }

    public abstract boolean method_7597(class_1657 player);
}
