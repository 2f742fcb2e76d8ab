/*
 * Runs the server-side join sequence for each connecting player. ConfigSyncPacket carries the
 * feature flags from ModConfig, and OverheadVisibilityPacket carries a stored override if one
 * exists. AliasSyncManager then sends the full alias data and IdentityManager records the current
 * username. Players with no profile are also sent OpenAliasSelectionPacket with the GUI texts and,
 * when the DaRoles integration is both installed and enabled in config, its combat classes and
 * jobs.
 */
package io.galvino.mod.event;

import io.galvino.mod.IdentityAlias;
import io.galvino.mod.config.ModConfig;
import io.galvino.mod.daroles.DarolesIntegration;
import io.galvino.mod.daroles.RoleOption;
import io.galvino.mod.identity.IdentityManager;
import io.galvino.mod.network.AliasSyncManager;
import io.galvino.mod.network.packet.ConfigSyncPacket;
import io.galvino.mod.network.packet.OpenAliasSelectionPacket;
import io.galvino.mod.network.packet.OverheadVisibilityPacket;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

public class PlayerJoinHandler {

    public static void register() {
        // The player is read from method_32311, and the event is dropped with a warning when that
        // is null, so onPlayerJoin always receives a non-null player.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            if (player == null) {
                IdentityAlias.LOGGER.warn("ServerPlayConnectionEvents.JOIN fired with a null player");
                return;
            }
            onPlayerJoin(player);
        });
    }

    private static void onPlayerJoin(class_3222 player) {
        UUID uuid = player.method_5667();

        IdentityManager manager = IdentityAlias.getIdentityManager();
        AliasSyncManager syncManager = IdentityAlias.getAliasSyncManager();

        // Both managers come from static getters on IdentityAlias. If either is still null,
        // nothing is sent at all, not even the config, and the player gets no selection prompt on
        // this join.
        if (manager == null || syncManager == null) {
            IdentityAlias.LOGGER.warn("Identity systems not initialized, skipping player join handling for {}", uuid);
            return;
        }

        // Send config to client first
        ModConfig config = ModConfig.get();
        ConfigSyncPacket.send(player,
                config.isEnabled(),
                config.isEnableOverheadNames(),
                config.isShowOverheadNames(),
                config.isEnableChatAliases(),
                config.isEnableBookSigningScreen(),
                config.isEnableBookTooltip(),
                player.method_5687(2),
                config.isEnableCanvasTooltip(),
                config.isEnableCanvasSigningScreen(),
                config.isEnableCanvasViewScreen(),
                config.isEnableCanvasEntityName(),
                config.isEnableLetterTooltip(),
                config.isEnableMailboxName(),
                config.isEnableMarketOrderNames(),
                config.isEnablePlaymatNames(),
                config.isEnableClaimorousNames(),
                config.isEnableActionbarNames());

        // Send overhead visibility after config
        Boolean override = manager.getOverheadNameOverride(uuid);
        // A null result means no per-player override is stored, and then no visibility packet is
        // sent.
        if (override != null) {
            OverheadVisibilityPacket.send(player, override);
        }

        syncManager.sendFull(player);
        manager.updateUsername(uuid, player.method_7334().getName());

        // updateUsername has already run for every player who reaches this point, with or without
        // a profile.
        if (!manager.hasProfile(uuid)) {
            // Only fetch roles when the GUI is about to open — not on every join
            IdentityAlias.LOGGER.info("Player {} needs to select alias", uuid);
            // Both gates are needed: isAvailable alone would still fetch when ModConfig has the
            // integration switched off. Either list can still come back empty if the reflective
            // fetch fails.
            List<RoleOption> combatClasses = DarolesIntegration.isAvailable() && config.isEnableDarolesIntegration()
                    ? DarolesIntegration.fetchCombatClasses()
                    : Collections.emptyList();
            List<RoleOption> jobs = DarolesIntegration.isAvailable() && config.isEnableDarolesIntegration()
                    ? DarolesIntegration.fetchJobs()
                    : Collections.emptyList();
            OpenAliasSelectionPacket.send(player,
                    config.getGuiTitle(),
                    config.getGuiText(),
                    config.getSignPrefix(),
                    combatClasses,
                    jobs);
        } else {
            IdentityAlias.LOGGER.info("Player {} has alias, full sync sent", uuid);
        }
    }
}
