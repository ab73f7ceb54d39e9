// Stand-in for Minecraft 1.21.1's DispenserBlock: on a rising redstone signal it hands a stack of its
// 9 slots to the behaviour registered for the item.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2315 extends class_2248 {
    public static final class_2753 field_10918 = class_2741.FACING;
    public static final class_2746 TRIGGERED = class_2741.TRIGGERED;
    private static final Map<class_1792, class_2357> BEHAVIORS = new HashMap<>();
    private static final class_2357 DEFAULT = new class_2347();

    public class_2315(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10918, class_2350.field_11043).method_11657(TRIGGERED, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10918, TRIGGERED); }

    public static void method_10009(class_1935 item, class_2357 behavior) { BEHAVIORS.put(item.method_8389(), behavior); }

    @Override protected class_2586 createBlockEntity(class_2338 pos, class_2680 state) { return new class_2586.Container(9); }

    @Override protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        boolean powered = world.method_49803(pos);
        if (powered == state.method_11654(TRIGGERED)) return;
        world.method_8652(pos, state.method_11657(TRIGGERED, powered), 2);
        if (powered && world instanceof class_3218 server) dispense(server, state, pos);
    }

    /** Fires: the first non-empty slot goes to its item's behaviour, and what comes back stays in the slot. */
    public void dispense(class_3218 world, class_2680 state, class_2338 pos) {
        if (!(world.method_8321(pos) instanceof class_2586.Container inv)) return;
        for (int slot = 0; slot < inv.method_5439(); slot++) {
            class_1799 stack = inv.method_5438(slot);
            if (stack.method_7960()) continue;
            class_2357 behavior = BEHAVIORS.getOrDefault(stack.method_7909(), DEFAULT);
            inv.method_5447(slot, behavior.dispense(new class_2342(world, pos, state, inv), stack));
            return;
        }
    }
}
