// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of the local player's connection.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import standin.Console;

public class class_634 implements PacketSender {
    private final Map<UUID, class_742> entities = new HashMap<>();
    /** The server's end, set when the player has joined. */
    public class_3244 server;

    /** Writes the packet to bytes; the server reads them back from a fresh buffer. */
    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        byte[] bytes = buf.bytes();
        Console.say("packet " + channel + " -> server (" + bytes.length + " bytes)");
        ServerPlayNetworking.receive(server, channel, class_2540.of(bytes));
    }

    /** A chat or action bar message from the server. */
    public void onGameMessage(class_2561 message, boolean overlay) {
        class_329 hud = class_310.method_1551().inGameHud;
        if (overlay) {
            hud.method_1758(message, false);
        } else {
            hud.chatHud().method_44811(message);
        }
    }

    /** The players the client knows of (the tab list): those online on the server. */
    public List<class_640> playerList() {
        return server.method_32311().server().method_3760().method_14571().stream()
                .map(player -> new class_640(player.method_7334())).toList();
    }

    /** The other players in the client's world, one entity each, kept while they stay. */
    public List<class_742> otherPlayers() {
        List<class_640> entries = playerList();
        entities.keySet().removeIf(id -> entries.stream().noneMatch(entry -> entry.method_2966().getId().equals(id)));
        return entries.stream().filter(entry -> !entry.method_2966().getId().equals(server.method_32311().method_5667()))
                .map(entry -> entities.computeIfAbsent(entry.method_2966().getId(), id -> new class_742(entry.method_2966())))
                .toList();
    }

    /** sendCommand(String): the server runs the command line (without its slash) as this player. */
    public void method_45731(String command) {
        class_3222 player = server.method_32311();
        player.server().method_3734().method_44252(player.commandSource(), command);
    }
}
