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

    /** getName() */
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** getDisplayName(): the name, showing the player when hovered */
    public class_2561 method_5476() {
        class_2568 hover = new class_2568(class_2568.class_5247.field_24344,
                new class_2568.class_5248(class_1299.field_6097, profile.getId(), method_5477()));
        return class_2561.method_43470(profile.getName()).method_10862(class_2583.field_24360.withHoverEvent(hover));
    }

    /** getGameProfile() */
    public GameProfile method_7334() {
        return profile;
    }
}
