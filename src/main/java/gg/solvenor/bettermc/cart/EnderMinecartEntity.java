/*
 * Opens the interacting player's own ender chest inventory from a cart. Nothing is stored on the
 * cart, so it has no save or load code. A plain right-click opens the screen and plays a sound on
 * the server. A sneaking right-click returns before anything is opened.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1730;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_747;

/**
 * A portable ender chest. Opening it shows the interacting player's own
 * ender chest inventory, so there's nothing to save on the entity.
 */
public class EnderMinecartEntity extends BmCartEntity {
    public EnderMinecartEntity(class_1299<? extends EnderMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public EnderMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.ENDER_MINECART, world, x, y, z);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.ENDER_MINECART;
    }

    public class_2680 method_7517() {
        return class_2246.field_10443.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    /**
     * Only the server opens the screen. The same click on the client just reports the result, so
     * one click never opens two screens.
     */
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Sneaking right-click is passed on.
        if (player.method_5715()) return class_1269.field_5811;
        if (!method_37908().field_9236) {
            class_1730 inv = player.method_7274();
            // The screen factory captures the player's inventory and shows it as a chest menu
            // titled with this cart's name.
            player.method_17355(new class_747(
                    (syncId, playerInv, viewer) -> class_1707.method_19245(syncId, playerInv, inv),
                    method_5476()));
            // The pitch is a random float times 0.1 plus 0.9, so a factor of 0.5 gives 0.95.
            method_37908().method_8396(null, method_24515(), class_3417.field_14952,
                    class_3419.field_15245, 0.5F,
                    method_37908().method_8409().method_43057() * 0.1F + 0.9F);
        }
        // The result depends on the client-side flag, so each side returns its own outcome for the
        // same click.
        return class_1269.method_29236(method_37908().field_9236);
    }
}
