// Stand-in for Minecraft's ClientPlayerEntity: the local player, its connection, its inventory and its messages.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_746 {
    /** networkHandler */
    public final class_634 field_3944;
    private final class_1661 inventory = new class_1661();

    public class_746(MinecraftServer server) {
        this.field_3944 = new class_634(server);
    }

    /** sendMessage(text, overlay): into the chat, or above the hotbar when overlay. */
    public void method_7353(class_2561 text, boolean overlay) {
        Console.say((overlay ? "action bar: " : "chat: ") + text.getString());
    }

    /** getInventory() */
    public class_1661 method_31548() {
        return inventory;
    }
}
