/*
 * On the client, changes the author name the canvas edit screen shows while signing, using the
 * alias that AliasService has for the editing player when the canvas-signing option is on.
 */
package io.galvino.mod.mixin.xercapaint;

import io.galvino.mod.AliasService;
import io.galvino.mod.config.ClientConfigState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(targets = "xerca/xercapaint/client/GuiCanvasEdit")
public class GuiCanvasEditMixin {

    @Shadow
    private class_1657 editingPlayer;

    /**
     * Each getString call in drawSigning comes here. The alias is looked up by the value
     * method_5667 returns for the shadowed editingPlayer. A null alias or a disabled option falls
     * back to the component's own string.
     */
    @Redirect(method = "drawSigning",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2561;getString()Ljava/lang/String;"))
    private String identityalias$replaceSigningAuthor(class_2561 component) {
        if (!ClientConfigState.get().isEnableCanvasSigningScreen()) {
            return component.getString();
        }
        String alias = AliasService.getInstance().getDisplayName(editingPlayer.method_5667());
        return alias != null ? alias : component.getString();
    }
}
