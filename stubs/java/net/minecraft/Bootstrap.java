// Stand-in for Minecraft 1.21.1's Bootstrap: registers the vanilla blocks, items and entity types.
package net.minecraft;

public final class Bootstrap {
    private Bootstrap() {}

    public static void initialize() {
        class_2246.field_10124.method_9564();
        class_1802.STONE.method_8389();
        class_1299.MINECART.getDimensions();
    }
}
