package gg.solvenor.bettermc.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1688;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_925;

/**
 * Client renderer for the cart suite. Every cart keeps the default minecart model
 * and only swaps the texture.
 */
@Environment(EnvType.CLIENT)
public class BmCartRenderer<T extends class_1688> extends class_925<T> {

    private final class_2960 texture;

    public BmCartRenderer(class_5617.class_5618 ctx, class_2960 texture) {
        // The standard minecart model layer; only the texture differs per cart.
        super(ctx, class_5602.field_27614);
        this.texture = texture;
    }

    @Override
    public class_2960 method_3931(T entity) {
        return texture;
    }
}
