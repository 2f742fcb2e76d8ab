// Stand-in for Four Sides' client start: the console word that seats players at a playmat and reads its lobby.
package io.galvino.mod.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1657;
import net.minecraft.server.MinecraftServer;
import standin.Console;
import standin.Game;

public class FourSidesClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // playmat NAME...: those online players sit at a playmat; prints the lobby's names.
        Console.verb("playmat", rest -> {
            MinecraftServer server = Game.server;
            List<class_1657> seated = new ArrayList<>();
            for (String name : rest.split("\\s+")) {
                class_1657 player = server.method_3760().method_14566(name);
                if (player == null) {
                    throw new IllegalArgumentException(name + " is not online");
                }
                seated.add(player);
            }
            Console.say("playmat: " + String.join(", ", new PlaymatScreenHandler(seated).getPlayerNames()));
        });
    }
}
