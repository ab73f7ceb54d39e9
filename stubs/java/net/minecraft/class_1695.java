// Stand-in for Minecraft 1.21.1's MinecartEntity: the rideable cart, which seats the player who uses it.
package net.minecraft;

public class class_1695 extends class_1688 {
    public class_1695(class_1299<? extends class_1695> type, class_1937 world) { super(type, world); }

    public class_1695(class_1937 world, double x, double y, double z) { super(class_1299.MINECART, world, x, y, z); }

    @Override public class_1689 method_7518() { return class_1689.field_7674; }
    @Override protected class_1792 method_7557() { return class_1802.MINECART; }

    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715() || method_5782()) return class_1269.field_5811;
        if (!method_37908().field_9236) return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
        return class_1269.field_5812;
    }
}
