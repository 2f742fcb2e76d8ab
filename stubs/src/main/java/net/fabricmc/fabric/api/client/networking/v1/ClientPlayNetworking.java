// Stand-in for Fabric API's client play networking: channel receivers on the client and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import standin.Console;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }

    /** False when the channel already has a receiver. */
    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    /** Sends to the server over the local player's connection. */
    public static void send(class_2960 channel, class_2540 buf) {
        class_310.method_1551().field_1724.field_3944.sendPacket(channel, buf);
    }

    /** A packet from the server arrives at the client. */
    public static void receive(class_634 handler, class_2960 channel, class_2540 buf) {
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver == null) {
            Console.say("client: no receiver for " + channel);
            return;
        }
        receiver.receive(class_310.method_1551(), handler, buf, handler);
    }
}
