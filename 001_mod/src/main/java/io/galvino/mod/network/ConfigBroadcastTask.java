/*
 * Spreads a config sync to all online players over several server ticks instead of one burst.
 * start snapshots the player list into a queue and sets active. Each tick then sends at most
 * BATCH_SIZE ConfigSyncPackets built from the current ModConfig, and clears active once the queue
 * is empty. tick does nothing until start has been called.
 */
package io.galvino.mod.network;

import io.galvino.mod.IdentityAlias;
import io.galvino.mod.config.ModConfig;
import io.galvino.mod.network.packet.ConfigSyncPacket;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class ConfigBroadcastTask {

    /**
     * Example: 45 players are sent as 20, 20 and 5 over three tick calls.
     */
    private static final int BATCH_SIZE = 20;

    private final MinecraftServer server;
    private final Deque<class_3222> pending = new ArrayDeque<>();
    private boolean active = false;

    public ConfigBroadcastTask(final MinecraftServer server) {
        this.server = server;
    }

    public void start() {
        // The list is copied, so players who join later are not added to this run. Calling start
        // again drops whatever was still queued.
        List<class_3222> players = List.copyOf(server.method_3760().method_14571());
        pending.clear();
        pending.addAll(players);
        active = true;
        IdentityAlias.LOGGER.info("Config reload broadcast queued for {} players (batch size {})", players.size(), BATCH_SIZE);
    }

    public void tick() {
        if (!active) {
            return;
        }

        // Config is read once per tick, so a reload during a broadcast means later batches carry
        // the newer values.
        ModConfig config = ModConfig.get();
        int sent = 0;
        while (!pending.isEmpty() && sent < BATCH_SIZE) {
            class_3222 player = pending.poll();
            // Arguments are positional and must stay in ConfigSyncPacket.send's order. The
            // viewerIsOp slot gets player.method_5687(2) for each recipient rather than a config
            // value.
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
                    config.isEnableActionbarNames()
            );
            sent++;
        }

        if (pending.isEmpty()) {
            active = false;
        }
    }
}
