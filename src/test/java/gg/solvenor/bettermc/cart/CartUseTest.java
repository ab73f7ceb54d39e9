/*
 * Tests the player interactions of the mod's minecarts. It covers the menus of the crafter, anvil,
 * ender and storage carts, the tank cart's bucket exchange and saved level, and the bed cart's
 * spawn setting and seat. Carts are spawned through their entity type at a chosen position.
 * Players join through the server and act by putting an item in the main hand and calling
 * interact. What a player was last told is read from its message list, both as a translation key
 * and as English text.
 */
package gg.solvenor.bettermc.cart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import gg.solvenor.bettermc.registry.ModBlocks;
import gg.solvenor.bettermc.registry.ModEntities;
import gg.solvenor.bettermc.registry.ModItems;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1706;
import net.minecraft.class_1707;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;

class CartUseTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_1792 WATER = class_1802.field_8705, LAVA = class_1802.field_8187, BUCKET = class_1802.field_8550;
    private final Host host = new Host();

    private <T extends class_1297> T spawn(class_1299<T> type, double x, double y, double z) {
        T cart = type.method_5883(host.world);
        cart.setPosition(x, y, z);
        host.world.method_8649(cart);
        return cart;
    }

    /**
     * Takes the newest message and casts it so both its key and its text can be read. It throws
     * when the player has no messages.
     */
    private static class_5250 last(class_1657 p) { return (class_5250) p.messages.get(p.messages.size() - 1); }

    /** Sets the main hand to one of the item (none when null), uses the cart and gives what the player was told. */
    private static String use(class_1657 p, class_1297 cart, class_1792 item) {
        // A null item means an empty hand, which the tank tests use to read the contents without
        // changing them.
        p.method_6122(MAIN, item == null ? class_1799.field_8037 : new class_1799(item));
        p.interact(cart, MAIN);
        return last(p).getString();
    }

    /**
     * Sneaking use returns field_5811 and opens nothing; a normal use opens the given menu type.
     * The menu stays valid at exactly 8 blocks from the cart (z 10.5 against 2.5), stops at 10.6,
     * is valid again up close, and stops once the cart takes damage from method_5643.
     */
    private void opensMenuWhileAliveAndNear(class_1299<?> type, Class<? extends class_1703> menu) {
        class_1297 cart = spawn(type, 0.5, 64, 2.5);
        class_3222 p = host.server.connectPlayer("A");
        p.setSneaking(true);
        assertEquals(class_1269.field_5811, p.interact(cart, MAIN));
        assertNull(p.currentScreenHandler);
        p.setSneaking(false);
        p.interact(cart, MAIN);
        class_1703 open = assertInstanceOf(menu, p.currentScreenHandler);
        p.setPosition(0.5, 64, 10.5);
        assertTrue(open.method_7597(p));
        p.setPosition(0.5, 64, 10.6);
        assertFalse(open.method_7597(p));
        p.setPosition(0.5, 64, 0.5);
        assertTrue(open.method_7597(p));
        cart.method_5643(new class_1282(null), 1);
        assertFalse(open.method_7597(p));
    }

    @Test
    void crafterCartOpensACraftingMenu() {
        opensMenuWhileAliveAndNear(ModEntities.CRAFTER_MINECART, class_1714.class);
    }

    @Test
    void anvilCartOpensAnAnvilMenuAndRollsAtMost03() {
        opensMenuWhileAliveAndNear(ModEntities.ANVIL_MINECART, class_1706.class);
        // This anvil cart starts at 0.8 on HIGH_SPEED_RAIL, yet after five ticks it covers exactly
        // 0.3 per tick.
        host.lane(0, 40, 0, ModBlocks.HIGH_SPEED_RAIL);
        var cart = spawn(ModEntities.ANVIL_MINECART, 0.5, Host.Y, 0.5);
        cart.method_18800(0.8, 0, 0);
        host.tick(5);
        double x = cart.method_23317();
        host.tick(1);
        assertEquals(0.3, cart.method_23317() - x, 1e-9);
    }

    @Test
    void enderCartShowsEachPlayerTheirOwnEnderChest() {
        var cart = spawn(ModEntities.ENDER_MINECART, 0.5, 64, 2.5);
        // Two players each put a different item in slot 0 of their own method_7274 inventory. Each
        // sees only their own item through the same cart.
        for (var item : List.of(class_1802.field_8477, class_1802.field_8620)) {
            class_3222 p = host.server.connectPlayer(item == class_1802.field_8477 ? "A" : "B");
            p.method_7274().method_5447(0, new class_1799(item));
            p.interact(cart, MAIN);
            assertEquals(item, ((class_1707) p.currentScreenHandler).getInventory().method_5438(0).method_7909());
        }
    }

    @Test
    void tankCartTakesAndGivesOneBucketOfOneFluid() {
        var cart = spawn(ModEntities.TANK_MINECART, 0.5, 64, 2.5);
        class_3222 p = host.server.connectPlayer("A");
        // An empty tank answers an empty hand with the key bettermc.tank.empty.
        assertEquals("The tank is empty", use(p, cart, null));
        assertEquals("bettermc.tank.empty", last(p).getKey());
        // In survival a water bucket fills 1 of 8 and leaves an empty BUCKET in hand.
        assertEquals("Tank: Water 1/8", use(p, cart, WATER));
        assertEquals(BUCKET, p.method_6047().method_7909());
        // A lava bucket offered to a water tank is refused: it stays in hand and method_5753 stays
        // false.
        use(p, cart, LAVA);
        assertEquals(LAVA, p.method_6047().method_7909());
        assertFalse(cart.method_5753());

        // In creative the water bucket stays in hand while the tank still rises, and the inventory
        // then holds an empty BUCKET.
        p.method_7336(class_1934.CREATIVE);
        use(p, cart, WATER);
        assertEquals(WATER, p.method_6047().method_7909());
        assertTrue(p.method_31548().method_7379(new class_1799(BUCKET)));
        assertEquals("Tank: Water 3/8", use(p, cart, WATER));
        assertEquals("Tank: Water 3/8", use(p, cart, null));
        assertEquals("bettermc.tank.contents", last(p).getKey());
        // 3 plus six fills would be 9, so the level stops at the maximum of 8.
        for (int i = 0; i < 6; i++) use(p, cart, WATER);
        assertEquals("Tank: Water 8/8", last(p).getString());

        // Back in survival with 2 buckets, one use draws one water: the stack drops to 1, a water
        // bucket goes to the inventory, and the tank reads 7/8.
        p.method_7336(class_1934.SURVIVAL);
        p.method_6122(MAIN, new class_1799(BUCKET, 2));
        p.interact(cart, MAIN);
        assertEquals(1, p.method_6047().method_7947());
        assertTrue(p.method_31548().method_7379(new class_1799(WATER)));
        assertEquals("Tank: Water 7/8", last(p).getString());
        // Seven more single-bucket draws empty the tank, and the last one leaves WATER in hand.
        for (int i = 0; i < 7; i++) use(p, cart, BUCKET);
        assertEquals("The tank is empty", last(p).getString());
        assertEquals(WATER, p.method_6047().method_7909());
        // Drawing from an empty tank leaves the bucket empty. The empty tank then takes lava, and
        // method_5753 turns true.
        use(p, cart, BUCKET);
        assertEquals(BUCKET, p.method_6047().method_7909());
        assertEquals("Tank: Lava 1/8", use(p, cart, LAVA));
        assertTrue(cart.method_5753());
    }

    /**
     * Builds a tank from raw saved data, Level as an int and Fluid as a byte, so tests can load
     * values that interaction never produces.
     */
    private TankMinecartEntity tank(int level, int fluid) {
        var nbt = new class_2487();
        nbt.method_10569("Level", level);
        nbt.method_10567("Fluid", (byte) fluid);
        var cart = spawn(ModEntities.TANK_MINECART, 0.5, 64, 2.5);
        cart.method_5651(nbt);
        return cart;
    }

    @Test
    void aKilledTankDropsItsBucketsOnlyWithEntityDrops() {
        for (boolean drops : new boolean[] {false, true}) {
            // Sets the game rule field_19393 to the loop's value before each kill. Fluid code 2
            // with level 3 must drop three lava buckets with the rule on and none with it off.
            host.world.method_8450().method_20746(class_1928.field_19393).method_20758(drops, host.server);
            tank(3, 2).method_5643(new class_1282(null), 1);
            assertEquals(drops ? 3 : 0, host.world.getEntities().stream()
                    .filter(e -> e instanceof class_1542 i && i.method_6983().method_31574(LAVA)).count());
        }
    }

    @Test
    void tankLevelAndFluidSurviveASaveAndLoadClampedAndConsistent() {
        class_3222 p = host.server.connectPlayer("A");
        var filled = spawn(ModEntities.TANK_MINECART, 0.5, 64, 2.5);
        use(p, filled, LAVA);
        use(p, filled, LAVA);
        var loaded = spawn(ModEntities.TANK_MINECART, 0.5, 64, 2.5);
        // A new cart loads the saved data of a tank filled twice with lava and reports Lava 2/8
        // with method_5753 true.
        loaded.method_5651(filled.method_5647(new class_2487()));
        assertEquals("Tank: Lava 2/8", use(p, loaded, null));
        assertTrue(loaded.method_5753());
        // Out-of-range data: level 12 reads as 8 with fluid 1 as water, fluid 9 reads as lava, and
        // fluid 0 with level 5 reads as empty.
        assertEquals("Tank: Water 8/8", use(p, tank(12, 1), null));
        assertEquals("Tank: Lava 2/8", use(p, tank(2, 9), null));
        assertEquals("The tank is empty", use(p, tank(5, 0), null));
        var dry = tank(0, 2);
        assertEquals("The tank is empty", use(p, dry, null));
        // Level 0 with fluid 2 reads as empty, method_5753 stays false, and the tank then accepts
        // water.
        assertFalse(dry.method_5753());
        assertEquals("Tank: Water 1/8", use(p, dry, WATER));
    }

    @Test
    void bedCartSetsTheSpawnOnSneakUseAndSeatsOnePlayer() {
        var cart = spawn(ModEntities.BED_MINECART, 3.5, 64, 2.5);
        class_3222 a = host.server.connectPlayer("A"), b = host.server.connectPlayer("B");
        // Sneak use at (3.5, 64, 2.5) sets A's spawn to block (3, 64, 2), replies with
        // bettermc.bed.spawn_set and does not seat A.
        a.setSneaking(true);
        a.interact(cart, MAIN);
        assertEquals(new class_2338(3, 64, 2), a.getSpawnPointPosition());
        assertEquals("bettermc.bed.spawn_set", last(a).getKey());
        assertNull(a.getVehicle());
        // A normal use seats A. B's use then returns field_5811, method_5804 is false, and A is
        // the only passenger.
        a.setSneaking(false);
        a.interact(cart, MAIN);
        assertSame(cart, a.getVehicle());
        assertEquals(class_1269.field_5811, b.interact(cart, MAIN));
        assertFalse(b.method_5804(cart));
        assertEquals(List.of(a), cart.method_5685());
    }

    @Test
    void storageCartsOpenTheirChestAndTurnBackOnSneakUse() {
        class_3222 p = host.server.connectPlayer("A");
        // Loops over the first five entries of ModEntities.ALL. The item from each cart's
        // method_31480 must be the matching entry in ModItems.CARTS.
        for (int i = 0; i < 5; i++) {
            var cart = (BmStorageCartEntity) spawn(ModEntities.ALL[i], 0.5, 64, 2.5);
            assertEquals(ModItems.CARTS[i], cart.method_31480().method_7909());
            // A normal use opens a class_1707 whose inventory is the cart itself, with 27 slots.
            p.setSneaking(false);
            p.interact(cart, MAIN);
            var menu = assertInstanceOf(class_1707.class, p.currentScreenHandler);
            assertSame(cart, menu.getInventory());
            assertEquals(27, menu.getInventory().method_5439());

            // Yaw 90 turns the heading to South on sneak use, reported with the key
            // bettermc.machine.heading.
            cart.method_36456(90);
            p.setSneaking(true);
            p.interact(cart, MAIN);
            assertEquals(class_2350.field_11035, cart.currentHeading());
            assertEquals("Heading South", last(p).getString());
            assertEquals("bettermc.machine.heading", last(p).getKey());
            // Still sneaking but holding field_8713, the use opens the chest and leaves the
            // heading alone. The screen handler is cleared first so the assertion sees a fresh
            // menu.
            p.method_6122(MAIN, new class_1799(class_1802.field_8713));
            p.currentScreenHandler = null;
            p.interact(cart, MAIN);
            assertSame(cart, ((class_1707) p.currentScreenHandler).getInventory());
            assertEquals(class_2350.field_11035, cart.currentHeading());
            p.method_6122(MAIN, class_1799.field_8037);

            // The heading is written to saved data and read back by a new cart.
            var loaded = (BmStorageCartEntity) ModEntities.ALL[i].method_5883(host.world);
            loaded.method_5651(cart.method_5647(new class_2487()));
            assertEquals(class_2350.field_11035, loaded.currentHeading());
        }
    }
}
