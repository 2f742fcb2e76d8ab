// Stand-in for Furnish's client start: the console word that draws the name above a player's mailbox.
package io.github.wouink.furnish;

import io.github.wouink.furnish.client.renderer.MailboxRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import standin.Console;
import standin.Game;

public class FurnishClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MailboxRenderer renderer = new MailboxRenderer();
        // mailbox NAME: a mailbox that online player owns is drawn; prints its name tag.
        Console.verb("mailbox", rest -> {
            class_3222 owner = Game.server.method_3760().method_14566(rest);
            if (owner == null) {
                throw new IllegalArgumentException(rest + " is not online");
            }
            class_4597 buffers = new class_4597();
            renderer.renderNameTag(owner.method_7334(), new class_4587(), buffers, 0xF000F0);
            buffers.draws().forEach(draw -> Console.say("mailbox: " + draw));
        });
    }
}
