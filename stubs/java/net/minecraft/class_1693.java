// Stand-in for Minecraft 1.21.1's StorageMinecartEntity: a cart that is an inventory with a menu.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_1693 extends class_1688 implements class_1263, class_3908 {
    private final List<class_1799> stacks = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    protected class_1693(class_1299<?> type, class_1937 world) { super(type, world); }

    protected class_1693(class_1299<?> type, double x, double y, double z, class_1937 world) { super(type, world, x, y, z); }

    @Override public List<class_1799> stacks() { return stacks; }
    @Override public abstract int method_5439();

    protected abstract class_1703 method_17357(int syncId, class_1661 playerInventory);

    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return method_17357(syncId, playerInventory);
    }

    @Override public class_2561 getDisplayName() { return method_5476(); }

    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_37908().field_9236) player.method_17355(this);
        return class_1269.method_29236(method_37908().field_9236);
    }

    @Override protected void method_7516(class_1282 source) {
        super.method_7516(source);
        if (!method_37908().method_8450().method_8355(class_1928.field_19393)) return;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (!s.method_7960()) class_1264.method_5449(method_37908(), method_23317(), method_23318(), method_23321(), s);
        }
        Collections.fill(stacks, class_1799.field_8037);
    }

    /**
     * Saved as a compound keyed by slot number; vanilla writes an Items list whose stacks carry a
     * Slot byte.
     */
    @Override protected void method_5652(class_2487 nbt) {
        class_2487 items = new class_2487();
        for (int i = 0; i < method_5439(); i++) {
            if (!method_5438(i).method_7960()) items.put(String.valueOf(i), method_5438(i).toNbt());
        }
        nbt.put("Items", items);
    }

    @Override protected void method_5749(class_2487 nbt) {
        Collections.fill(stacks, class_1799.field_8037);
        class_2487 items = nbt.getCompound("Items");
        for (String key : items.getKeys()) stacks.set(Integer.parseInt(key), class_1799.fromNbt(items.getCompound(key)));
    }
}
