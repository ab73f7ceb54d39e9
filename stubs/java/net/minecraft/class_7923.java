// Stand-in for Minecraft 1.21.1's Registries. The vanilla entries are added by Bootstrap.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type");
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");
}
