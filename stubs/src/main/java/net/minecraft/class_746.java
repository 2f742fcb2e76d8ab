// Stand-in for Minecraft's ClientPlayerEntity: the local player as the client sees it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    /** networkHandler */
    public final class_634 field_3944;
    private final class_1661 inventory = new class_1661();

    public class_746(GameProfile profile, class_634 networkHandler) {
        super(profile);
        this.field_3944 = networkHandler;
    }

    /** sendMessage(text, overlay): into the chat, or above the hotbar when overlay. */
    public void method_7353(class_2561 text, boolean overlay) {
        if (overlay) {
            class_310.method_1551().inGameHud.method_1758(text, false);
        } else {
            class_310.method_1551().inGameHud.chatHud().method_44811(text);
        }
    }

    /** getInventory() */
    public class_1661 method_31548() {
        return inventory;
    }
}
