/*
 * Runs every server tick and pulls nearby item entities toward the cart. It takes an item into its
 * inventory once the item is close enough. Items the cart has no room for are left alone. The tick
 * picks the candidates, `attract` speeds up the distant ones, and `swallow` inserts the close ones
 * through `Carts.insert`.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * Sucks nearby item entities into its own inventory. Only items it has room
 * for are pulled; overflow stays on the ground: a full cart is a full cart.
 */
public class MagnetMinecartEntity extends BmStorageCartEntity {
    /**
     * `RANGE` is the pull radius, and `GRAB` is the distance under which an item is absorbed
     * instead of pulled. `PULL` is the speed added per tick, and `MAX_SPEED` caps the speed.
     */
    private static final double RANGE = 6.0;
    private static final double GRAB = 1.2;
    private static final double PULL = 0.06;
    private static final double MAX_SPEED = 0.5;

    private int ticks;

    public MagnetMinecartEntity(class_1299<? extends MagnetMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public MagnetMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.MAGNET_MINECART, x, y, z, world);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.MAGNET_MINECART;
    }

    public class_2680 method_7517() {
        return ModBlocks.MAGNET_COIL.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        // The counter rises before the parity test, so absorbing happens on ticks 2, 4, 6 and so
        // on, while pulling happens every tick.
        boolean swallow = ++ticks % 2 == 0;

        // The search box is the cart's bounds grown by `RANGE` on every side. It is a cube, so
        // items in its corners can still lie farther than `RANGE` away.
        List<class_1542> items = method_37908().method_8390(class_1542.class, method_5829().method_1014(RANGE),
                i -> !i.method_6977());
        for (class_1542 item : items) {
            var delta = method_19538().method_1020(item.method_19538());
            double dist = delta.method_1033();
            // This trims the cube to a sphere. It also skips items the cart can't hold, so they
            // are never pulled toward a full cart.
            if (dist > RANGE || !hasRoomFor(item.method_6983())) continue;

            if (dist < GRAB) {
                if (swallow) swallow(item);
            } else {
                attract(item, delta, dist);
            }
        }
    }

    /**
     * Inserts a copy of the item's stack. The entity is then removed only if everything fit;
     * otherwise it keeps just the leftover count.
     */
    private void swallow(class_1542 item) {
        class_1799 held = item.method_6983().method_7972();
        class_1799 rest = Carts.insert(this, held);
        if (rest.method_7960()) {
            item.method_31472();
        } else {
            item.method_6979(rest);
        }
    }

    private void attract(class_1542 item, class_243 delta, double dist) {
        // Guards the division below when the item sits almost exactly at the cart's position.
        if (dist < 1.0E-4) return;
        // Pull by adding velocity toward the cart, capped at MAX_SPEED.
        var speed = item.method_18798().method_1019(delta.method_1021(PULL / dist));
        // Comparing squared lengths against 0.25 avoids a square root. Only a faster velocity is
        // rescaled to exactly 0.5.
        if (speed.method_1027() > MAX_SPEED * MAX_SPEED) {
            speed = speed.method_1029().method_1021(MAX_SPEED);
        }
        item.method_18799(speed);
        item.field_6037 = true;
    }

    /**
     * Returns true if at least one more item of this kind would fit: either an empty slot, or a
     * matching slot below the smaller of the stack limit and the cart's limit. It doesn't check
     * that the whole stack fits; `swallow` leaves the remainder on the ground.
     */
    private boolean hasRoomFor(class_1799 stack) {
        if (stack.method_7960()) return false;
        int cap = method_5444();
        for (int i = 0; i < method_5439(); i++) {
            class_1799 slot = method_5438(i);
            if (slot.method_7960()) return true;
            if (class_1799.method_31577(slot, stack) && slot.method_7947() < Math.min(slot.method_7914(), cap)) {
                return true;
            }
        }
        return false;
    }
}
