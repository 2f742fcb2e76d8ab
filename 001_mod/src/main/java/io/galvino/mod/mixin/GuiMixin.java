/*
 * Before method_1758 runs, its first text argument is passed through ComponentAliasReplacer when
 * action-bar names are enabled.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class GuiMixin {

    @ModifyVariable(method = "method_1758", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 identityalias$replaceOverlayMessage(class_2561 text) {
        // The null check comes first, so a null argument is returned as is without reading the
        // config or calling replace.
        if (text != null && ClientConfigState.get().isEnableActionbarNames()) {
            return ComponentAliasReplacer.replace(text);
        }
        return text;
    }
}
