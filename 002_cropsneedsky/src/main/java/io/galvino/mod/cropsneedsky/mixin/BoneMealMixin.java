package io.galvino.mod.cropsneedsky.mixin;

import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.minecraft.class_1269;
import net.minecraft.class_1752;
import net.minecraft.class_1838;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1752.class)
public class BoneMealMixin {
    /**
     * Runs before the target's own handling. Setting a return value cancels the use, so bone meal
     * has no effect on a fertilizable block that fails the sky check.
     */
    @Inject(method = "useOnBlock", at = @At("HEAD"), cancellable = true)
    private void onUseOnBlock(class_1838 context, CallbackInfoReturnable<class_1269> cir) {
        // Early return if on client side
        if (context.method_8045().field_9236) {
            return;
        }

        // Early return if bonemeal effect is disabled in config
        if (!ConfigManager.getInstance().getConfig().isFeatureEnabled("bonemeal")) {
            return;
        }

        class_2338 pos = context.method_8037();
        class_2680 state = context.method_8045().method_8320(pos);
        
        // Only prevent bonemeal if it's a fertilizable plant and the block above has no direct sky
        if (state.method_26204() instanceof class_2256 && context.method_8045() instanceof class_3218 serverWorld) {
            // Sky is tested at the block above, not at the plant's own position as the tick
            // mixins do.
            if (!hasDirectSky(serverWorld, pos.method_10084())) {
                cir.setReturnValue(class_1269.field_5814);
            }
        }
    }

    @Unique
    private boolean hasDirectSky(class_3218 world, class_2338 pos) {
        return world.method_8311(pos);
    }
}
