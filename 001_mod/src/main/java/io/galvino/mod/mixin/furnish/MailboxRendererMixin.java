/*
 * On the client, rewrites the first component that the mailbox renderer's renderNameTag stores as
 * a local, passing it through ComponentAliasReplacer when the mailbox-name option is on.
 */
package io.galvino.mod.mixin.furnish;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.util.ComponentAliasReplacer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(targets = "io/github/wouink/furnish/client/renderer/MailboxRenderer")
public class MailboxRendererMixin {

    @ModifyVariable(method = "renderNameTag", at = @At(value = "STORE"), ordinal = 0)
    private class_2561 identityalias$replaceOwnerName(class_2561 content) {
        // The returned value is stored in place of the original local, so both early exits hand
        // back the value they were given unchanged.
        if (!ClientConfigState.get().isEnableMailboxName()) return content;
        if (content == null) return content;
        return ComponentAliasReplacer.replace(content);
    }
}
