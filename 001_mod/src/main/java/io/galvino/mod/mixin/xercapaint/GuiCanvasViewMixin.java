/*
 * On the client, once the canvas view screen has finished constructing, rewrites its authorName
 * string through ComponentAliasReplacer.replaceString if the canvas-view option is on.
 */
package io.galvino.mod.mixin.xercapaint;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(targets = "xerca/xercapaint/client/GuiCanvasView")
public class GuiCanvasViewMixin {

    @Shadow
    @Mutable
    private String authorName;

    /**
     * The hook runs at RETURN of the constructor, so authorName already holds the value the
     * constructor set before it is replaced.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void identityalias$replaceAuthorName(CallbackInfo ci) {
        if (!ClientConfigState.get().isEnableCanvasViewScreen()) return;
        this.authorName = ComponentAliasReplacer.replaceString(this.authorName);
    }
}
