package gg.solvenor.bettermc.cart;

import net.minecraft.class_1299;
import net.minecraft.class_1688;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;

/** Base for the BetterMC block carts (anvil, bed, crafter). Provides the
 *  pick stack from the cart's own item and the heading query. */
public abstract class BmCartEntity extends class_1688 {
    protected BmCartEntity(class_1299<?> type, class_1937 world) { super(type, world); }

    protected BmCartEntity(class_1299<?> type, class_1937 world, double x, double y, double z) {
        super(type, world, x, y, z);
    }

    @Override
    public class_1689 method_7518() { return class_1689.field_7674; }

    /**
     * Always a fresh one-item stack of the cart's own item.
     */
    @Override
    public class_1799 method_31480() { return new class_1799(method_7557()); }

    /** The way this cart is travelling. */
    protected class_2350 heading() { return Carts.heading(this); }
}
