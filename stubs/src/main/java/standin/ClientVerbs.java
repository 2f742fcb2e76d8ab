// Stand-in for the client's world view and item screens: name tags in `look`, the action bar and book console words.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1007;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1843;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_473;
import net.minecraft.class_742;

public final class ClientVerbs {
    private static final class_1007 PLAYER_RENDERER = new class_1007();
    public static final class_1843 WRITTEN_BOOK = new class_1843();

    private ClientVerbs() {
    }

    static void register() {
        // actionbar TEXT: the server shows TEXT above the local player's hotbar.
        Console.verb("actionbar", rest -> PlayerVerbs.online(class_310.PLAYER_NAME).method_7353(class_2561.method_43470(rest), true));
        // book sign: the local player signs a book; book tooltip AUTHOR TITLE: the tooltip of a book AUTHOR signed.
        Console.verb("book", rest -> {
            String[] args = rest.split("\\s+", 3);
            class_310 client = class_310.method_1551();
            if (args[0].equals("sign")) {
                client.method_1507(new class_473(client.field_1724, new class_1799(WRITTEN_BOOK)));
            } else if (args[0].equals("tooltip") && args.length > 1) {
                class_1799 book = new class_1799(WRITTEN_BOOK);
                book.method_7948().method_10582("author", args[1]);
                book.method_7948().method_10582("title", args.length > 2 ? args[2] : "");
                sayTooltip(book);
            } else {
                throw new IllegalArgumentException("book sign | book tooltip AUTHOR TITLE");
            }
        });
        Input.LOOK_SECTIONS.add(ClientVerbs::lookNameTags);
    }

    /** Prints the tooltip of a stack, its title first, as the game shows it under the mouse. */
    public static void sayTooltip(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(class_2561.method_43470(stack.method_7948().method_10558("title")));
        stack.method_7909().method_7851(stack, Game.server.overworld(), lines, class_1836.BASIC);
        Console.say("tooltip: " + String.join(" / ", lines.stream().map(class_2561::getString).toList()));
    }

    /** What `look` prints of the world: the name tag above each other player. */
    private static void lookNameTags() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }
        class_4597 buffers = new class_4597();
        for (class_742 player : client.field_1724.field_3944.otherPlayers()) {
            PLAYER_RENDERER.render(player, new class_4587(), buffers, 0xF000F0);
        }
        Console.say("world:");
        buffers.draws().forEach(draw -> Console.say("  " + draw));
    }
}
