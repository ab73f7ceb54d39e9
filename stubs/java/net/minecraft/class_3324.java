// Stand-in for Minecraft 1.21.1's PlayerManager: the players and the operators.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashSet;
import java.util.Set;

public class class_3324 {
    private final Set<java.util.UUID> operators = new HashSet<>();

    public void method_14582(GameProfile profile) { operators.add(profile.getId()); }

    public boolean isOperator(GameProfile profile) { return operators.contains(profile.getId()); }
}
