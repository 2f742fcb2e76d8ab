/*
 * Registers the client's receivers for server-sent config and alias packets and applies their
 * contents to ClientConfigState and AliasCache. Each receiver decodes its packet inside the
 * networking callback and then hands only the decoded values to client.execute, so state changes
 * run as a task on the client rather than in the callback itself. The overhead-visibility override
 * is set by its own packet and cleared again on disconnect, so it does not carry over to the next
 * connection.
 */
package io.galvino.mod;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.network.packet.AliasCreatedPacket;
import io.galvino.mod.network.packet.ConfigSyncPacket;
import io.galvino.mod.network.packet.FullAliasSyncPacket;
import io.galvino.mod.network.packet.OverheadVisibilityPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ClientPacketHandlers {
    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(IdentityAlias.id("config_sync"), (client, handler, buf, responseSender) -> {
            ConfigSyncPacket packet = new ConfigSyncPacket(buf);
            handleConfigSync(packet);
        });

        ClientPlayNetworking.registerGlobalReceiver(IdentityAlias.id("full_alias_sync"), (client, handler, buf, responseSender) -> {
            FullAliasSyncPacket packet = new FullAliasSyncPacket(buf);
            handleFullAliasSync(packet.getEntries());
        });

        ClientPlayNetworking.registerGlobalReceiver(IdentityAlias.id("alias_created"), (client, handler, buf, responseSender) -> {
            AliasCreatedPacket packet = new AliasCreatedPacket(buf);
            handleAliasCreated(packet.getUuid(), packet.getUsername(), packet.getAlias());
        });

        ClientPlayNetworking.registerGlobalReceiver(IdentityAlias.id("overhead_visibility"), (client, handler, buf, responseSender) -> {
            OverheadVisibilityPacket packet = new OverheadVisibilityPacket(buf);
            client.execute(() -> {
                ClientConfigState.get().setOverheadNamesOverride(packet.isVisible());
                IdentityAlias.LOGGER.info("Overhead name visibility override: {}", packet.isVisible());
            });
        });

        // Unlike the other handlers, this clear is not routed through client.execute; it runs
        // directly in the disconnect callback.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientConfigState.get().clearOverheadNamesOverride());
    }

    private static void handleConfigSync(ConfigSyncPacket packet) {
        class_310 client = class_310.method_1551();
        // The values are passed to update positionally, so their order here must match that
        // method's parameter order; swapping any two booleans would silently switch the features
        // they control.
        client.execute(() -> {
            ClientConfigState.get().update(
                packet.isEnabled(),
                packet.isEnableOverheadNames(),
                packet.isShowOverheadNames(),
                packet.isEnableChatAliases(),
                packet.isEnableBookSigningScreen(),
                packet.isEnableBookTooltip(),
                packet.isViewerOp(),
                packet.isEnableCanvasTooltip(),
                packet.isEnableCanvasSigningScreen(),
                packet.isEnableCanvasViewScreen(),
                packet.isEnableCanvasEntityName(),
                packet.isEnableLetterTooltip(),
                packet.isEnableMailboxName(),
                packet.isEnableMarketOrderNames(),
                packet.isEnablePlaymatNames(),
                packet.isEnableClaimorousNames(),
                packet.isEnableActionbarNames()
            );
            IdentityAlias.LOGGER.info("Received config sync from server");
        });
    }

    private static void handleFullAliasSync(Map<UUID, FullAliasSyncPacket.AliasEntry> entries) {
        class_310 client = class_310.method_1551();
        // The entries are split into a username map and an alias map keyed by the same UUIDs, then
        // installed together, so a player absent from this sync loses both names on the client.
        client.execute(() -> {
            Map<UUID, String> usernames = new HashMap<>();
            Map<UUID, String> aliases = new HashMap<>();
            entries.forEach((uuid, entry) -> {
                usernames.put(uuid, entry.username());
                aliases.put(uuid, entry.alias());
            });
            AliasCache.getInstance().replaceAll(usernames, aliases);
            IdentityAlias.LOGGER.info("Received full alias sync with {} entries", entries.size());
        });
    }

    private static void handleAliasCreated(UUID uuid, String username, String alias) {
        class_310 client = class_310.method_1551();
        // A put overwrites any earlier username and alias for the same UUID, so a repeated
        // creation packet replaces the entry rather than duplicating it.
        client.execute(() -> {
            AliasCache.getInstance().put(uuid, username, alias);
            IdentityAlias.LOGGER.info("Received alias created: {} -> {}", uuid, alias);
        });
    }
}
