package io.galvino.mod.cropsneedsky.mixin;

import io.galvino.mod.cropsneedsky.CropsNeedSky;
import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3830;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3830.class)
public class SweetBerryBushMixin {
    /**
     * Runs before the target's random tick, so a bush without sky access dies on its first such
     * tick regardless of age.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void onRandomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        if (!ConfigManager.getInstance().getConfig().isFeatureEnabled("sweet_berry")) {
            return;
        }

        // Unlike bamboo, cactus and sugar cane, the block below is also set to
        // dirt, whatever it was.
        if (!hasDirectSky(world, pos)) {
            // Get the block below
            class_2338 blockBelowPos = pos.method_10074();
            // Turn the block below into dirt
            world.method_8652(blockBelowPos, class_2246.field_10566.method_9564(), 2);
            // Set sweet berry bush to dead bush
            world.method_8652(pos, class_2246.field_10428.method_9564(), 2);

            CropsNeedSky.LOGGER.debug("Sweet Berry Bush at {} died and turned into a dead bush due to lack of sky access", pos);
            ci.cancel();
        }
    }

    @Unique
    private boolean hasDirectSky(class_3218 world, class_2338 pos) {
        return world.method_8311(pos);
    }
}
