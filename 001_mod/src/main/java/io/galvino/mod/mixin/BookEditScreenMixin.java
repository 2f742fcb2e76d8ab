/*
 * When the mixed-in class finishes constructing, its field_25892 text is rewritten through
 * ComponentAliasReplacer, but only while the book-signing-screen config flag is on.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_473;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_473.class)
public class BookEditScreenMixin {

    @Shadow @Mutable private class_2561 field_25892;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void identityalias$replaceOwnerText(CallbackInfo ci) {
        // The flag is read once per construction, so changing it later leaves an already built
        // instance as it was.
        if (!ClientConfigState.get().isEnableBookSigningScreen()) {
            return;
        }
        this.field_25892 = ComponentAliasReplacer.replace(this.field_25892);
    }
}
