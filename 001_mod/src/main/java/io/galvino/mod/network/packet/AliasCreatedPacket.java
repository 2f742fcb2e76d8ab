/*
 * Carries one newly created alias (UUID, username, alias) from server to clients. broadcast
 * encodes it separately for each listed player and sends it on the alias_created channel. The
 * buffer constructor reads the fields back in the order encode writes them, and handle only logs
 * the arrival on the server thread.
 */
package io.galvino.mod.network.packet;

import io.netty.buffer.Unpooled;
import io.galvino.mod.IdentityAlias;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AliasCreatedPacket {
    private final UUID uuid;
    private final String username;
    private final String alias;

    public AliasCreatedPacket(UUID uuid, String username, String alias) {
        this.uuid = uuid;
        this.username = username;
        this.alias = alias;
    }

    /**
     * Reads must stay in step with encode: UUID first, then username, then alias.
     */
    public AliasCreatedPacket(class_2540 buf) {
        this.uuid = buf.method_10790();
        this.username = buf.method_19772();
        this.alias = buf.method_19772();
    }

    public void encode(class_2540 buf) {
        buf.method_10797(uuid);
        buf.method_10814(username);
        buf.method_10814(alias);
    }

    /**
     * The log call is queued onto the server's executor with server.execute instead of running on
     * the calling thread.
     */
    public void handle(MinecraftServer server, class_3222 player, PacketSender responseSender) {
        server.execute(() -> {
            IdentityAlias.LOGGER.info("Received alias created: {} -> {}", this.uuid, this.alias);
        });
    }

    public static void broadcast(MinecraftServer server, UUID uuid, String username, String alias) {
        AliasCreatedPacket packet = new AliasCreatedPacket(uuid, username, alias);
        server.method_3760().method_14571().forEach(player -> {
            // A new buffer is created and encoded for every recipient; only the packet object is
            // shared between them.
            class_2540 buf = new class_2540(Unpooled.buffer());
            packet.encode(buf);
            ServerPlayNetworking.send(player, IdentityAlias.id("alias_created"), buf);
        });
    }

    public UUID getUuid() { return uuid; }
    public String getUsername() { return username; }
    public String getAlias() { return alias; }
}
