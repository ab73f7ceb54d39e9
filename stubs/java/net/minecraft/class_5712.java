// Stand-in for Minecraft 1.21.1's GameEvent (nothing listens).
package net.minecraft;

/**
 * Only the entity_place event exists here, out of the many Minecraft defines.
 */
public record class_5712(String id) {
    public static final class_5712 field_28738 = new class_5712("entity_place");

    public record class_7397(class_1297 sourceEntity, class_2680 affectedState) {
        public static class_7397 method_43286(class_1297 entity, class_2680 state) { return new class_7397(entity, state); }
    }
}
