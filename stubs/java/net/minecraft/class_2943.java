// Stand-in for Minecraft 1.21.1's TrackedDataHandlerRegistry.
package net.minecraft;

public final class class_2943 {
    private class_2943() {}

    public static final class_2941<Boolean> field_13323 = new class_2941<>();
}
