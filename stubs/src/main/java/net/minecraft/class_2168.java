// Stand-in for Minecraft's ServerCommandSource: who runs a command, with what permission level, and where replies go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final String name;
    private final int level;

    /** player is null for the server console. */
    public class_2168(MinecraftServer server, class_3222 player, String name, int level) {
        this.server = server;
        this.player = player;
        this.name = name;
        this.level = level;
    }

    /** hasPermissionLevel(int) */
    public boolean method_9259(int required) {
        return level >= required;
    }

    /** withLevel(int) */
    public class_2168 method_9206(int newLevel) {
        return new class_2168(server, player, name, newLevel);
    }

    /** getServer() */
    public MinecraftServer method_9211() {
        return server;
    }

    /** getPlayerOrThrow() */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /** sendFeedback(Supplier, broadcastToOps) */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // broadcastToOps is ignored, unlike Minecraft, which also sends the feedback to the other
        // operators when it is true.
        reply(feedback.get(), "");
    }

    /** sendError(Text) */
    public void method_9213(class_2561 message) {
        reply(message, "(error) ");
    }

    private void reply(class_2561 message, String mark) {
        if (player != null) {
            player.messages.add(message);
            Console.say(name + " <- " + mark + message.getString());
            player.method_7353(message, false);
        } else {
            Console.say("[" + name + "] " + mark + message.getString());
        }
    }
}
