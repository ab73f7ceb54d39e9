/*
 * Smelts items on the server tick, one item at a time, from slots 0 to 17 into slots 18 and up.
 * Each tick `findInput` picks the first non-fuel input whose result fits the outputs. The first
 * tick of each item spends one fuel unit through `spendFuel`. After 200 ticks, `resultOf` gives
 * the output, one input is consumed, and `insertOutput` stores the result. The synced `LIT` flag
 * drives the furnace block shown on the cart. Fuel and progress are saved to NBT.
 */
package gg.solvenor.bettermc.cart;

import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;

import net.minecraft.class_1264;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3865;
import net.minecraft.class_3956;
import net.minecraft.class_9696;

/**
 * Smelts items from the input slots into the output slots, burning fuel from
 * its own inventory. One recipe at a time; the lit state is a synced flag so
 * the displayed furnace lights up while it works.
 */
public class SmelterMinecartEntity extends BmStorageCartEntity {
    /**
     * Slots below 18 hold both inputs and fuel. Slots from 18 to the inventory size are outputs
     * only.
     */
    private static final int OUTPUT_START = 18;
    /**
     * A synced boolean the client reads through `isLit` to render a lit or unlit furnace.
     */
    private static final class_2940<Boolean> LIT = class_2945.method_12791(SmelterMinecartEntity.class,
            class_2943.field_13323);
    private static final int COOK_TIME = 200;
    private static final int WARN_DELAY = 100;

    /**
     * `fuel` counts remaining item starts bought by the last burned fuel item. `cook` is the tick
     * progress on the current item, and `cooking` is the item type that progress belongs to.
     */
    private int fuel;
    private int cook;
    private class_1792 cooking;
    private int warnCooldown;
    private int ticks;

    public SmelterMinecartEntity(class_1299<? extends SmelterMinecartEntity> type, class_1937 world) {
        super(type, world);
    }

    public SmelterMinecartEntity(class_1937 world, double x, double y, double z) {
        super(ModEntities.SMELTER_MINECART, x, y, z, world);
    }

    @Override
    protected class_1792 method_7557() {
        return ModItems.SMELTER_MINECART;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Registers the flag with `false` as its default, so a new cart shows an unlit furnace.
        builder.method_56912(LIT, false);
    }

    public class_2680 method_7517() {
        // Shows a furnace whose lit property mirrors the synced flag.
        return class_2246.field_10181.method_9564().method_11657(class_3865.field_11105, isLit());
    }

    public int method_7526() {
        return 8;
    }

    public boolean isLit() {
        return method_5841().method_12789(LIT);
    }

    private void setLit(boolean lit) {
        // Writes the tracked value only when it actually changes.
        if (method_5841().method_12789(LIT) != lit) method_5841().method_12778(LIT, lit);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        ticks++;
        if (warnCooldown > 0) warnCooldown--;

        int slot = findInput();
        // With nothing smeltable, progress is discarded and the furnace goes dark.
        if (slot < 0) {
            cook = 0;
            cooking = null;
            setLit(false);
            return;
        }
        class_1799 input = method_5438(slot);
        if (cooking == null) {
            cooking = input.method_7909();
        } else if (!input.method_31574(cooking)) {
            cook = 0;
            cooking = input.method_7909();
        }

        // Fuel is spent once per item, when a fresh smelt starts.
        if (cook == 0 && !spendFuel()) {
            setLit(false);
            warnNoFuel();
            return;
        }
        setLit(true);
        smoke();

        // Pre-increment: the tick that spends fuel leaves `cook` at 1, and the result appears when
        // `cook` reaches 200, so each item takes 200 ticks.
        if (++cook < COOK_TIME) return;
        cook = 0;
        // The result is read before the input shrinks, because `resultOf` looks at this stack and
        // the last item would otherwise be empty.
        class_1799 result = resultOf(input);
        input.method_7934(1);
        // Anything that doesn't fit the output slots is dropped at the cart.
        class_1799 rest = insertOutput(result);
        if (!rest.method_7960()) {
            class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), rest);
        }
        method_5431();
    }

    private int findInput() {
        // Scans only the input range and skips empty slots and fuel items, so fuel is never
        // smelted.
        for (int i = 0; i < OUTPUT_START; i++) {
            class_1799 slot = method_5438(i);
            if (slot.method_7960() || Carts.isFuel(slot)) continue;
            // Only pick an input whose result fits in the output slots.
            class_1799 result = resultOf(slot);
            // Starts an item only if its output has room, so inputs wait instead of overflowing.
            if (!result.method_7960() && fitsOutput(result)) return i;
        }
        return -1;
    }

    /**
     * Merges into matching output stacks first, then fills empty output slots.
     * Returns whatever didn't fit.
     */
    private class_1799 insertOutput(class_1799 stack) {
        // Pass 0 tops up matching output stacks, and pass 1 fills empty slots. For example, 10
        // results with a 60-item matching stack and a limit of 64 put 4 there and 6 in an empty
        // slot.
        if (stack.method_7960()) return stack;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = OUTPUT_START; i < method_5439() && !stack.method_7960(); i++) {
                class_1799 slot = method_5438(i);
                if (pass == 0) {
                    if (slot.method_7960() || !class_1799.method_31577(slot, stack)) continue;
                    // Room is bounded by both the item's own stack limit and the cart's per-slot
                    // limit.
                    int room = Math.min(slot.method_7914(), method_5444()) - slot.method_7947();
                    if (room <= 0) continue;
                    int moved = Math.min(room, stack.method_7947());
                    slot.method_7933(moved);
                    stack.method_7934(moved);
                    method_5431();
                } else if (slot.method_7960()) {
                    int moved = Math.min(Math.min(stack.method_7914(), method_5444()), stack.method_7947());
                    // The copy keeps the stack's data while `moved` sets its count for the new
                    // slot.
                    class_1799 put = stack.method_7972();
                    put.method_7939(moved);
                    method_5447(i, put);
                    stack.method_7934(moved);
                    method_5431();
                }
            }
        }
        return stack;
    }

    /**
     * Adds up free space across the output slots and succeeds as soon as it covers the stack's
     * count. It doesn't change the inventory.
     */
    private boolean fitsOutput(class_1799 stack) {
        int room = 0;
        for (int i = OUTPUT_START; i < method_5439(); i++) {
            class_1799 slot = method_5438(i);
            if (slot.method_7960()) room += Math.min(stack.method_7914(), method_5444());
            else if (class_1799.method_31577(slot, stack)) {
                room += Math.min(slot.method_7914(), method_5444()) - slot.method_7947();
            }
            if (room >= stack.method_7947()) return true;
        }
        return false;
    }

    public boolean method_5437(int slot, class_1799 stack) {
        // Any slot below 18 accepts any stack, and output slots accept none.
        return slot < OUTPUT_START; // the output slots are out-only
    }

    private class_1799 resultOf(class_1799 stack) {
        // Wraps the single stack as recipe input and asks the world's recipe manager for a match
        // of the smelting type. With no match the result is an empty stack.
        class_9696 input = new class_9696(stack);
        return method_37908().method_8433().method_8132(class_3956.field_17546, input, method_37908())
                .map(entry -> entry.comp_1933().method_59982(input, method_37908().method_30349()))
                .orElse(class_1799.field_8037);
    }

    /**
     * Burns a new fuel item only when the counter is used up, then spends one unit. It returns
     * false without changing anything if `Carts.burnOne` yields nothing.
     */
    private boolean spendFuel() {
        if (fuel <= 0) {
            int gained = Carts.burnOne(this);
            if (gained <= 0) return false;
            fuel = gained;
        }
        fuel--;
        return true;
    }

    private void warnNoFuel() {
        // `WARN_DELAY` limits the warning to once per 100 ticks while fuel stays missing.
        if (warnCooldown > 0) return;
        warnCooldown = WARN_DELAY;
        for (class_1657 player : method_37908().method_18456()) {
            // 64.0 is a squared distance, so only players within 8 blocks see the message.
            if (player.method_5858(this) > 64.0) continue;
            player.method_7353(class_2561.method_43471("bettermc.smelter.no_fuel"), true);
        }
    }

    private void smoke() {
        // Emits one particle every 10th tick while lit.
        if (ticks % 10 != 0) return;
        ((class_3218) method_37908()).method_14199(class_2398.field_11251,
                method_23317(), method_23318() + 0.6, method_23321(), 1, 0.1, 0.05, 0.1, 0.0);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        fuel = nbt.method_10550("Fuel");
        cook = nbt.method_10550("Cook");
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Fuel", fuel);
        nbt.method_10569("Cook", cook);
    }
}
