/*
 * Sets up the mod's server side. At initialization it hooks server start, stop and tick events,
 * the submit_alias receiver, the join handler and the alias command. The identity, sync and
 * config-broadcast objects are built only once a server has started, so until then the static
 * getters return null.
 */
package io.galvino.mod;

import io.galvino.mod.command.AliasCommand;
import io.galvino.mod.config.ModConfig;
import io.galvino.mod.event.PlayerJoinHandler;
import io.galvino.mod.identity.IdentityManager;
import io.galvino.mod.network.AliasSyncManager;
import io.galvino.mod.network.ConfigBroadcastTask;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IdentityAlias implements ModInitializer {
    public static final String MOD_ID = "identity-alias";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static IdentityManager identityManager;
    private static AliasSyncManager aliasSyncManager;
    private static ConfigBroadcastTask configBroadcastTask;

    @Override
    public void onInitialize() {
        ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);
        ServerLifecycleEvents.SERVER_STOPPING.register(this::onServerStopping);
        ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);

        registerPacketHandlers();
        PlayerJoinHandler.register();
        AliasCommand.register();

        LOGGER.info("Identity Alias mod initialized");
    }

    private void onServerStarted(MinecraftServer server) {
        ModConfig.load();
        identityManager = new IdentityManager(server);
        aliasSyncManager = new AliasSyncManager(server, identityManager);
        configBroadcastTask = new ConfigBroadcastTask(server);
        LOGGER.info("Server-side identity systems initialized");
    }

    /**
     * Only the broadcast task is dropped, which stops onServerTick from ticking it; the identity
     * and sync managers keep their references until the next start replaces them.
     */
    private void onServerStopping(MinecraftServer server) {
        configBroadcastTask = null;
    }

    private void onServerTick(MinecraftServer server) {
        if (configBroadcastTask != null) {
            configBroadcastTask.tick();
        }
    }

    private void registerPacketHandlers() {
        // Decoding uses the SubmitAliasPacket in the network.packet package, not the client-side
        // class of the same name in this package. The field order it reads must match what that
        // client class encodes: UUID, alias, class id, job id.
        ServerPlayNetworking.registerGlobalReceiver(id("submit_alias"), (server, player, handler, buf, responseSender) -> {
            io.galvino.mod.network.packet.SubmitAliasPacket packet = new io.galvino.mod.network.packet.SubmitAliasPacket(buf);
            packet.handle(server, player);
        });

        LOGGER.info("Packet handlers registered");
    }

    public static IdentityManager getIdentityManager() {
        return identityManager;
    }

    public static AliasSyncManager getAliasSyncManager() {
        return aliasSyncManager;
    }

    public static ConfigBroadcastTask getConfigBroadcastTask() {
        return configBroadcastTask;
    }

    /**
     * Every channel in these files is named through this method, so client and server agree on the
     * namespace as long as both use MOD_ID.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
