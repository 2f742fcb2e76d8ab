// Stand-in for Minecraft's PlayerEntity: a player with its game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public abstract class class_1657 {
    private final GameProfile profile;

    protected class_1657(GameProfile profile) {
        this.profile = profile;
    }

    /** getUuid() */
    public UUID method_5667() {
        return profile.getId();
    }

    /** getGameProfile() */
    public GameProfile method_7334() {
        return profile;
    }
}
