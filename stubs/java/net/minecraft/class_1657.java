// Stand-in for Minecraft 1.21.1's PlayerEntity: hands, inventory, abilities, ender chest, menus, messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import org.slf4j.LoggerFactory;

public abstract class class_1657 extends class_1297 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661();
    private final class_1656 abilities = new class_1656();
    private final class_1730 enderChest = new class_1730();
    public final List<class_2561> messages = new ArrayList<>();
    public class_1703 currentScreenHandler;
    private int nextSyncId;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public class_1730 method_7274() { return enderChest; }

    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFFHAND);
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFFHAND, stack);
    }

    /** The factory's menu becomes the player's current menu. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        // Sync ids only increase in this stub, whereas Minecraft's server player cycles them
        // through 1 to 100.
        currentScreenHandler = factory.createMenu(++nextSyncId, inventory, this);
        return currentScreenHandler == null ? OptionalInt.empty() : OptionalInt.of(nextSyncId);
    }

    /**
     * throwRandomly is ignored and the item gets no throw motion in this stub, whereas Minecraft
     * spawns it near eye height with a velocity.
     */
    public class_1542 method_7328(class_1799 stack, boolean throwRandomly) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.2, method_23321(), stack);
        item.method_6982(40);
        method_37908().method_8649(item);
        return item;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
        LoggerFactory.getLogger("player").info("[{}] {}", profile.getName(), message.getString());
    }

    public void method_7355() {}

    /** Uses the entity with the hand: the entity's interact. */
    public class_1269 interact(class_1297 entity, class_1268 hand) { return entity.method_5688(this, hand); }

    /** Uses the hand on a block side: the block's onUse unless sneaking, then the held item's useOnBlock. */
    public class_1269 interactBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        class_1937 world = method_37908();
        class_3965 hit = new class_3965(pos, side);
        // Sneaking skips the block in this stub even with both hands empty, whereas Minecraft
        // still uses the block when both hands are empty.
        if (!method_5715()) {
            class_2680 state = world.method_8320(pos);
            class_1269 used = state.method_26204().method_55766(state, world, pos, this, hit);
            if (used.isAccepted()) return used;
        }
        class_1799 stack = method_5998(hand);
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7884(new class_1838(this, hand, hit));
    }

    @Override public void method_5773() {
        if (getVehicle() != null) setPosition(getVehicle().method_23317(), getVehicle().method_23318(), getVehicle().method_23321());
    }
}
