package gg.solvenor.bettermc.cart;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1693;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Shared base for the BetterMC storage carts: a 27-slot chest menu, the
 *  pick stack from the cart's own item, and a latched travel direction. */
public abstract class BmStorageCartEntity extends class_1693 {
    /** Latched travel direction: taken from the cart's motion the first time
     *  it is needed, then kept until changed explicitly. */
    private class_2350 latched;

    protected BmStorageCartEntity(class_1299<?> type, class_1937 world) { super(type, world); }

    protected BmStorageCartEntity(class_1299<?> type, double x, double y, double z, class_1937 world) {
        super(type, x, y, z, world);
    }

    /**
     * Fixed at 27 to match the chest menu built in method_17357.
     */
    @Override public int method_5439() { return 27; }
    @Override public class_1689 method_7518() { return class_1689.field_7678; }

    @Override
    public class_1703 method_17357(int syncId, class_1661 playerInventory) {
        return class_1707.method_19245(syncId, playerInventory, this);
    }

    @Override
    public class_1799 method_31480() { return new class_1799(method_7557()); }

    /** The way this cart is travelling, latched on first use. */
    protected class_2350 heading() {
        // Latches on the first query. A cart that is still at that moment latches its facing and
        // keeps it after it starts moving.
        if (latched == null) latched = Carts.heading(this);
        return latched;
    }

    /** The latched direction, or null if none has been set yet. */
    public class_2350 currentHeading() { return latched; }

    /** Sets the direction the cart travels from now on; null and vertical
     *  directions are ignored. */
    public void setHeading(class_2350 dir) {
        // Keeps latched horizontal, so heading() never returns a vertical direction once set.
        if (dir != null && dir.method_10166().method_10179()) latched = dir;
    }

    /** Sneak-use with an empty hand reverses the latched heading and tells
     *  the player the new one. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Only a sneak with an empty hand reverses; any other use goes to the base handler.
        if (player.method_5715() && player.method_5998(hand).method_7960()) {
            if (!method_37908().field_9236) {
                // heading() latches first if nothing is set yet, so the first reversal flips the
                // direction derived at that moment.
                var dir = heading().method_10153();
                latched = dir;
                player.method_7353(class_2561.method_43469("bettermc.machine.heading",
                        class_2561.method_43471("bettermc.heading." + dir.method_15434())), true);
                method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                        class_3417.field_14962, class_3419.field_15245, 0.4f, 0.8f);
            }
            return class_1269.method_29236(method_37908().field_9236);
        }
        return super.method_5688(player, hand);
    }

    /** While on rails, pushes the cart toward its heading by at most 0.01
     *  per call until its horizontal speed reaches maxSpeed. */
    protected void selfPropel(double maxSpeed) {
        if (!method_52172()) return;
        var v = method_18798();
        // Only x and z count, so vertical speed never limits the push.
        double speed = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        if (speed >= maxSpeed) return;
        var dir = heading();
        // The push never exceeds the remaining gap, e.g. speed 0.195 with max 0.2 gives a step of
        // 0.005, not 0.01.
        double step = Math.min(0.01, maxSpeed - speed);
        method_18799(v.method_1031(dir.method_10148() * step, 0, dir.method_10165() * step));
    }

    /** True while the cart has more than negligible horizontal speed. */
    protected boolean isRolling() {
        // 9.0e-6 is 0.003 squared, the same figure as Carts.MOVING.
        return method_18798().method_37268() > 9.0e-6;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Written only once latched, so a cart that never chose a heading reloads unlatched and
        // derives it again.
        if (latched != null) nbt.method_10582("Heading", latched.method_15434());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Heading")) {
            var dir = class_2350.method_10168(nbt.method_10558("Heading"));
            // Loaded values get the same horizontal-only rule as setHeading; a name that resolves
            // to null leaves the heading unlatched.
            if (dir != null && dir.method_10166().method_10179()) latched = dir;
        }
    }
}
