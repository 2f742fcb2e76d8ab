/*
 * After getPlayerNames returns, the list is swapped for a copy whose entries each went through
 * ComponentAliasReplacer.replaceString, only while the playmat-names flag is on.
 */
package io.galvino.mod.mixin.foursides;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(targets = "io/galvino/mod/screen/PlaymatScreenHandler")
public class PlaymatScreenHandlerMixin {

    @Inject(method = "getPlayerNames", at = @At("RETURN"), cancellable = true)
    private void identityalias$replacePlayerNames(CallbackInfoReturnable<List<String>> cir) {
        if (!ClientConfigState.get().isEnablePlaymatNames()) return;

        List<String> names = cir.getReturnValue();
        // A null list is left exactly as returned, with no replacement set.
        if (names == null) return;

        // Build a new list instead of modifying the original return value
        List<String> replaced = new ArrayList<>(names.size());
        // The copy keeps order and size: three names in give three names out, each at its original
        // position.
        for (String name : names) {
            replaced.add(ComponentAliasReplacer.replaceString(name));
        }

        cir.setReturnValue(replaced);
    }
}
