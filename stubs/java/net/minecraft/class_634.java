// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler: typed commands run on the server as the player.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    public void method_45730(String command) { serverPlayer.getServer().executeCommand(serverPlayer, command); }
}
