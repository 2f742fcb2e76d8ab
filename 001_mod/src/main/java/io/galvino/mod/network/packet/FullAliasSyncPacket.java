/*
 * Sends a player the complete UUID-to-alias table in one packet. The wire format is a count
 * followed by that many UUID, username, alias triples. encode writes it from the map, and the
 * buffer constructor rebuilds a HashMap from it. send wraps a map in a packet and ships it on
 * full_alias_sync, and handle only logs the entry count on the server thread.
 */
package io.galvino.mod.network.packet;

import io.netty.buffer.Unpooled;
import io.galvino.mod.IdentityAlias;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class FullAliasSyncPacket {
    private final Map<UUID, AliasEntry> entries;

    /**
     * Keeps the caller's map reference without copying, so changes made to that map before encode
     * runs show up in what is written.
     */
    public FullAliasSyncPacket(Map<UUID, AliasEntry> entries) {
        this.entries = entries;
    }

    public FullAliasSyncPacket(class_2540 buf) {
        this.entries = new HashMap<>();
        // The count is read first and drives the loop, so a count of zero yields an empty map. A
        // UUID seen twice would overwrite its earlier entry through put.
        int size = buf.method_10816();
        for (int i = 0; i < size; i++) {
            UUID uuid = buf.method_10790();
            String username = buf.method_19772();
            String alias = buf.method_19772();
            entries.put(uuid, new AliasEntry(username, alias));
        }
    }

    public void encode(class_2540 buf) {
        // Writes the size first so the reader knows how many triples follow. Entry order follows
        // the map's iteration order and is not otherwise fixed.
        buf.method_10804(entries.size());
        for (Map.Entry<UUID, AliasEntry> entry : entries.entrySet()) {
            buf.method_10797(entry.getKey());
            buf.method_10814(entry.getValue().username());
            buf.method_10814(entry.getValue().alias());
        }
    }

    public void handle(MinecraftServer server, class_3222 player, PacketSender responseSender) {
        server.execute(() -> {
            IdentityAlias.LOGGER.info("Received full alias sync with {} aliases", this.entries.size());
        });
    }

    public static void send(class_3222 player, Map<UUID, AliasEntry> entries) {
        FullAliasSyncPacket packet = new FullAliasSyncPacket(entries);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);
        ServerPlayNetworking.send(player, IdentityAlias.id("full_alias_sync"), buf);
    }

    public Map<UUID, AliasEntry> getEntries() { return entries; }

    public record AliasEntry(String username, String alias) {}
}
