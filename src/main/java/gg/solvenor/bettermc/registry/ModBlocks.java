/*
 * Builds the mod's rail and prop blocks as static constants and registers them by name. Each rail
 * takes its settings from the rail() template except the reinforced rail, which builds its own
 * chain, and the five props share prop(color). register() walks RAILS and RAIL_NAMES in step, so
 * the two arrays must keep the same length and order, and ModItems reuses the same indices to name
 * each rail's block item. The constants exist as soon as the class loads, but nothing is
 * registered until register() is called.
 */
package gg.solvenor.bettermc.registry;

import gg.solvenor.bettermc.BetterMinecart;
import gg.solvenor.bettermc.block.BmCurvedRailBlock;
import gg.solvenor.bettermc.block.BrakeRailBlock;
import gg.solvenor.bettermc.block.HighSpeedRailBlock;
import gg.solvenor.bettermc.block.HoldingRailBlock;
import gg.solvenor.bettermc.block.LoaderRailBlock;
import gg.solvenor.bettermc.block.LockedRailBlock;
import gg.solvenor.bettermc.block.ReinforcedRailBlock;
import gg.solvenor.bettermc.block.UnloaderRailBlock;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/** All custom blocks: the eight rails plus building-material props. */
public final class ModBlocks {
    /**
     * Private constructor: the class holds only static members and is never instantiated.
     */
    private ModBlocks() {}

    // shared settings template for the rails
    private static class_4970.class_2251 rail(class_3620 color, class_2498 sound) {
        // Each call returns a fresh settings chain, so the seven rails built with it never share
        // one builder; only colour and sound vary between them.
        return class_4970.class_2251.method_9637()
                .method_31710(color).method_9634().method_9632(0.7F).method_9626(sound).method_50012(class_3619.field_15974);
    }

    /** Rail block instances (fixed order = {@link #RAIL_NAMES} / item ids). */
    public static final class_2248 WOODEN_RAIL      = new BmCurvedRailBlock(rail(class_3620.field_15996, class_2498.field_11547));
    public static final class_2248 HIGH_SPEED_RAIL  = new HighSpeedRailBlock(rail(class_3620.field_15994, class_2498.field_11533));
    /**
     * Built inline rather than through rail(): it calls method_9629(2.0F, 1200.0F) and
     * method_29292() in place of method_9632(0.7F).
     */
    public static final class_2248 REINFORCED_RAIL  = new ReinforcedRailBlock(class_4970.class_2251.method_9637()
            .method_31710(class_3620.field_16005).method_9634().method_9629(2.0F, 1200.0F).method_29292().method_9626(class_2498.field_11533).method_50012(class_3619.field_15974));
    public static final class_2248 LOCKED_RAIL      = new LockedRailBlock(rail(class_3620.field_15990, class_2498.field_11533));
    public static final class_2248 BRAKE_RAIL       = new BrakeRailBlock(rail(class_3620.field_16002, class_2498.field_11533));
    public static final class_2248 HOLDING_RAIL     = new HoldingRailBlock(rail(class_3620.field_16010, class_2498.field_11533));
    public static final class_2248 LOADER_RAIL      = new LoaderRailBlock(rail(class_3620.field_15997, class_2498.field_11533));
    public static final class_2248 UNLOADER_RAIL    = new UnloaderRailBlock(rail(class_3620.field_15987, class_2498.field_11533));

    /** Shared settings for the decorative building props. */
    private static class_4970.class_2251 prop(class_3620 color) {
        // Same chain for every prop with only the colour varying; unlike rail() it adds
        // method_29292() and method_42327().
        return class_4970.class_2251.method_9637().method_31710(color)
                .method_9632(3.5F).method_29292().method_42327()
                .method_9626(class_2498.field_11533);
    }
    public static final class_2248 DRILL_HEAD    = new class_2248(prop(class_3620.field_16005));
    public static final class_2248 RAIL_SPOOL    = new class_2248(prop(class_3620.field_16005));
    public static final class_2248 TORCH_RACK    = new class_2248(prop(class_3620.field_15996));
    public static final class_2248 MAGNET_COIL   = new class_2248(prop(class_3620.field_16020));
    public static final class_2248 FLUID_TANK    = new class_2248(prop(class_3620.field_16005));

    /**
     * Must stay below the eight rail fields, because static fields initialise top to bottom and an
     * earlier array would be filled with nulls. Index i pairs with RAIL_NAMES[i], so index 3
     * registers LOCKED_RAIL as "locked_rail".
     */
    public static final class_2248[] RAILS = { WOODEN_RAIL, HIGH_SPEED_RAIL, REINFORCED_RAIL, LOCKED_RAIL, BRAKE_RAIL, HOLDING_RAIL, LOADER_RAIL, UNLOADER_RAIL };
    public static final String[] RAIL_NAMES = { "wooden_rail", "high_speed_rail", "reinforced_rail", "locked_rail", "brake_rail", "holding_rail", "loader_rail", "unloader_rail" };

    public static void register() {
        for (int i = 0; i < RAILS.length; i++) {
            class_2378.method_10230(class_7923.field_41175, BetterMinecart.id(RAIL_NAMES[i]), RAILS[i]);
        }
        // Props register after the rails through the two-argument prop overload, which only
        // registers; the one-argument overload only builds settings.
        prop("drill_head", DRILL_HEAD); prop("rail_spool", RAIL_SPOOL); prop("torch_rack", TORCH_RACK); prop("magnet_coil", MAGNET_COIL); prop("fluid_tank", FLUID_TANK);
    }

    private static void prop(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, BetterMinecart.id(name), block);
    }
}
