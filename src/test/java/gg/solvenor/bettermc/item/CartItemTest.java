/*
 * Drives cart items through a Host world with one connected player, placing a named cart item by
 * hand on a rail or on a non-rail block, and firing it from a dispenser at rails in several
 * positions. place() lays the floor and the block, puts the named stack in the player's hand,
 * turns the player to the given facing and interacts with the block, then returns the class_1688
 * entity standing there. aimed() checks the direction the placed cart ended up with and, for
 * storage carts, the heading they keep as well.
 */
package gg.solvenor.bettermc.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import gg.solvenor.bettermc.cart.BmStorageCartEntity;
import gg.solvenor.bettermc.registry.ModItems;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1688;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2768;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class CartItemTest {
    private static final class_2350 N = class_2350.field_11043, E = class_2350.field_11034, S = class_2350.field_11035,
            W = class_2350.field_11039;
    /**
     * JUnit 5 makes a new instance per test method by default, so each test gets its own Host and
     * player and no world state is shared between tests.
     */
    private final Host host = new Host();
    private final class_3222 player = host.server.connectPlayer("A");

    /**
     * The literal name "Digger" is stored under class_9334.field_49631; tests read it back from
     * the placed cart to show the stack's data was carried over.
     */
    private static class_1799 named(class_1792 item) {
        var stack = new class_1799(item);
        stack.set(class_9334.field_49631, class_2561.literal("Digger"));
        return stack;
    }

    /**
     * Returns the first class_1688 whose method_24515() equals pos, or null when none does; tests
     * use null to show nothing was placed.
     */
    private class_1688 cartAt(class_2338 pos) {
        return (class_1688) host.world.getEntities().stream()
                .filter(e -> e instanceof class_1688 && e.method_24515().equals(pos)).findFirst().orElse(null);
    }

    /** The player, facing `facing`, uses a named cart item on the block at (x, Y, z), a rail of the shape unless null. */
    private class_1688 place(class_1792 item, int x, class_2768 shape, class_2350 facing) {
        host.floor(x, x, 0);
        if (shape != null) host.rail(x, 0, class_2246.field_10167, shape);
        else host.world.method_8501(Host.pos(x, 0), class_2246.field_10340.method_9564());
        player.method_6122(class_1268.field_5808, named(item));
        player.method_36456(facing.method_10144());
        class_1269 result = player.interactBlock(class_1268.field_5808, Host.pos(x, 0), class_2350.field_11036);
        // The interaction must be accepted exactly when there is a rail, and the hand count drops
        // from 1 to 0 only then; on a non-rail block the item is kept.
        assertEquals(shape != null, result.isAccepted());
        assertEquals(shape != null ? 0 : 1, player.method_6047().method_7947());
        return cartAt(Host.pos(x, 0));
    }

    private static void aimed(class_1688 cart, class_2350 travel) {
        assertEquals(travel, cart.method_5755());
        // For a BmStorageCartEntity both method_5755() and currentHeading() must equal travel.
        if (cart instanceof BmStorageCartEntity machine) assertEquals(travel, machine.currentHeading());
    }

    @Test
    void aCartItemUsedOnARailPlacesItsCart() {
        var cart = place(ModItems.DRILL_MINECART, 0, class_2768.field_12674, E);
        assertEquals(ModItems.DRILL_MINECART, cart.method_31480().method_7909());
        assertEquals(0.5, cart.method_23317());
        // On a flat rail the cart sits at Host.Y + 0.0625; the ascending case below expects Host.Y
        // + 0.5625.
        assertEquals(Host.Y + 0.0625, cart.method_23318());
        assertEquals(0.5, cart.method_23321());
        assertEquals("Digger", cart.method_5476().getString());
        aimed(cart, E);
    }

    @Test
    void thePlacedCartFollowsTheRailAndOnlyARail() {
        // The facing does not alone decide the direction: on field_12674, facing W gives W but
        // facing N gives E, and a field_12665 rail faced W gives S, so the result follows the rail
        // shape.
        aimed(place(ModItems.MAGNET_MINECART, 2, class_2768.field_12674, W), W);
        aimed(place(ModItems.MAGNET_MINECART, 4, class_2768.field_12674, N), E);
        aimed(place(ModItems.TANK_MINECART, 6, class_2768.field_12665, W), S);
        aimed(place(ModItems.SMELTER_MINECART, 8, class_2768.field_12664, W), W);
        var up = place(ModItems.DRILL_MINECART, 10, class_2768.field_12670, E);
        assertEquals(Host.Y + 0.5625, up.method_23318());
        aimed(up, S);
        // Counted before the non-rail attempt so the check proves no entity at all was added, not
        // only none at that spot.
        int entities = host.world.getEntities().size();
        assertNull(place(ModItems.DRILL_MINECART, 12, null, N));
        assertEquals(entities, host.world.getEntities().size());
    }

    /** A dispenser at pos facing `facing`, holding a named cart item, gets a redstone block behind it; gives its slot. */
    private class_1263 fire(class_2338 pos, class_2350 facing) {
        // The state has class_2315.field_10918 set to facing; the block entity at pos is then cast
        // to class_1263 so slot 0 can be filled.
        host.world.method_8501(pos, class_2246.DISPENSER.method_9564().method_11657(class_2315.field_10918, facing));
        var slots = (class_1263) host.world.method_8321(pos);
        slots.method_5447(0, named(ModItems.TRACK_PLACER_MINECART));
        // The trigger block goes on the side opposite facing, via
        // method_10093(facing.method_10153()), so the dispenser fires as soon as it is set.
        host.world.method_8501(pos.method_10093(facing.method_10153()), class_2246.field_10002.method_9564());
        return slots;
    }

    @Test
    void aDispenserPlacesCartsOnTheRailAhead() {
        host.lane(1, 1, 0, class_2246.field_10167);
        // Firing east from (0, 0) must empty slot 0 and leave the cart on the rail one step east,
        // at (1, 0).
        assertTrue(fire(Host.pos(0, 0), E).method_5438(0).method_7960());
        var cart = cartAt(Host.pos(1, 0));
        assertEquals("Digger", cart.method_5476().getString());
        assertEquals(Host.Y + 0.0625, cart.method_23318());
        aimed(cart, E);

        host.lane(1, 1, 3, class_2246.field_10167);
        // The next two shots come from one block above the rail's row; the last fires with
        // field_11033 onto a rail at the same x and z and still gives a cart aimed N.
        fire(Host.pos(0, 3).method_10084(), E);
        aimed(cartAt(Host.pos(1, 3)), E);
        host.lane(0, 0, 6, class_2246.field_10167);
        fire(Host.pos(0, 6).method_10084(), class_2350.field_11033);
        aimed(cartAt(Host.pos(0, 6)), N);
    }

    @Test
    void aDispenserFacingNoRailSpitsTheItemOut() {
        // With no rail ahead the slot still ends empty, but instead of a cart there must be a
        // class_1542 entity holding TRACK_PLACER_MINECART.
        assertTrue(fire(Host.pos(0, 0), E).method_5438(0).method_7960());
        assertNull(cartAt(Host.pos(1, 0)));
        assertTrue(host.world.getEntities().stream()
                .anyMatch(e -> e instanceof class_1542 i && i.method_6983().method_31574(ModItems.TRACK_PLACER_MINECART)));
    }
}
