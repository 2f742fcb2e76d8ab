// Stand-in for Minecraft's ClientPlayNetworkHandler: sends the local player's commands to the integrated server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    /** sendChatCommand(command): only reload is known to the server here. */
    public void method_45731(String command) {
        Console.say("command: /" + command);
        if (!command.equals("reload")) {
            Console.say("unknown command: " + command);
            return;
        }
        try {
            server.reloadResources();
            Console.say("Reloading!");
        } catch (Exception e) {
            Console.say("reload failed: " + e);
        }
    }
}
