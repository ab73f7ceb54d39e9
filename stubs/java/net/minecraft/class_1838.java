// Stand-in for Minecraft 1.21.1's ItemUsageContext: a player using a stack on a block.
package net.minecraft;

public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world; this.player = player; this.hand = hand; this.stack = stack; this.hit = hit;
    }

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    public class_1937 method_8045() { return world; }
    public class_1657 method_8036() { return player; }
    public class_1268 getHand() { return hand; }
    public class_1799 method_8041() { return stack; }
    public class_3965 getHit() { return hit; }
    public class_2338 method_8037() { return hit.getBlockPos(); }
    public class_2350 getSide() { return hit.getSide(); }

    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : class_2350.fromRotation(player.method_36454());
    }
}
