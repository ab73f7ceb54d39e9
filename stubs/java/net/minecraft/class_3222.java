// Stand-in for Minecraft 1.21.1's ServerPlayerEntity: game mode, spawn point, network handler.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);
    private final MinecraftServer server;
    private class_1934 gameMode = class_1934.SURVIVAL;
    private class_2338 spawnPoint;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public class_1934 getGameMode() { return gameMode; }

    public boolean method_7336(class_1934 mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        method_31549().field_7477 = mode == class_1934.CREATIVE;
        method_31549().field_7478 = mode == class_1934.CREATIVE || mode == class_1934.field_9219;
        method_31549().field_7479 = mode == class_1934.field_9219 || (method_31549().field_7479 && method_31549().field_7478);
        return true;
    }

    public void method_26284(class_5321 dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        // Keeps only the position, dropping dimension, angle and forced flag and sending no
        // message, unlike ServerPlayerEntity.
        spawnPoint = pos;
    }

    public class_2338 getSpawnPointPosition() { return spawnPoint; }
}
