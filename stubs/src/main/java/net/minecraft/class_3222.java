// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its connection; its permission level is the player list's.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    /** The messages this player was sent, in order. */
    public final List<class_2561> messages = new ArrayList<>();
    public class_3244 networkHandler;

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(profile);
        this.server = server;
    }

    public MinecraftServer server() {
        return server;
    }

    /** hasPermissionLevel(int) */
    public boolean method_5687(int level) {
        return permissionLevel() >= level;
    }

    private int permissionLevel() {
        return server.method_3760().permissionLevel(method_7334());
    }

    /** A command source that speaks for this player. */
    public class_2168 commandSource() {
        return new class_2168(server, this, method_7334().getName(), permissionLevel());
    }

    /** A chat or system message to this player. */
    public void sendMessage(class_2561 message) {
        messages.add(message);
        Console.say(method_7334().getName() + " <- " + message.getString());
        method_7353(message, false);
    }

    /** sendMessage(text, overlay): to the player's client, into the chat or, for overlay, the action bar. */
    public void method_7353(class_2561 message, boolean overlay) {
        if (networkHandler != null) {
            networkHandler.gameMessage(message, overlay);
        }
    }
}
