// Stand-in for Minecraft 1.21.1's EntityType: a factory and dimensions; the vanilla types the host needs.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1695> MINECART = vanilla("minecart", class_1695::new, 0.98f, 0.7f);
    public static final class_1299<class_1694> CHEST_MINECART = vanilla("chest_minecart", class_1694::new, 0.98f, 0.7f);
    public static final class_1299<class_1696> FURNACE_MINECART = vanilla("furnace_minecart", class_1696::new, 0.98f, 0.7f);
    public static final class_1299<class_1542> ITEM = vanilla("item", class_1542::new, 0.25f, 0.25f);
    public static final class_1299<class_3222> PLAYER = vanilla("player", null, 0.6f, 1.8f);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    /**
     * The spawn group is dropped in this stub, whereas Minecraft's entity type keeps it and
     * returns it from getSpawnGroup.
     */
    public class_1299(class_4049<T> factory, class_1311 group, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_4049<T> factory, float w, float h) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", name),
                new class_1299<>(factory, class_1311.field_17715, class_4048.method_18385(w, h)));
    }

    public class_4048 getDimensions() { return dimensions; }

    public T method_5883(class_1937 world) { return factory == null ? null : factory.create(this, world); }

    public class_2561 getName() { return class_2561.method_43471(class_7923.field_41177.method_10221(this).toTranslationKey("entity")); }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
