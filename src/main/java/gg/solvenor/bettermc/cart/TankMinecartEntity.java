/*
 * A cart holding up to eight buckets of a single fluid, either water or lava. On the server,
 * right-clicking with a bucket of water, a bucket of lava, or an empty bucket routes to `fill` or
 * `drain`. Those methods change `level` and `fluid`, swap the player's bucket through `exchange`,
 * play a sound and report the contents. When the cart breaks, filled buckets drop. Load code
 * clamps the stored values and keeps the rule that an empty fluid goes with level 0.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/**
 * A fluid tank. Right-click with a filled bucket to fill, with an empty bucket
 * to scoop back up. One fluid at a time, up to eight buckets.
 */
public class TankMinecartEntity extends BmCartEntity {
    /**
     * Fluid codes are written as a byte in NBT, and load clamps them to the range 0 to 2.
     */
    private static final int CAPACITY = 8;
    private static final int EMPTY = 0;
    private static final int WATER = 1;
    private static final int LAVA = 2;

    /**
     * `level` counts buckets from 0 to 8. `fluid` is `EMPTY` exactly when `level` is 0.
     */
    private int level;
    private int fluid = EMPTY;

    public TankMinecartEntity(class_1299<? extends TankMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public TankMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.TANK_MINECART, world, x, y, z);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.TANK_MINECART;
    }

    public class_2680 method_7517() {
        return ModBlocks.FLUID_TANK.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    @Override
    public boolean method_5753() {
        // Reports true whenever lava is inside, otherwise defers to the parent.
        return fluid == LAVA || super.method_5753();
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        // The client reports the click as handled without touching the tank. All changes happen on
        // the server.
        if (method_37908().field_9236) return class_1269.field_5812;

        if (held.method_31574(class_1802.field_8705)) return fill(player, hand, held, WATER);
        if (held.method_31574(class_1802.field_8187)) return fill(player, hand, held, LAVA);
        if (held.method_31574(class_1802.field_8550)) return drain(player, hand, held);
        // Any other item just shows the current contents and changes nothing.
        tell(player); // no bucket held
        return class_1269.field_21466;
    }

    private class_1269 fill(class_1657 player, class_1268 hand, class_1799 held, int kind) {
        // Refuses a full tank, or a fluid different from the one inside. For example, lava into a
        // water tank is refused.
        if (level >= CAPACITY || (fluid != EMPTY && fluid != kind)) {
            tell(player);
            return class_1269.field_21466;
        }
        fluid = kind;
        level++;
        exchange(player, hand, held, new class_1799(class_1802.field_8550));
        play(kind == LAVA ? class_3417.field_15010 : class_3417.field_14834);
        tell(player);
        return class_1269.field_5812;
    }

    private class_1269 drain(class_1657 player, class_1268 hand, class_1799 held) {
        if (level <= 0) {
            tell(player);
            return class_1269.field_21466;
        }
        // The fluid is captured before it can reset, so draining the last lava bucket still
        // returns lava instead of water.
        boolean lava = fluid == LAVA;
        level--;
        if (level == 0) fluid = EMPTY;
        exchange(player, hand, held, new class_1799(lava ? class_1802.field_8187 : class_1802.field_8705));
        play(lava ? class_3417.field_15202 : class_3417.field_15126);
        tell(player);
        return class_1269.field_5812;
    }

    /** Swaps one container for another; in creative mode the held item is kept. */
    private static void exchange(class_1657 player, class_1268 hand, class_1799 held, class_1799 given) {
        // In creative mode the held bucket stays as it is. The other container is added only if
        // the inventory doesn't already contain it.
        if (player.method_31549().field_7477) {
            if (!player.method_31548().method_7379(given)) player.method_31548().method_7394(given);
            return;
        }
        // Otherwise one held bucket is used up. If it was the last one, the new container goes
        // into the same hand. If not, it goes into the inventory, or is dropped when the inventory
        // has no room.
        held.method_7934(1);
        if (held.method_7960()) {
            player.method_6122(hand, given);
        } else if (!player.method_31548().method_7394(given)) {
            player.method_7328(given, false);
        }
    }

    private void play(class_3414 sound) {
        method_37908().method_8396(null, method_24515(), sound, class_3419.field_15254, 1.0F, 1.0F);
    }

    private void tell(class_1657 player) {
        if (level <= 0) {
            player.method_7353(class_2561.method_43471("bettermc.tank.empty"), true);
        } else {
            // Shows the fluid block's name and a fill count such as "3/8".
            player.method_7353(class_2561.method_43469("bettermc.tank.contents",
                    (fluid == LAVA ? class_2246.field_10164 : class_2246.field_10382).method_9518(),
                    level + "/" + CAPACITY), true);
        }
    }

    @Override
    protected void method_7516(class_1282 source) {
        // When the game rule allows drops, one filled bucket drops per level, so a tank at level 3
        // with lava drops three lava buckets.
        if (level > 0 && method_37908().method_8450().method_8355(class_1928.field_19393)) {
            class_1792 bucket = fluid == LAVA ? class_1802.field_8187 : class_1802.field_8705;
            for (int i = 0; i < level; i++) class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(),
                    new class_1799(bucket));
        }
        // The tank is emptied before the parent's own drop handling runs.
        level = 0;
        fluid = EMPTY;
        super.method_7516(source);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Level", level);
        nbt.method_10567("Fluid", (byte) fluid);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Out-of-range values are clamped. For example, a stored level of 12 loads as 8 and a
        // fluid code of 5 loads as lava.
        level = class_3532.method_15340(nbt.method_10550("Level"), 0, CAPACITY);
        fluid = class_3532.method_15340(nbt.method_10571("Fluid"), EMPTY, LAVA);
        // Restores the rule that `level` 0 and `EMPTY` go together, whichever of the two was
        // stored inconsistently.
        if (fluid == EMPTY) level = 0;
        if (level == 0) fluid = EMPTY;
    }
}
