/*
 * Server-side helper that turns the identity manager's profiles into network packets. sendFull
 * packs every profile into one FullAliasSyncPacket for a single player, and sendFullToAll repeats
 * that for each player the server lists. broadcastCreated forwards one new alias to all players
 * through AliasCreatedPacket.
 */
package io.galvino.mod.network;

import io.galvino.mod.identity.IdentityManager;
import io.galvino.mod.network.packet.AliasCreatedPacket;
import io.galvino.mod.network.packet.FullAliasSyncPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class AliasSyncManager {
    private final MinecraftServer server;
    private final IdentityManager identityManager;

    public AliasSyncManager(MinecraftServer server, IdentityManager identityManager) {
        this.server = server;
        this.identityManager = identityManager;
    }

    /**
     * Entries are keyed by UUID, so the packet carries one username and alias per profile. An
     * empty profile map still sends a packet, with a zero count.
     */
    public void sendFull(final class_3222 player) {
        Map<UUID, FullAliasSyncPacket.AliasEntry> entries = new HashMap<>();
        identityManager.getAllProfiles().forEach((uuid, profile) -> {
            entries.put(uuid, new FullAliasSyncPacket.AliasEntry(profile.getUsername(), profile.getAlias()));
        });
        FullAliasSyncPacket.send(player, entries);
    }

    public void broadcastCreated(UUID uuid, String username, String alias) {
        AliasCreatedPacket.broadcast(server, uuid, username, alias);
    }

    public void broadcastUpdated(UUID uuid, String alias) {
        // Currently a no-op.
    }

    public void broadcastRemoved(UUID uuid) {
        // Currently a no-op.
    }

    /**
     * The entry map is rebuilt separately for each player, because sendFull is called once per
     * recipient.
     */
    public void sendFullToAll() {
        server.method_3760().method_14571().forEach(this::sendFull);
    }
}
