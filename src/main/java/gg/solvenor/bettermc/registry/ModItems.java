/*
 * Creates the frame item, ten cart items and one block item per custom rail, and registers them by
 * name. Cart items are static constants paired by index with CART_NAMES, which ModEntities also
 * uses to name the entity types. Rail block items are created only inside register(), which stores
 * them in RAIL_ITEMS for ModTab; until register() runs, every slot of RAIL_ITEMS is null.
 */
package gg.solvenor.bettermc.registry;

import gg.solvenor.bettermc.BetterMinecart;
import gg.solvenor.bettermc.cart.AnvilMinecartEntity;
import gg.solvenor.bettermc.cart.BedMinecartEntity;
import gg.solvenor.bettermc.cart.CrafterMinecartEntity;
import gg.solvenor.bettermc.cart.DrillMinecartEntity;
import gg.solvenor.bettermc.cart.EnderMinecartEntity;
import gg.solvenor.bettermc.cart.MagnetMinecartEntity;
import gg.solvenor.bettermc.cart.SmelterMinecartEntity;
import gg.solvenor.bettermc.cart.TankMinecartEntity;
import gg.solvenor.bettermc.cart.TorchPlacerMinecartEntity;
import gg.solvenor.bettermc.cart.TrackPlacerMinecartEntity;
import gg.solvenor.bettermc.item.BmMinecartItem;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/** All items: cart-frame crafting material, the cart items, and the eight rail block items. */
public final class ModItems {
    private ModItems() {}

    /**
     * Builds a new settings object on each call with method_7889(1), so every cart item gets its
     * own rather than one shared instance.
     */
    private static class_1792.class_1793 cart() { return new class_1792.class_1793().method_7889(1); }

    public static final class_1792 MINECART_FRAME = new class_1792(new class_1792.class_1793());

    public static final BmMinecartItem DRILL_MINECART        = new BmMinecartItem(DrillMinecartEntity::new, cart());
    public static final BmMinecartItem TRACK_PLACER_MINECART = new BmMinecartItem(TrackPlacerMinecartEntity::new, cart());
    public static final BmMinecartItem TORCH_PLACER_MINECART = new BmMinecartItem(TorchPlacerMinecartEntity::new, cart());
    public static final BmMinecartItem MAGNET_MINECART       = new BmMinecartItem(MagnetMinecartEntity::new, cart());
    public static final BmMinecartItem SMELTER_MINECART      = new BmMinecartItem(SmelterMinecartEntity::new, cart());
    public static final BmMinecartItem CRAFTER_MINECART      = new BmMinecartItem(CrafterMinecartEntity::new, cart());
    public static final BmMinecartItem ANVIL_MINECART        = new BmMinecartItem(AnvilMinecartEntity::new, cart());
    public static final BmMinecartItem TANK_MINECART         = new BmMinecartItem(TankMinecartEntity::new, cart());
    public static final BmMinecartItem ENDER_MINECART        = new BmMinecartItem(EnderMinecartEntity::new, cart());
    public static final BmMinecartItem BED_MINECART          = new BmMinecartItem(BedMinecartEntity::new, cart());

    /**
     * CARTS[i] registers as CART_NAMES[i], so index 5 becomes "crafter_minecart"; this array,
     * CART_NAMES and ModEntities.ALL must keep the same order and length.
     */
    public static final BmMinecartItem[] CARTS = {
        DRILL_MINECART, TRACK_PLACER_MINECART, TORCH_PLACER_MINECART, MAGNET_MINECART,
        SMELTER_MINECART, CRAFTER_MINECART, ANVIL_MINECART, TANK_MINECART, ENDER_MINECART, BED_MINECART
    };
    public static final String[] CART_NAMES = {
        "drill_minecart", "track_placer_minecart", "torch_placer_minecart", "magnet_minecart",
        "smelter_minecart", "crafter_minecart", "anvil_minecart", "tank_minecart", "ender_minecart", "bed_minecart"
    };

    /** Parallel to {@link ModBlocks#RAILS}; populated in {@link #register()}. For tab listing. */
    public static final class_1792[] RAIL_ITEMS = new class_1792[ModBlocks.RAILS.length];

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, BetterMinecart.id("minecart_frame"), MINECART_FRAME);
        for (int i = 0; i < CARTS.length; i++) {
            class_2378.method_10230(class_7923.field_41178, BetterMinecart.id(CART_NAMES[i]), CARTS[i]);
            // Dispenser behaviour is attached to each cart right after that cart's item is
            // registered.
            BmMinecartItem.registerDispenserBehavior(CARTS[i]);
        }
        // One block item per custom rail, under the same registry name as the block.
        for (int i = 0; i < ModBlocks.RAILS.length; i++) {
            // A new item object is made here on every call of register(), wrapping the rail block
            // with default settings.
            class_1792 item = new class_1747(ModBlocks.RAILS[i], new class_1792.class_1793());
            class_2378.method_10230(class_7923.field_41178, BetterMinecart.id(ModBlocks.RAIL_NAMES[i]), item);
            // Storing at the same index keeps RAIL_ITEMS parallel to ModBlocks.RAILS, which is
            // what lets ModTab list the rails in block order.
            RAIL_ITEMS[i] = item;
        }
    }
}
