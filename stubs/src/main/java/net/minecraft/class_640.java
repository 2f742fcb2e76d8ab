// Stand-in for Minecraft's PlayerListEntry: one player the client knows of, as the tab list shows it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    /** getProfile() */
    public GameProfile method_2966() {
        return profile;
    }
}
