// Stand-in for Minecraft 1.21.1's World: blocks by position, block entities, entities, time, light.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1936 {
    private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};
    private static final class_1863 RECIPES = new class_1863();

    public final boolean field_9236;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new HashMap<>();
    private final Set<Long> lights = new HashSet<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected final List<class_3222> players = new ArrayList<>();
    private final class_5819 random = new class_5819(0L);
    private final class_5455 registryManager = new class_5455();
    protected long time, timeOfDay;
    private int depth;

    protected class_1937(boolean isClient) { field_9236 = isClient; }

    public abstract class_1928 method_8450();

    public class_5321 method_27983() { return new class_5321(class_2960.method_60655("minecraft", "overworld")); }

    @Override public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564());
    }

    @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos.method_10063()); }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); }

    /**
     * Stores the state, renews the block entity and calls onBlockAdded when the block changed; with
     * flag 1 each neighbour gets getStateForNeighborUpdate (its result kept) and then neighborUpdate.
     */
    @Override public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        long key = pos.method_10063();
        if (state.method_26215()) blocks.remove(key); else blocks.put(key, state);
        // Only TorchBlock states give light here; vanilla uses each state's luminance.
        if (state.method_26204() instanceof TorchBlock) lights.add(key); else lights.remove(key);
        class_2248 block = state.method_26204();
        if (!old.method_27852(block)) {
            blockEntities.remove(key);
            class_2586 be = block.createBlockEntity(pos, state);
            if (be != null) blockEntities.put(key, be);
            block.method_9615(state, this, pos, old, false);
        }
        // Both neighbour passes hang on flag 1 here; vanilla runs shape updates unless flag 16 is
        // set, and it also calls onStateReplaced on the old state.
        if ((flags & 1) != 0 && depth < 512) {
            depth++;
            try {
                for (class_2350 d : UPDATE_ORDER) {
                    class_2338 np = pos.method_10093(d);
                    class_2680 here = method_8320(pos), n = method_8320(np);
                    class_2680 updated = n.method_26204().method_9559(n, d.method_10153(), here, this, np, pos);
                    if (updated != n) method_8652(np, updated, 2);
                    n = method_8320(np);
                    n.method_26204().method_9612(n, this, np, here.method_26204(), pos, false);
                }
            } finally {
                depth--;
            }
        }
        return true;
    }

    /** Leaves air, spawning the block's drops as item entities when drop is true. */
    @Override public boolean method_22352(class_2338 pos, boolean drop) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        if (drop && this instanceof class_3218 server) {
            for (class_1799 s : class_2248.method_9609(state, server, pos, method_8321(pos), null, class_1799.field_8037)) {
                class_1264.method_5449(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, s);
            }
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Powered when a neighbour is a redstone block. */
    public boolean method_49803(class_2338 pos) {
        // Only a neighbouring redstone block counts; vanilla reads every emitted redstone power.
        for (class_2350 d : class_2350.values()) if (method_8320(pos.method_10093(d)).method_27852(class_2246.field_10002)) return true;
        return false;
    }

    /** Block light: the highest of 14 minus the distance to each torch, 0 at least. */
    @Override public int method_8314(class_1944 type, class_2338 pos) {
        // Sky light is fixed at 15 and block light ignores the blocks between; vanilla's light is
        // stopped by opaque blocks.
        if (type != class_1944.field_9282) return 15;
        int best = 0;
        for (long l : lights) {
            class_2338 t = class_2338.method_10092(l);
            int d = Math.abs(t.method_10263() - pos.method_10263()) + Math.abs(t.method_10264() - pos.method_10264())
                    + Math.abs(t.method_10260() - pos.method_10260());
            best = Math.max(best, 14 - d);
        }
        return best;
    }

    public long method_8510() { return time; }
    @Override public class_5819 method_8409() { return random; }
    public class_1863 method_8433() { return RECIPES; }
    public class_5455 method_30349() { return registryManager; }

    public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_3222 p) players.add(p); else entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (List<? extends class_1297> list : List.of(entities, players))
            for (class_1297 e : list)
                if (type.isInstance(e) && !e.method_31481() && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<? extends class_1657> method_18456() { return players; }

    public List<class_1297> getEntities() { return entities; }

    /** One tick: time goes on, every entity ticks and touches the blocks its box overlaps, removed ones leave. */
    public void tick() {
        time++;
        if (method_8450().method_8355(class_1928.field_19396)) timeOfDay++;
        for (class_1297 e : new ArrayList<>(entities)) {
            if (e.method_31481()) continue;
            e.method_5773();
            if (!e.method_31481()) e.checkBlockCollision();
        }
        entities.removeIf(class_1297::method_31481);
        for (class_3222 p : players) p.method_5773();
    }

    /**
     * Sounds, world events and game events do nothing here.
     */
    @Override public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}
    public void method_43128(class_1657 player, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {}
    @Override public void method_20290(int event, class_2338 pos, int data) {}
    @Override public void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter) {}
}
