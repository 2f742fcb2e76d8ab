/*
 * Two HEAD injectors on method_4213 control the drawn name tag. One cancels the method when
 * overhead tags are configured hidden. The other swaps the displayName argument for an alias
 * looked up by the player's UUID. Each reads its own config flag, so tags can be hidden without
 * aliasing, or aliased without being hidden.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.AliasService;
import io.galvino.mod.config.ClientConfigState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1007.class)
public class PlayerRendererMixin {

    @Inject(method = "method_4213", at = @At("HEAD"), cancellable = true)
    private void identityalias$hideNameTag(class_742 player, class_2561 displayName, class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
        if (!ClientConfigState.get().isOverheadNameTagVisible()) {
            // Cancelling at HEAD skips the whole method body for this call.
            ci.cancel();
        }
    }

    @ModifyVariable(method = "method_4213", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 identityalias$replaceNameTag(class_2561 displayName, class_742 player) {
        if (!ClientConfigState.get().isEnableOverheadNames()) {
            return displayName;
        }

        String alias = AliasService.getInstance().getDisplayName(player.method_7334().getId());
        // A null alias keeps the incoming displayName with its styling, while a found alias
        // becomes a new component built from the string alone.
        if (alias != null) {
            return class_2561.method_43470(alias);
        }
        return displayName;
    }
}
