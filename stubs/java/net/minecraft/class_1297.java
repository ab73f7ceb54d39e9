// Stand-in for Minecraft 1.21.1's Entity: position, velocity, yaw, box, passengers, data tracker, NBT.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_2945 dataTracker;
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private double x, y, z;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    private boolean removed, sneaking;
    private class_2561 customName;
    protected boolean onGround;
    public boolean field_6037;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        dataTracker = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);
    protected abstract void method_5749(class_2487 nbt);
    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public class_2945 method_5841() { return dataTracker; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public void setPosition(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public float getPitch() { return pitch; }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }

    public class_238 method_5829() {
        double w = type.getDimensions().width() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + type.getDimensions().height(), z + w);
    }

    public double method_5858(class_1297 o) {
        double dx = x - o.x, dy = y - o.y, dz = z - o.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The facing of the yaw: south 0, west 90, north 180, east 270. */
    public class_2350 method_5755() { return class_2350.fromRotation(yaw); }

    public boolean method_52172() { return false; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5753() { return false; }

    public void method_31472() {
        removed = true;
        for (class_1297 p : new ArrayList<>(passengers)) p.stopRiding();
        stopRiding();
    }

    public boolean method_31481() { return removed; }
    public boolean method_5805() { return !removed; }

    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 getCustomName() { return customName; }
    public class_2561 method_5476() { return customName != null ? customName : type.getName(); }

    public class_1799 method_31480() { return class_1799.field_8037; }

    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** Damage: nothing happens to a plain entity. */
    public boolean method_5643(class_1282 source, float amount) { return false; }

    public List<class_1297> method_5685() { return Collections.unmodifiableList(passengers); }
    public boolean method_5782() { return !passengers.isEmpty(); }
    public class_1297 getVehicle() { return vehicle; }

    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }

    public boolean method_5804(class_1297 target) {
        // Unlike the game, there is no check that the target already rides this entity somewhere
        // up its own chain of vehicles.
        if (target == vehicle || target == this || !target.method_5818(this)) return false;
        stopRiding();
        vehicle = target;
        target.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    /** Ticks the entity; one far below the world is removed. */
    public void method_5773() {
        // Only the void check of the game's tick is kept, at a fixed -128. The game removes an
        // entity 64 below the world's bottom, which is -128 only when the bottom is -64.
        if (y < -128) method_31472();
    }

    /** Every block the box overlaps gets onEntityCollision. */
    public void checkBlockCollision() {
        class_238 box = method_5829();
        for (int bx = (int) Math.floor(box.minX + 1e-7); bx <= (int) Math.floor(box.maxX - 1e-7); bx++)
            for (int by = (int) Math.floor(box.minY + 1e-7); by <= (int) Math.floor(box.maxY - 1e-7); by++)
                for (int bz = (int) Math.floor(box.minZ + 1e-7); bz <= (int) Math.floor(box.maxZ - 1e-7); bz++) {
                    if (removed) return;
                    class_2338 pos = new class_2338(bx, by, bz);
                    class_2680 state = world.method_8320(pos);
                    state.method_26204().method_9548(state, world, pos, this);
                }
    }

    /**
     * Moves by the velocity: falls onto the top of a solid block below, and stops an axis whose
     * leading edge would enter a solid block.
     */
    protected void move(class_243 v) {
        // This is far simpler than the game's shape-based collision. It tests only the block at
        // the new feet position and one block past each leading horizontal edge, and uses the
        // block's own solid flag.
        double nx = x, ny = y + v.field_1351, nz = z, vx = v.field_1352, vy = v.field_1351, vz = v.field_1350;
        onGround = false;
        class_2338 below = class_2338.ofFloored(x, ny, z);
        if (vy <= 0 && solid(below)) {
            ny = below.method_10264() + 1;
            vy = 0;
            onGround = true;
        }
        double hw = type.getDimensions().width() / 2.0;
        if (vx != 0 && !solid(class_2338.ofFloored(x + vx + Math.signum(vx) * hw, ny, z))) nx += vx; else vx = 0;
        if (vz != 0 && !solid(class_2338.ofFloored(nx, ny, z + vz + Math.signum(vz) * hw))) nz += vz; else vz = 0;
        setPosition(nx, ny, nz);
        velocity = new class_243(vx, vy, vz);
    }

    private boolean solid(class_2338 pos) { return world.method_8320(pos).method_26204().isSolid(); }

    /** Saves the entity: position, motion, yaw, custom name, then its own data. */
    public class_2487 method_5647(class_2487 nbt) {
        // The game saves Pos, Motion and Rotation lists and the name as serialized text. Here each
        // value has its own key, the name is plain text, and pitch is not saved.
        nbt.putDouble("X", x); nbt.putDouble("Y", y); nbt.putDouble("Z", z);
        nbt.putDouble("VX", velocity.field_1352); nbt.putDouble("VY", velocity.field_1351); nbt.putDouble("VZ", velocity.field_1350);
        nbt.putDouble("Yaw", yaw);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        setPosition(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        velocity = new class_243(nbt.getDouble("VX"), nbt.getDouble("VY"), nbt.getDouble("VZ"));
        yaw = (float) nbt.getDouble("Yaw");
        if (nbt.method_10545("CustomName")) customName = class_2561.literal(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }
}
