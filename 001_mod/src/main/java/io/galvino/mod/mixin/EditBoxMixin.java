/*
 * Adds a per-instance shadowless flag to the mixed-in class through IShadowlessEditBox and uses it
 * to reroute three text draws inside method_48579. Callers flip the flag with
 * identityalias$setShadowless. While it is true, each redirected call goes to a six-argument
 * variant with false appended. While it is false, the original five-argument call runs with the
 * same arguments. The flag starts false, so an instance nobody touches draws as it would without
 * this mixin.
 */
package io.galvino.mod.mixin;

import io.galvino.mod.gui.IShadowlessEditBox;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_5481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_342.class)
public abstract class EditBoxMixin implements IShadowlessEditBox {
    /**
     * Held per instance rather than shared, so switching one box leaves every other box as it was.
     */
    private boolean identityalias$shadowless = false;

    @Override
    public boolean identityalias$isShadowless() {
        return this.identityalias$shadowless;
    }

    @Override
    public void identityalias$setShadowless(boolean shadowless) {
        this.identityalias$shadowless = shadowless;
    }

    // Intercept method_35720 (drawTextWithShadow with FormattedCharSequence)
    @Redirect(method = "method_48579", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_35720(Lnet/minecraft/class_327;Lnet/minecraft/class_5481;III)I"), require = 0)
    private int identityalias$redirectFormattedCharSequence(class_332 instance, class_327 font, class_5481 text, int x, int y, int color) {
        // require = 0 on each redirect means a call site missing from method_48579 does not fail
        // loading; that draw is then left as it is.
        if (this.identityalias$shadowless) {
            // The int from the replacement call is handed back as the result the original call
            // site expects, so the surrounding code sees the same kind of value on both paths.
            return instance.method_51430(font, text, x, y, color, false);
        }
        return instance.method_35720(font, text, x, y, color);
    }

    // Intercept method_25303 (drawTextWithShadow with String)
    @Redirect(method = "method_48579", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_25303(Lnet/minecraft/class_327;Ljava/lang/String;III)I"), require = 0)
    private int identityalias$redirectDrawString(class_332 instance, class_327 font, String text, int x, int y, int color) {
        if (this.identityalias$shadowless) {
            return instance.method_51433(font, text, x, y, color, false);
        }
        return instance.method_25303(font, text, x, y, color);
    }

    // Intercept method_27535 (drawTextWithShadow with Component)
    @Redirect(method = "method_48579", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_332;method_27535(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;III)I"), require = 0)
    private int identityalias$redirectDrawComponent(class_332 instance, class_327 font, class_2561 text, int x, int y, int color) {
        if (this.identityalias$shadowless) {
            return instance.method_51439(font, text, x, y, color, false);
        }
        return instance.method_27535(font, text, x, y, color);
    }
}
