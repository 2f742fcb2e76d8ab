// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of the local player's connection.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import standin.Console;

public class class_634 implements PacketSender {
    /** The server's end, set when the player has joined. */
    public class_3244 server;

    /** Writes the packet to bytes; the server reads them back from a fresh buffer. */
    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) {
        byte[] bytes = buf.bytes();
        Console.say("packet " + channel + " -> server (" + bytes.length + " bytes)");
        ServerPlayNetworking.receive(server, channel, class_2540.of(bytes));
    }

    /** sendCommand(String): the server runs the command line (without its slash) as this player. */
    public void method_45731(String command) {
        class_3222 player = server.method_32311();
        player.server().method_3734().method_44252(player.commandSource(), command);
    }
}
