// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of one player's connection.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import standin.Console;

public class class_3244 implements PacketSender {
    private final class_3222 player;
    /** The client at the other end, or null for a player with no client in this game. */
    private final class_634 client;
    /** The channels of the packets sent to this player, in order. */
    public final List<class_2960> sent = new ArrayList<>();

    public class_3244(class_3222 player, class_634 client) {
        this.player = player;
        this.client = client;
        player.networkHandler = this;
    }

    /** getPlayer() */
    public class_3222 method_32311() {
        return player;
    }

    /** A chat or action bar message: the client shows it. */
    public void gameMessage(class_2561 message, boolean overlay) {
        if (client != null) {
            client.onGameMessage(message, overlay);
        }
    }

    /** Writes the packet to bytes; the client reads them back from a fresh buffer. */
    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        byte[] bytes = buf.bytes();
        sent.add(channel);
        Console.say("packet " + channel + " -> " + player.method_7334().getName() + " (" + bytes.length + " bytes)");
        if (client != null) {
            ClientPlayNetworking.receive(client, channel, class_2540.of(bytes));
        }
    }
}
