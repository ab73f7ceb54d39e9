/*
 * Tests the mod's rail blocks on a live server world that Host builds. Each test lays a stone
 * floor and then puts rails down in one of two ways: Host.rail sets a chosen shape directly, while
 * place() uses a connected player's block interaction and so goes through normal placement. The
 * test then reads states back at height Host.Y. at() and shape() read the block at (x, Y, z), and
 * shape() takes the shape property from whichever rail block is there. A new test instance gets
 * its own Host and player from the field initialisers.
 */
package gg.solvenor.bettermc.block;

import static gg.solvenor.bettermc.registry.ModBlocks.*;
import static net.minecraft.class_2768.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.solvenor.bettermc.Host;
import java.util.List;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2241;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2415;
import net.minecraft.class_2443;
import net.minecraft.class_2470;
import net.minecraft.class_2680;
import net.minecraft.class_2768;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class RailRulesTest {
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_2248 RAIL = class_2246.field_10167;
    private final Host host = new Host();
    /**
     * One player per test instance, named A. use() turns this player and fills its main hand
     * before every interaction.
     */
    private final class_3222 player = host.server.connectPlayer("A");

    private class_2680 at(int x, int z) { return host.world.method_8320(Host.pos(x, z)); }

    /**
     * Asks the block there for its own shape property instead of sharing one property object
     * across rail kinds. The cast throws if the block is not a class_2241.
     */
    private class_2768 shape(int x, int z) { return at(x, z).method_11654(((class_2241) at(x, z).method_26204()).method_9474()); }

    private class_1269 use(class_1799 held, class_2338 pos, class_2350 side) {
        // A fixed yaw of 270 on every call means placement sees the same player facing each time.
        player.method_36456(270);
        player.method_6122(MAIN, held);
        return player.interactBlock(MAIN, pos, side);
    }

    /**
     * Clicks the top face of the block below (x, Y, z), so the new block lands at height Y through
     * the same path a player's placement takes.
     */
    private void place(class_2248 block, int x, int z) { use(new class_1799(block), Host.pos(x, z).method_10074(), class_2350.field_11036); }

    /** Places center, then side rails to its north and east; the three shapes. */
    private List<class_2768> join(class_2248 center, class_2248 side, int x) {
        // Floor under x and x+1 on row 0 and under x on row -1 gives the centre one neighbour to
        // the north (z-1) and one to the east (x+1).
        host.floor(x, x + 1, 0).floor(x, x, -1);
        place(center, x, 0);
        place(side, x, -1);
        place(side, x + 1, 0);
        // The result is ordered centre, north side, east side.
        return List.of(shape(x, 0), shape(x, -1), shape(x + 1, 0));
    }

    @Test
    void straightRailsArePoweredByARedstoneBlockBeside() {
        int x = 0;
        // Each rail kind gets its own column, and columns are two apart in x.
        for (class_2248 rail : List.of(BRAKE_RAIL, HOLDING_RAIL, LOADER_RAIL, UNLOADER_RAIL)) {
            host.floor(x, x, 0).floor(x, x, 2);
            // The rail at z=0 exists before the block at z=1 is set, while the rail at z=2 is
            // placed after it. The middle block must therefore power an existing rail and also a
            // newly placed one.
            host.rail(x, 0, rail, field_12665);
            assertFalse(at(x, 0).method_11654(BmStraightRailBlock.POWERED));
            host.world.method_8501(Host.pos(x, 1), class_2246.field_10002.method_9564());
            place(rail, x, 2);
            assertTrue(at(x, 0).method_11654(BmStraightRailBlock.POWERED), rail.toString());
            assertTrue(at(x, 2).method_11654(BmStraightRailBlock.POWERED), rail.toString());
            // Replacing the middle block must turn both rails off again.
            host.world.method_8501(Host.pos(x, 1), class_2246.field_10124.method_9564());
            assertFalse(at(x, 0).method_11654(BmStraightRailBlock.POWERED), rail.toString());
            assertFalse(at(x, 2).method_11654(BmStraightRailBlock.POWERED), rail.toString());
            x += 2;
        }
    }

    @Test
    void reinforcedRailStaysWithoutSupport() {
        host.floor(0, 2, 0);
        host.rail(0, 0, REINFORCED_RAIL, field_12665);
        host.rail(2, 0, RAIL, field_12665);
        // Removes the floor under both rails. REINFORCED_RAIL must stay, RAIL must go, and exactly
        // one item entity is left in the world.
        host.world.method_22352(Host.pos(0, 0).method_10074(), false);
        host.world.method_22352(Host.pos(2, 0).method_10074(), false);
        assertTrue(at(0, 0).method_27852(REINFORCED_RAIL));
        assertTrue(at(2, 0).method_26215());
        assertEquals(List.of(class_1802.field_8129),
                host.world.getEntities().stream().map(e -> ((class_1542) e).method_6983().method_7909()).toList());

        // Using the rail item on the east face of a lone stone block at x=5 must put
        // REINFORCED_RAIL at x=6, with nothing under it.
        host.world.method_8501(Host.pos(5, 0), class_2246.field_10340.method_9564());
        assertTrue(use(new class_1799(REINFORCED_RAIL), Host.pos(5, 0), class_2350.field_11034).isAccepted());
        assertTrue(at(6, 0).method_27852(REINFORCED_RAIL));
    }

    @Test
    void lockedRailKeepsItsShapeUntilUsedWithAnEmptyHand() {
        // Baseline: plain rails join, so the centre becomes field_12663 and the sides take
        // field_12665 and field_12674.
        assertEquals(List.of(field_12663, field_12665, field_12674), join(RAIL, RAIL, 0));
        // LOCKED_RAIL placed first keeps field_12674 even after both neighbours are placed next to
        // it.
        assertEquals(field_12674, join(LOCKED_RAIL, RAIL, 3).get(0));
        // Here the north rail already exists when LOCKED_RAIL is placed, and the locked rail still
        // comes out field_12674.
        host.floor(6, 6, 0).floor(6, 6, -1).rail(6, -1, RAIL, field_12665);
        place(LOCKED_RAIL, 6, 0);
        assertEquals(field_12674, shape(6, 0));
        assertEquals(field_12674, at(3, 0).method_11654(LockedRailBlock.LOCKED_SHAPE));

        // An empty hand (field_8037) advances both the shape and LOCKED_SHAPE by RailShapes.next,
        // so the two stay equal.
        assertTrue(use(class_1799.field_8037, Host.pos(3, 0), class_2350.field_11036).isAccepted());
        class_2768 next = RailShapes.next(field_12674);
        assertEquals(List.of(next, next), List.of(shape(3, 0), at(3, 0).method_11654(LockedRailBlock.LOCKED_SHAPE)));

        class_2680 before = at(3, 0);
        // Using the rail with an item in hand returns field_5811 and leaves the whole state
        // unchanged.
        assertEquals(class_1269.field_5811, use(new class_1799(class_1802.field_8477), Host.pos(3, 0), class_2350.field_11036));
        assertEquals(before, at(3, 0));

        // Unlike REINFORCED_RAIL, the locked rail does not survive losing its floor.
        host.world.method_22352(Host.pos(3, 0).method_10074(), false);
        assertTrue(at(3, 0).method_26215());

        host.floor(9, 9, 0).floor(9, 9, -1);
        // A LOCKED_RAIL state rotated by field_11463 is set directly. A RAIL placed to its north
        // afterwards does not change it, and it reads field_12674.
        host.world.method_8501(Host.pos(9, 0), LOCKED_RAIL.method_9564().method_26186(class_2470.field_11463));
        place(RAIL, 9, -1);
        assertEquals(field_12674, shape(9, 0));
    }

    @Test
    void woodenRailJoinsLikeAVanillaRail() {
        assertEquals(List.of(field_12663, field_12665, field_12674), join(WOODEN_RAIL, WOODEN_RAIL, 0));
    }

    @Test
    void rotationAndMirroringFollowRailShapes() {
        // Every rail block and every shape it allows must rotate and mirror as RailShapes says and
        // as RAIL's own state does under class_2443.field_11369. Mirroring twice and four
        // rotations by cw must each give back the start.
        class_2470 cw = class_2470.field_11463;
        for (class_2248 block : RAILS) {
            var prop = ((class_2241) block).method_9474();
            for (class_2768 shape : prop.getValues()) {
                class_2680 s = block.method_9564().method_11657(prop, shape);
                class_2680 v = RAIL.method_9564().method_11657(class_2443.field_11369, shape);
                String why = block + " " + shape;
                for (class_2470 r : class_2470.values()) {
                    class_2768 got = s.method_26186(r).method_11654(prop);
                    assertEquals(RailShapes.rotate(shape, r), got, why);
                    assertEquals(v.method_26186(r).method_11654(class_2443.field_11369), got, why);
                }
                for (class_2415 m : class_2415.values()) {
                    class_2768 got = s.method_26185(m).method_11654(prop);
                    assertEquals(RailShapes.mirror(shape, m), got, why);
                    assertEquals(v.method_26185(m).method_11654(class_2443.field_11369), got, why);
                    assertEquals(s, s.method_26185(m).method_26185(m), why);
                }
                assertEquals(s, s.method_26186(cw).method_26186(cw).method_26186(cw).method_26186(cw), why);
            }
        }
    }
}
