/*
 * Defines one entity type per custom minecart and registers each under the matching cart name from
 * ModItems. Every type comes from cart(), which wraps a cart constructor reference with one shared
 * size, tracking range and update rate. register() takes names from ModItems.CART_NAMES by index,
 * so ALL and CART_NAMES must list the carts in the same order; if ALL grew longer than the names,
 * the loop would throw ArrayIndexOutOfBoundsException at the first index past them.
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

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

/** All custom minecart entities (shared client/server). */
public final class ModEntities {
    private ModEntities() {}

    /**
     * Every cart type gets 0.98 by 0.7 dimensions, a tracking range of 80 blocks and an update
     * rate of 3, so changing a value here changes it for all ten carts.
     */
    private static <T extends class_1297> class_1299<T> cart(class_1299.class_4049<T> factory) {
        return FabricEntityTypeBuilder.create(class_1311.field_17715, factory)
                .dimensions(class_4048.method_18385(0.98f, 0.7f))
                .trackRangeBlocks(80).trackedUpdateRate(3).build();
    }

    public static final class_1299<DrillMinecartEntity> DRILL_MINECART = cart(DrillMinecartEntity::new);
    public static final class_1299<TrackPlacerMinecartEntity> TRACK_PLACER_MINECART = cart(TrackPlacerMinecartEntity::new);
    public static final class_1299<TorchPlacerMinecartEntity> TORCH_PLACER_MINECART = cart(TorchPlacerMinecartEntity::new);
    public static final class_1299<MagnetMinecartEntity> MAGNET_MINECART = cart(MagnetMinecartEntity::new);
    public static final class_1299<SmelterMinecartEntity> SMELTER_MINECART = cart(SmelterMinecartEntity::new);
    public static final class_1299<CrafterMinecartEntity> CRAFTER_MINECART = cart(CrafterMinecartEntity::new);
    public static final class_1299<AnvilMinecartEntity> ANVIL_MINECART = cart(AnvilMinecartEntity::new);
    public static final class_1299<TankMinecartEntity> TANK_MINECART = cart(TankMinecartEntity::new);
    public static final class_1299<EnderMinecartEntity> ENDER_MINECART = cart(EnderMinecartEntity::new);
    public static final class_1299<BedMinecartEntity> BED_MINECART = cart(BedMinecartEntity::new);

    /**
     * Declared after the ten fields because static initialisation runs top to bottom; entry i is
     * registered as CART_NAMES[i], so index 0 becomes "drill_minecart".
     */
    public static final class_1299<?>[] ALL = {
        DRILL_MINECART, TRACK_PLACER_MINECART, TORCH_PLACER_MINECART, MAGNET_MINECART,
        SMELTER_MINECART, CRAFTER_MINECART, ANVIL_MINECART, TANK_MINECART, ENDER_MINECART, BED_MINECART
    };

    public static void register() {
        for (int i = 0; i < ALL.length; i++) {
            // Reading ModItems.CART_NAMES loads ModItems if it is not loaded yet, which builds all
            // of its static item constants at that point.
            class_2378.method_10230(class_7923.field_41177, BetterMinecart.id(ModItems.CART_NAMES[i]), ALL[i]);
        }
    }
}
