/*
 * Carries an alias submission, together with a chosen class id and job id, and turns it into a
 * stored alias profile on the server. The buffer constructor and encode handle the four fields in
 * the same order. handle queues its work on the server executor. It rejects the submission, by
 * logging only, when the identity systems are missing, when the alias fails AliasValidator, or
 * when another player holds it. On success it creates the profile, broadcasts it, sends the
 * submitter the full state and, when enabled, applies the class and job choice.
 */
package io.galvino.mod.network.packet;

import io.galvino.mod.IdentityAlias;
import io.galvino.mod.config.ModConfig;
import io.galvino.mod.daroles.DarolesIntegration;
import io.galvino.mod.identity.IdentityManager;
import io.galvino.mod.network.AliasSyncManager;
import io.galvino.mod.validation.AliasValidator;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class SubmitAliasPacket {
    private final UUID uuid;
    private final String alias;
    private final String selectedClassId;
    private final String selectedJobId;
    
    public SubmitAliasPacket(UUID uuid, String alias, String selectedClassId, String selectedJobId) {
        this.uuid = uuid;
        this.alias = alias;
        this.selectedClassId = selectedClassId;
        this.selectedJobId = selectedJobId;
    }
    
    /**
     * Field order here must match encode; otherwise each later string would land in the wrong
     * field.
     */
    public SubmitAliasPacket(class_2540 buf) {
        this.uuid = buf.method_10790();
        this.alias = buf.method_19772();
        this.selectedClassId = buf.method_19772();
        this.selectedJobId = buf.method_19772();
    }
    
    public void encode(class_2540 buf) {
        buf.method_10797(uuid);
        buf.method_10814(alias);
        buf.method_10814(selectedClassId);
        buf.method_10814(selectedJobId);
    }
    
    public void handle(MinecraftServer server, class_3222 player) {
        // All checks and the create that follows run inside this one queued task on the server's
        // executor.
        server.execute(() -> {
            IdentityManager identityManager = IdentityAlias.getIdentityManager();
            AliasSyncManager aliasSyncManager = IdentityAlias.getAliasSyncManager();
            
            if (identityManager == null || aliasSyncManager == null) {
                IdentityAlias.LOGGER.warn("Identity systems not initialized, rejecting alias submission");
                return;
            }
            
            // The profile key comes from the connected player object, not from a value read out of
            // the buffer.
            UUID playerUuid = player.method_7334().getId();
            
            // Validate alias
            String validation = AliasValidator.validate(alias);
            if (validation != null) {
                IdentityAlias.LOGGER.info("Alias validation failed for {}: {}", playerUuid, validation);
                return;
            }
            
            // Check if alias is taken by another player
            if (identityManager.isAliasTaken(alias, playerUuid)) {
                IdentityAlias.LOGGER.info("Alias '{}' is already taken by another player", alias);
                return;
            }
            
            // Create profile
            String name = player.method_7334().getName();
            // Reached only after validation and the taken check have both passed, so a stored
            // alias is always one that AliasValidator accepted.
            identityManager.create(playerUuid, alias, name);
            IdentityAlias.LOGGER.info("Created alias profile: {} -> {}", playerUuid, alias);
            
            // Broadcast to all players
            aliasSyncManager.broadcastCreated(playerUuid, name, alias);
            
            // Send full update to the new player
            aliasSyncManager.sendFull(player);
            
            // Apply Daroles class/job selection
            if (DarolesIntegration.isAvailable() && ModConfig.get().isEnableDarolesIntegration()) {
                DarolesIntegration.applySelection(server, player, selectedClassId, selectedJobId);
            }
        });
    }
}
