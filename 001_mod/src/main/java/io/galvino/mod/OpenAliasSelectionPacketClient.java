/*
 * Opens the alias selection screen when the server sends an open_alias_selection packet. The
 * receiver decodes the title, text, sign prefix and the class and job option lists, then handle
 * schedules the screen on the client. The request is dropped if the synced config has the mod
 * disabled, no local player is loaded, or the screen is already showing.
 */
package io.galvino.mod;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.daroles.RoleOption;
import io.galvino.mod.gui.AliasSelectionScreen;
import io.galvino.mod.network.packet.OpenAliasSelectionPacket;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class OpenAliasSelectionPacketClient {
    public static void registerClientHandler() {
        ClientPlayNetworking.registerGlobalReceiver(IdentityAlias.id("open_alias_selection"), (client, handler, buf, responseSender) -> {
            OpenAliasSelectionPacket packet = new OpenAliasSelectionPacket(buf);
            handle(client, packet.getGuiTitle(), packet.getGuiText(), packet.getSignPrefix(), packet.getCombatClasses(), packet.getJobs());
        });
    }

    private static void handle(
        class_310 client,
        String guiTitle,
        String guiText,
        String signPrefix,
        List<RoleOption> combatClasses,
        List<RoleOption> jobs
    ) {
        // All checks run inside the scheduled task, so they see the config and screen state at the
        // moment the task runs, not when the packet arrived.
        client.execute(() -> {
            if (!ClientConfigState.get().isEnabled()) {
                return;
            }
            // Without a loaded local player, the request is logged and dropped, not retried.
            if (client.field_1724 == null) {
                IdentityAlias.LOGGER.warn("Received open_alias_selection before local player was loaded");
                return;
            }
            // If an AliasSelectionScreen is already open, the request is ignored instead
            // of building another one.
            if (client.field_1755 instanceof AliasSelectionScreen) {
                return;
            }
            client.method_1507(new AliasSelectionScreen(guiTitle, guiText, signPrefix, combatClasses, jobs));
        });
    }
}
