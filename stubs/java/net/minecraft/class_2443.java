// Stand-in for Minecraft 1.21.1's RailBlock, the vanilla rail (curves allowed).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2443 extends class_2241 {
    public static final MapCodec<class_2443> CODEC = method_54094(class_2443::new);
    public static final class_2754<class_2768> field_11369 = class_2741.field_12507;

    public class_2443(class_4970.class_2251 settings) {
        super(false, settings);
        method_9590(method_9595().method_11664().method_11657(field_11369, class_2768.field_12665).method_11657(field_27096, false));
    }

    @Override protected MapCodec<? extends class_2241> method_53969() { return CODEC; }
    @Override public class_2769<class_2768> method_9474() { return field_11369; }
    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11369, field_27096); }

    @Override protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        return state.method_11657(field_11369, transform(state.method_11654(field_11369), rotation::rotate));
    }

    @Override protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        return state.method_11657(field_11369, transform(state.method_11654(field_11369), mirror::apply));
    }
}
