/*
 * On the client, post-processes two outputs of the canvas item: the tooltip lines added by
 * method_7851 and the component returned by getFullLabel. Each is rewritten through
 * ComponentAliasReplacer, and each is gated by its own config option.
 */
package io.galvino.mod.mixin.xercapaint;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(targets = "xerca/xercapaint/item/ItemCanvas")
public class ItemCanvasMixin {

    /**
     * Runs after the target has filled the list, then replaces each line in place by index, so the
     * list keeps its size and order. A three-line tooltip gets three replace calls.
     */
    @Inject(method = "method_7851",
            at = @At("RETURN"))
    private void identityalias$replaceTooltip(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag, CallbackInfo ci) {
        if (!ClientConfigState.get().isEnableCanvasTooltip()) return;
        for (int i = 0; i < tooltip.size(); i++) {
            tooltip.set(i, ComponentAliasReplacer.replace(tooltip.get(i)));
        }
    }

    /**
     * cancellable = true is required for setReturnValue. The original return value is passed to
     * replace, and its result becomes what getFullLabel returns.
     */
    @Inject(method = "getFullLabel",
            at = @At("RETURN"), cancellable = true)
    private static void identityalias$replaceFullLabel(class_1799 stack, CallbackInfoReturnable<class_2561> cir) {
        if (!ClientConfigState.get().isEnableCanvasEntityName()) return;
        cir.setReturnValue(ComponentAliasReplacer.replace(cir.getReturnValue()));
    }
}
