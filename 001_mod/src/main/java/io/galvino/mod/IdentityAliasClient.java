/*
 * Client entry point that registers the alias-selection screen receiver and the config and alias
 * sync receivers when the client mod initializes.
 */
package io.galvino.mod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class IdentityAliasClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        OpenAliasSelectionPacketClient.registerClientHandler();
        ClientPacketHandlers.register();
    }
}
