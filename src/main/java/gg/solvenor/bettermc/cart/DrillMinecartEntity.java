package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1264;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

/**
 * Swaps the engine slot for a mining head and breaks the blocks in front of
 * it: the block ahead of the rails and the block above that.
 *
 * It burns fuel from its own inventory and pushes itself along. Drops are
 * pulled straight into its own inventory; whatever doesn't fit is dropped
 * where the block was.
 */
public class DrillMinecartEntity extends BmStorageCartEntity {
    private static final double PUSH_SPEED = 0.12;
    private static final double PUSH_STEP = 0.01;
    /**
     * breakCooldown counts down once per server tick, so at most one block breaks every 6 ticks.
     */
    private static final int BREAK_PERIOD = 6;
    private static final double WARN_RANGE = 8.0;
    /**
     * WARN_RANGE is compared squared, so players within 8 blocks (64 squared) are told, at most
     * once per 100 ticks.
     */
    private static final int WARN_PERIOD = 100;

    private int fuel;
    private int breakCooldown;
    private int warnCooldown;

    public DrillMinecartEntity(class_1299<? extends DrillMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public DrillMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.DRILL_MINECART, x, y, z, world);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.DRILL_MINECART;
    }

    public class_2680 method_7517() {
        return ModBlocks.DRILL_HEAD.method_9564();
    }

    public int method_7526() {
        return 8;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        // Cooldowns count down before the fuel check, so they keep running while the cart sits out
        // of fuel.
        if (warnCooldown > 0) warnCooldown--;
        if (breakCooldown > 0) breakCooldown--;

        class_3218 world = (class_3218) method_37908();
        if (!hasFuel()) {
            warn();
            return;
        }

        // Pushes on every fueled tick; fuel is spent only when a block actually breaks.
        selfPropel(PUSH_SPEED);
        if (breakCooldown > 0) return;

        // Upper block first, then the one ahead of the rails; at most one per
        // break period. Stop at rails so we never shred our own track.
        class_2338 front = Carts.railPos(this).method_10093(heading());
        if (method_37908().method_8320(front).method_26164(class_3481.field_15463)) return;
        if (mine(world, front.method_10084()) || mine(world, front)) breakCooldown = BREAK_PERIOD;
    }

    /**
     * Refills the counter from the inventory only once it reaches zero; false when nothing
     * burnable is left.
     */
    private boolean hasFuel() {
        if (fuel > 0) return true;
        fuel = Carts.burnOne(this);
        return fuel > 0;
    }

    /**
     * True only if the block broke, which costs one fuel unit. hasFuel has already made fuel
     * positive and the tick breaks one block at most, so fuel never goes below zero here.
     */
    private boolean mine(class_3218 world, class_2338 pos) {
        if (!Carts.canBreak(world, pos)) return false;
        class_2680 state = world.method_8320(pos);
        // Drops are worked out with no block entity, no breaker and an empty tool stack.
        for (class_1799 drop : class_2248.method_9609(state, world, pos, null, null, class_1799.field_8037)) {
            class_1799 rest = Carts.insert(this, drop);
            // Leftover that doesn't fit the inventory lands at the centre of the broken block.
            if (!rest.method_7960()) {
                class_1264.method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5, rest);
            }
        }
        world.method_22352(pos, false); // drops were already collected above
        fuel--;
        return true;
    }

    private void warn() {
        if (warnCooldown > 0) return;
        warnCooldown = WARN_PERIOD;
        for (class_1657 player : method_37908().method_18456()) {
            if (player.method_5858(this) <= WARN_RANGE * WARN_RANGE) {
                player.method_7353(class_2561.method_43471("bettermc.drill.no_fuel"), true);
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Fuel", fuel);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Only fuel survives a reload; both cooldowns start again at zero.
        fuel = nbt.method_10550("Fuel");
    }
}
