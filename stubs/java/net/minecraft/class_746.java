// Stand-in for Minecraft 1.21.1's ClientPlayerEntity: the local player, mirroring its server player.
package net.minecraft;

public class class_746 extends class_1657 {
    public final class_634 field_3944;
    private final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_7334());
        this.serverPlayer = serverPlayer;
        field_3944 = new class_634(serverPlayer);
        sync();
    }

    /** Takes the server player's position and angles. */
    public void sync() {
        method_5808(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321(), serverPlayer.method_36454(), serverPlayer.getPitch());
    }
}
