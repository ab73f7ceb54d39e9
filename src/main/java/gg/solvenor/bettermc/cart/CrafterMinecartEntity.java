/*
 * Crafting-table minecart. A plain use opens a crafting menu tied to the cart, and sneak-use
 * passes the interaction on. The menu stays usable only while the cart is alive and the user is
 * within 8 blocks of it.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3914;
import net.minecraft.class_747;

/** Crafter minecart: using it opens a crafting table menu. */
public class CrafterMinecartEntity extends BmCartEntity {
    public CrafterMinecartEntity(class_1299<? extends CrafterMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public CrafterMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.CRAFTER_MINECART, world, x, y, z);
    }

    @Override protected class_1792 method_7557() { return ModItems.CRAFTER_MINECART; }
    @Override public class_2680 method_7517() { return class_2246.field_9980.method_9564(); }
    @Override public int method_7526() { return 8; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715()) return class_1269.field_5811;
        if (!method_37908().field_9236) {
            // The menu context is fixed to the cart's block position when the menu opens and is
            // not updated as the cart moves.
            player.method_17355(new class_747(
                    (syncId, inv, p) -> new class_1714(syncId, inv,
                            class_3914.method_17392(method_37908(), method_24515())) {
                        // Replaces the usual reach check with one against the cart. 64.0 is a
                        // squared distance, so the limit is 8 blocks.
                        public boolean method_7597(class_1657 user) {
                            return CrafterMinecartEntity.this.method_5805()
                                    && user.method_5858(CrafterMinecartEntity.this) <= 64.0;
                        }
                    }, method_5476()));
        }
        // Reports success on the client and consume on the server.
        return class_1269.method_29236(method_37908().field_9236);
    }
}
