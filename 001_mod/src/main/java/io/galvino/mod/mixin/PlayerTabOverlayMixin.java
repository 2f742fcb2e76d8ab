/*
 * After method_1918 computes the name for a player entry, the returned component is replaced,
 * gated by the chat-alias flag. Viewers flagged as op see the cached alias joined with the real
 * profile name. All other viewers get the original component passed through
 * ComponentAliasReplacer.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.AliasCache;
import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public class PlayerTabOverlayMixin {

    @Inject(method = "method_1918", at = @At("RETURN"), cancellable = true)
    private void identityalias$replaceTabName(class_640 playerInfo, CallbackInfoReturnable<class_2561> cir) {
        if (!ClientConfigState.get().isEnableChatAliases()) {
            return;
        }

        class_2561 original = cir.getReturnValue();
        UUID uuid = playerInfo.method_2966().getId();
        String realName = playerInfo.method_2966().getName();
        String alias = AliasCache.getInstance().get(uuid);

        // With an alias of Bob and a real name of Alice, the result is "Bob - Alice". An alias of
        // alice for Alice matches ignoring case and leaves the original value. The new component
        // is built only from the joined string.
        if (ClientConfigState.get().isViewerOp()) {
            if (alias != null && !alias.equalsIgnoreCase(realName)) {
                cir.setReturnValue(class_2561.method_43470(alias + " - " + realName));
            }
        } else {
            class_2561 replaced = ComponentAliasReplacer.replace(original);
            // This is a reference comparison: the return value is overwritten only when replace
            // hands back a different object.
            if (replaced != original) {
                cir.setReturnValue(replaced);
            }
        }
    }
}
