/*
 * Before method_44811 runs, its first text argument is passed through ComponentAliasReplacer when
 * chat aliases are enabled; otherwise it is passed on untouched.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Priority 1100 is above the Mixin default of 1000, which changes when this mixin is applied
 * relative to other mixins on class_338.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_338.class, priority = 1100)
public class ChatComponentMixin {
    @ModifyVariable(method = "method_44811", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 identityalias$replaceChatMessage(class_2561 message) {
        // Null goes straight back before the config is read, so replace is never handed null from
        // here.
        if (message == null) {
            return null;
        }

        if (!ClientConfigState.get().isEnableChatAliases()) {
            return message;
        }

        return ComponentAliasReplacer.replace(message);
    }
}
