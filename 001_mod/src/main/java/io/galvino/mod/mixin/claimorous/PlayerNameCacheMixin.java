/*
 * The String returned by getPlayerName(UUID) on the targeted class is overridden with the
 * AliasService display name for that UUID when the matching config flag is on.
 */
package io.galvino.mod.mixin.claimorous;

import io.galvino.mod.AliasService;
import io.galvino.mod.config.ClientConfigState;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(targets = "com/claimorous/util/PlayerNameCache")
public class PlayerNameCacheMixin {
    /**
     * The handler is static to match the static target method. The target is named by string, so
     * no compile-time reference to that class is needed.
     */
    @Inject(method = "getPlayerName(Ljava/util/UUID;)Ljava/lang/String;", at = @At("RETURN"), cancellable = true)
    private static void identityalias$replacePlayerName(UUID uuid, CallbackInfoReturnable<String> cir) {
        if (!ClientConfigState.get().isEnableClaimorousNames()) return;

        String alias = AliasService.getInstance().getDisplayName(uuid);
        // A null alias keeps whatever the target method returned.
        if (alias != null) {
            cir.setReturnValue(alias);
        }
    }
}
