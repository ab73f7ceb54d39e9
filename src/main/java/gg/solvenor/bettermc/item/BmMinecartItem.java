package gg.solvenor.bettermc.item;

import gg.solvenor.bettermc.cart.BmStorageCartEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1688;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2241;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_5712;
import net.minecraft.class_9334;

/**
 * Placing one of BetterMC's minecarts: on a rail, it spawns that exact entity.
 *
 * <p>A counterpart to vanilla's minecart item, parameterized by a factory.
 *
 * <p>On ascending rails the cart is spawned 0.5 higher, so it does not
 * start inside the rail block. The same lift applies to carts placed by a
 * dispenser.
 */
public class BmMinecartItem extends class_1792 {
    private final Factory factory;

    public BmMinecartItem(Factory factory, class_1792.class_1793 settings) {
        super(settings);
        this.factory = factory;
    }

    /** Creates this item's cart at the given position, without spawning it. */
    public class_1688 spawn(class_1937 world, double x, double y, double z) {
        return factory.create(world, x, y, z);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        // On anything but a rail, it returns early and the stack is left untouched.
        if (!state.method_26164(class_3481.field_15463)) return class_1269.field_5811;

        class_1799 stack = context.method_8041();
        // The cart is created only on the server side. The stack shrinks on both sides so the
        // client display stays in step.
        if (world instanceof class_3218 serverWorld) {
            // The cart is centred on the block and raised 0.0625, plus 0.5 on an ascending rail.
            class_1688 cart = factory.create(serverWorld,
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.0625 + railLift(state),
                    pos.method_10260() + 0.5);
            aim(cart, travelDirection(state, context.method_8042()));
            // A custom name on the stack carries over to the cart.
            if (stack.method_57826(class_9334.field_49631)) {
                cart.method_5665(stack.method_7964());
            }
            serverWorld.method_8649(cart);
            serverWorld.method_43276(class_5712.field_28738, pos,
                    class_5712.class_7397.method_43286(context.method_8036(), serverWorld.method_8320(pos.method_10074())));
        }
        stack.method_7934(1);
        return class_1269.method_29236(world.field_9236);
    }

    /**
     * Turns the cart according to its direction of travel; BetterMC's machine
     * carts also take it as their heading.
     */
    private static void aim(class_1688 cart, class_2350 travel) {
        cart.method_36456(travel.method_10160().method_10144());
        if (cart instanceof BmStorageCartEntity machine) machine.setHeading(travel);
    }

    /**
     * The direction a cart placed on this rail travels: the player's facing
     * when it runs along the rail (or the rail is not a straight or ascending
     * piece), otherwise the positive direction along the rail's axis.
     */
    private static class_2350 travelDirection(class_2680 state, class_2350 playerFacing) {
        if (!(state.method_26204() instanceof class_2241 rail)) return playerFacing;
        // Straight and ascending shapes map to their axis. Any other shape gives null, and the
        // player's facing is kept.
        class_2350.class_2351 axis = switch (state.method_11654(rail.method_9474())) {
            case field_12665, field_12670, field_12668 -> class_2350.class_2351.field_11051;
            case field_12674, field_12667, field_12666 -> class_2350.class_2351.field_11048;
            default -> null;
        };
        // For example, a player facing north onto an east-west rail gets the positive direction
        // along x instead.
        if (axis == null || playerFacing.method_10166() == axis) return playerFacing;
        return class_2350.method_10169(axis, class_2350.class_2352.field_11056);
    }

    /** The extra height of a cart spawned on an ascending rail. */
    private static double railLift(class_2680 state) {
        if (!(state.method_26204() instanceof class_2241 rail)) return 0.0;
        // Only ascending shapes lift: 0.5 blocks, otherwise 0.
        return state.method_11654(rail.method_9474()).method_11897() ? 0.5 : 0.0;
    }

    /**
     * The dispenser behavior: a dispenser facing a rail, or facing the space
     * above one, places one of these carts on it; otherwise the item is
     * dispensed as usual.
     */
    public static void registerDispenserBehavior(BmMinecartItem item) {
        class_2315.method_10009(item, new class_2347() {
            private final class_2347 fallback = new class_2347();

            @Override
            public class_1799 method_10135(class_2342 pointer, class_1799 dispensed) {
                class_2350 blockFacing = pointer.comp_1969().method_11654(class_2315.field_10918);
                class_3218 world = pointer.comp_1967();
                class_2374 center = pointer.method_53906();
                // The cart lands 1.125 blocks out from the dispenser's centre along its facing,
                // just beyond the adjacent block's centre.
                double x = center.method_10216()
                        + blockFacing.method_10148() * 1.125;
                // Flooring gives the block bottom, and the facing's y step moves it one block up
                // or down when facing vertically.
                double y = Math.floor(center.method_10214())
                        + blockFacing.method_10164();
                double z = center.method_10215()
                        + blockFacing.method_10165() * 1.125;
                class_2338 ahead = pointer.comp_1968().method_10093(blockFacing);
                class_2680 ground = world.method_8320(ahead);
                class_2680 belowGround = world.method_8320(ahead.method_10074());
                // a rail right ahead, or one block lower when not facing up.
                double lift;
                if (ground.method_26164(class_3481.field_15463)) {
                    lift = railLift(ground);
                } else if (belowGround.method_26164(class_3481.field_15463)
                        && blockFacing != class_2350.field_11036) {
                    y -= 1.0;
                    lift = railLift(belowGround);
                } else {
                    return this.fallback.dispense(pointer, dispensed);
                }

                class_1688 spawned = item.spawn(world, x, y + 0.0625 + lift, z);
                // A dispenser facing up or down has no horizontal direction, so the cart is aimed
                // north.
                class_2350 horizontalFacing = blockFacing.method_10166().method_10179()
                        ? blockFacing : class_2350.field_11043;
                aim(spawned, horizontalFacing);
                if (dispensed.method_57826(class_9334.field_49631)) {
                    spawned.method_5665(dispensed.method_7964());
                }
                world.method_8649(spawned);
                // Exactly one item is used per successful placement. The fallback path handles its
                // own stack.
                dispensed.method_7934(1);
                return dispensed;
            }

            @Override
            protected void method_10136(class_2342 pointer) {
                pointer.comp_1967().method_20290(1000, pointer.comp_1968(), 0);
            }
        });
    }

    @FunctionalInterface
    public interface Factory {
        class_1688 create(class_1937 world, double x, double y, double z);
    }
}
