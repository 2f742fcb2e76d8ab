/*
 * After method_7851 has filled the tooltip list, every line of it is rewritten in place through
 * ComponentAliasReplacer while the book-tooltip flag is on.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1843;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1843.class)
public class WrittenBookItemMixin {

    @Inject(method = "method_7851", at = @At("RETURN"))
    private void identityalias$replaceAuthor(
        class_1799 stack,
        class_1937 level,
        List<class_2561> tooltip,
        class_1836 flag,
        CallbackInfo ci
    ) {
        if (!ClientConfigState.get().isEnableBookTooltip()) return;

        // Setting by index keeps order and length, so three tooltip lines mean three replace calls
        // and still three lines. The list passed in must support set, or this throws.
        for (int i = 0; i < tooltip.size(); i++) {
            tooltip.set(i, ComponentAliasReplacer.replace(tooltip.get(i)));
        }
    }
}
