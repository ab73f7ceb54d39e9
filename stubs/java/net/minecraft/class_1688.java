// Stand-in for Minecraft 1.21.1's AbstractMinecartEntity: rolls along rails, capped at getMaxSpeed.
package net.minecraft;

public abstract class class_1688 extends class_1297 {
    protected class_1688(class_1299<?> type, class_1937 world) { super(type, world); }

    protected class_1688(class_1299<?> type, class_1937 world, double x, double y, double z) {
        this(type, world);
        setPosition(x, y, z);
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}

    public abstract class_1689 method_7518();

    protected abstract class_1792 method_7557();

    public class_2680 method_7517() { return class_2246.field_10124.method_9564(); }

    public int method_7526() { return 6; }

    /**
     * Fixed; vanilla drops it to 0.2 in water.
     */
    protected double method_7504() { return 0.4; }

    /** The facing of the yaw turned clockwise: a cart's yaw runs across its travel. */
    @Override public class_2350 method_5755() { return super.method_5755().rotateYClockwise(); }

    @Override public boolean method_52172() { return railPos() != null; }

    /** The rail at the cart's block or the one below, or null. */
    private class_2338 railPos() {
        class_2338 pos = method_24515();
        if (method_37908().method_8320(pos).method_26164(class_3481.field_15463)) return pos;
        pos = pos.method_10074();
        return method_37908().method_8320(pos).method_26164(class_3481.field_15463) ? pos : null;
    }

    /**
     * One hit breaks the cart; vanilla sums the damage and breaks the cart past 40, or at once for
     * a creative player.
     */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_31481() || method_37908().field_9236) return false;
        method_7516(source);
        return true;
    }

    /** Kills the cart and drops its item when entity drops are on. */
    protected void method_7516(class_1282 source) {
        method_31472();
        if (!method_37908().method_8450().method_8355(class_1928.field_19393)) return;
        class_1799 stack = new class_1799(method_7557());
        if (getCustomName() != null) stack.set(class_9334.field_49631, getCustomName());
        class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), stack);
    }

    /**
     * Rails count as flat: there are no slopes, powered rails, pushing or vertical speed on a
     * rail, unlike vanilla.
     */
    @Override public void method_5773() {
        super.method_5773();
        if (method_31481() || method_37908().field_9236) return;
        class_2338 rail = railPos();
        class_243 v = method_18798();
        if (rail == null) {
            move(capped(v.method_1031(0, -0.04, 0)));
            if (onGround) method_18800(method_18798().field_1352 * 0.5, 0, method_18798().field_1350 * 0.5);
            return;
        }
        class_2680 state = method_37908().method_8320(rail);
        class_2768 shape = state.method_26204() instanceof class_2241 r ? state.method_11654(r.method_9474()) : class_2768.field_12665;
        double speed = v.method_37267();
        class_2350 go = null;
        if (speed > 1.0E-6) {
            class_2350 dir = Math.abs(v.field_1352) >= Math.abs(v.field_1350)
                    ? (v.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039)
                    : (v.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043);
            if (shape.links(dir)) go = dir;
            else if (shape.isCurve() && shape.links(dir.method_10153())) go = shape.other(dir.method_10153());
        }
        if (go == null) {
            v = class_243.ZERO;
        } else {
            v = new class_243(go.method_10148() * speed, 0, go.method_10165() * speed);
            if (go.method_10148() != 0) setPosition(method_23317(), method_23318(), rail.method_10260() + 0.5);
            else setPosition(rail.method_10263() + 0.5, method_23318(), method_23321());
        }
        v = capped(v.method_1021(method_5782() ? 0.997 : 0.96));
        move(v);
    }

    /** The velocity with its horizontal speed held to getMaxSpeed. */
    private class_243 capped(class_243 v) {
        double max = method_7504(), h = v.method_37267();
        return h > max ? new class_243(v.field_1352 * max / h, v.field_1351, v.field_1350 * max / h) : v;
    }

    /**
     * Vanilla also has TNT, hopper, spawner and command block carts.
     */
    public enum class_1689 { field_7674, field_7678, FURNACE }
}
