// Stand-in for the game's input: the console words every mod's start understands.
package standin;

import java.util.Map;

import net.minecraft.class_1752;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3956;

public final class Verbs {
    /** The items the player can use on a block with the use word. */
    static final Map<String, class_1792> USABLE = Map.of("bone_meal", new class_1752());

    private Verbs() {
    }

    static void register() {
        Console.verb("help", rest -> Console.help());
        PlayerVerbs.register();
        Input.register();
        ClientVerbs.register();
        Console.verb("tick", rest -> {
            int n = rest.isEmpty() ? 1 : Integer.parseInt(rest);
            Game.tick(n);
            Console.say("ticked " + n);
        });
        Console.verb("recipes", rest -> Game.server.recipeManager().method_30027(class_3956.field_17545).stream()
                .filter(recipe -> recipe.method_8114().toString().contains(rest))
                .forEach(recipe -> Console.say("recipe " + recipe)));
        Console.verb("restart", rest -> {
            Game.restart();
            Console.say("server restarted on " + Game.worldDir());
        });
        Console.verb("set", rest -> {
            String[] args = rest.split("\\s+", 4);
            class_2338 pos = pos(args);
            world().method_8652(pos, class_2246.parseState(args[3]), 2);
            show(pos);
        });
        Console.verb("show", rest -> show(pos(rest.split("\\s+"))));
        Console.verb("place", rest -> {
            String[] args = rest.split("\\s+", 4);
            class_2338 pos = pos(args);
            world().placeByPlayer(pos, class_2246.parseState(args[3]));
            show(pos);
        });
        // Only the items in USABLE can be used, and that map holds just bone_meal; any other name
        // throws. The game lets every item run its own use-on-block action.
        Console.verb("use", rest -> {
            String[] args = rest.split("\\s+", 4);
            class_2338 pos = pos(args);
            class_1792 item = USABLE.get(args[3].replace("minecraft:", ""));
            if (item == null) {
                throw new IllegalArgumentException("usable items: " + USABLE.keySet());
            }
            Console.say("use " + args[3] + " -> " + item.useOnBlock(new class_1838(world(), pos)));
            show(pos);
        });
    }

    static class_3218 world() {
        return Game.server.overworld();
    }

    static class_2338 pos(String[] args) {
        return new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
    }

    static void show(class_2338 pos) {
        class_2680 state = world().method_8320(pos);
        Console.say(pos.x() + " " + pos.y() + " " + pos.z() + " " + state + (world().method_8311(pos) ? " (sky)" : " (no sky)"));
    }
}
