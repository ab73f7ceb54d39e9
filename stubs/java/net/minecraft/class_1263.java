// Stand-in for Minecraft 1.21.1's Inventory: numbered slots of stacks.
package net.minecraft;

import java.util.List;

public interface class_1263 {
    /** The slots, a fixed-size list. */
    List<class_1799> stacks();

    default int method_5439() { return stacks().size(); }
    default class_1799 method_5438(int slot) { return stacks().get(slot); }

    default void method_5447(int slot, class_1799 stack) {
        stacks().set(slot, stack);
        method_5431();
    }

    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.split(amount);
        if (stack.method_7960()) stacks().set(slot, class_1799.field_8037);
        method_5431();
        return taken;
    }

    default int method_5444() { return 64; }
    /**
     * markDirty does nothing by default in this stub, whereas Minecraft's Inventory leaves it
     * abstract for each inventory to implement.
     */
    default void method_5431() {}
    default boolean method_5437(int slot, class_1799 stack) { return true; }
}
