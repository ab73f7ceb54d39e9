/*
 * Bed-carrying minecart that serves as a one-seat ride and as a movable respawn point. Sneak-use
 * goes to setSpawn, which on the server stores the cart's current block position as the player's
 * respawn point. A plain use mounts the player when the seat is free.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Bed minecart: sneak-use sets the player's respawn point at the cart;
 *  use rides it. */
public class BedMinecartEntity extends BmCartEntity {
    public BedMinecartEntity(class_1299<? extends BedMinecartEntity> type, class_1937 world) { super(type, world); }

    public BedMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.BED_MINECART, world, x, y, z);
    }

    @Override protected class_1792 method_7557() { return ModItems.BED_MINECART; }
    @Override public class_2680 method_7517() { return class_2246.field_10069.method_9564(); }
    @Override public int method_7526() { return 8; }

    /** At most one passenger. */
    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Refuses a second rider, because the check fails as soon as any passenger is aboard.
        return method_5685().isEmpty();
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (player.method_5715()) return setSpawn(player);
        // An occupied cart passes the use on instead of trying to seat another player.
        if (method_5782()) return class_1269.field_5811;
        if (!method_37908().field_9236) {
            // Mounting happens only on the server; a refused mount passes.
            return player.method_5804(this) ? class_1269.field_21466 : class_1269.field_5811;
        }
        // The client reports success without mounting and leaves the real decision to the server.
        return class_1269.field_5812;
    }

    private class_1269 setSpawn(class_1657 player) {
        // Only a server-side player can store a spawn point, so on the client this just returns
        // the result.
        if (player instanceof class_3222 sp) {
            // The spawn is the cart's block position at this moment and uses the player's current
            // yaw; it does not follow the cart afterwards.
            sp.method_26284(sp.method_37908().method_27983(), method_24515(), sp.method_36454(), true, false);
            // The confirmation shows on the action bar rather than in chat.
            sp.method_7353(class_2561.method_43471("bettermc.bed.spawn_set"), true);
            method_37908().method_8396(null, method_24515(), class_3417.field_15226, class_3419.field_15245, 1f, 1f);
        }
        return class_1269.method_29236(method_37908().field_9236);
    }
}
