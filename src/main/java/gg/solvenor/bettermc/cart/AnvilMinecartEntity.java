/*
 * Anvil-carrying minecart. A plain use opens an anvil menu tied to the cart and plays an anvil
 * sound, while sneak-use passes the interaction on. The menu stays usable only while the cart is
 * alive and the player is within 8 blocks of it, and the cart's top speed is capped.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_747;

/** Anvil minecart: using it opens an anvil menu. */
public class AnvilMinecartEntity extends BmCartEntity {
    public AnvilMinecartEntity(class_1299<? extends AnvilMinecartEntity> type, class_1937 world) { super(type, world); }

    public AnvilMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.ANVIL_MINECART, world, x, y, z);
    }

    @Override protected class_1792 method_7557() { return ModItems.ANVIL_MINECART; }
    @Override public class_2680 method_7517() { return class_2246.field_10535.method_9564(); }
    @Override public int method_7526() { return 8; }

    @Override
    protected double method_7504() {
        // Caps top speed at 0.3 when the inherited limit is higher; a lower inherited limit is
        // kept as it is.
        return Math.min(super.method_7504(), 0.3);
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715()) return class_1269.field_5811;
        if (!method_37908().field_9236) {
            // The menu context is built from the cart's block position when the menu opens, so
            // anvil logic that uses the context sees that spot even after the cart moves on.
            player.method_17355(new class_747(
                    (syncId, inv, p) -> new class_1706(syncId, inv, class_3914.method_17392(method_37908(), method_24515())) {
                        // Replaces the usual reach check with one against the cart itself. 64.0 is
                        // a squared distance, so the user must stay within 8 blocks, and the menu
                        // closes once the cart is no longer alive.
                        public boolean method_7597(class_1657 user) {
                            return AnvilMinecartEntity.this.method_5805()
                                    && user.method_5858(AnvilMinecartEntity.this) <= 64.0;
                        }
                    }, method_5476()));
            // The null player means every nearby client hears the sound, the user included.
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_14833, class_3419.field_15245, 0.4f, 1.2f);
        }
        // Reports success on the client and consume on the server, so both sides treat the use as
        // handled.
        return class_1269.method_29236(method_37908().field_9236);
    }
}
