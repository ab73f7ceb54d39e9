// Stand-in for Minecraft 1.21.1's MinecartEntityRenderer.
package net.minecraft;

public class class_925<T extends class_1688> extends class_897<T> {
    /**
     * The layer is ignored; Minecraft builds the minecart model from it.
     */
    public class_925(class_5617.class_5618 ctx, class_5601 layer) {
        super(ctx);
    }

    @Override public class_2960 method_3931(T entity) { return class_2960.method_60655("minecraft", "textures/entity/minecart.png"); }
}
