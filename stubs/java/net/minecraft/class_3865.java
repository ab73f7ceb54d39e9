// Stand-in for Minecraft 1.21.1's FurnaceBlock, with its LIT property.
package net.minecraft;

/**
 * Lacks the facing property that FurnaceBlock has.
 */
public class class_3865 extends class_2248 {
    public static final class_2746 field_11105 = class_2741.LIT;

    public class_3865(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11105, false));
    }

    @Override protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11105); }
}
