// Stand-in for the players' input: commands, chat, completions, and other players joining and leaving.
package standin;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public final class PlayerVerbs {
    private PlayerVerbs() {
    }

    static void register() {
        // /command: the local player (an operator) sends a command to the server.
        Console.verb("/", rest -> class_310.method_1551().field_1724.field_3944.method_45731(rest));
        // as NAME /command: another online player (not an operator) runs a command.
        Console.verb("as", rest -> {
            String[] parts = rest.split("\\s+", 2);
            class_3222 player = online(parts[0]);
            Game.server.method_3734().method_44252(player.commandSource(), parts[1]);
        });
        // join NAME / leave NAME: another player with no client of its own; for the local
        // player's name, the client itself joins or leaves the running server.
        Console.verb("join", rest -> {
            if (rest.equals(class_310.PLAYER_NAME)) {
                class_310.method_1551().joinWorld(Game.server);
            } else {
                players().join(new GameProfile(class_3324.offlineUuid(rest), rest), null, 0);
            }
            Console.say(rest + " joined");
        });
        Console.verb("leave", rest -> {
            if (rest.equals(class_310.PLAYER_NAME)) {
                class_310.method_1551().leaveWorld();
            } else {
                players().leave(online(rest));
            }
            Console.say(rest + " left");
        });
        // Plain text: the local player says it in chat, to every player.
        Console.verb("chat", rest -> players().broadcast(class_2561.method_43470("<" + class_310.PLAYER_NAME + "> " + rest)));
        // suggest /partial command[|]: the completions the local player is offered for the word
        // at the end, or at the | that marks the cursor (so a new, empty word can be completed).
        Console.verb("suggest", rest -> {
            String line = (rest.startsWith("/") ? rest.substring(1) : rest).replaceFirst("\\|.*$", "");
            class_2168 source = online(class_310.PLAYER_NAME).commandSource();
            Console.say("suggestions: " + String.join(", ",
                    Game.server.method_3734().dispatcher().getCompletionSuggestions(line, source).join().getList()));
        });
    }

    static class_3324 players() {
        return Game.server.method_3760();
    }

    static class_3222 online(String name) {
        class_3222 player = players().method_14566(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
