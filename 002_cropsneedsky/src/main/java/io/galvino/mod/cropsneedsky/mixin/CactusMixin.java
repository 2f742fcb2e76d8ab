/*
 * Hooks the start of the targeted block's random tick. When the "cactus" toggle is on and the sky
 * test fails at that position, the block becomes a dead bush and normal growth for the tick is
 * cancelled. Settings are fetched through ConfigManager on each tick.
 */
package io.galvino.mod.cropsneedsky.mixin;

import io.galvino.mod.cropsneedsky.CropsNeedSky;
import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.minecraft.class_2246;
import net.minecraft.class_2266;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2266.class)
public class CactusMixin {
    /**
     * Runs before the target's random tick. A cactus without sky access at pos is replaced with
     * a dead bush regardless of height, and normal growth is skipped.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void onRandomTick(class_2680 state, class_3218 world, class_2338 pos, 
            class_5819 random, CallbackInfo ci) {
        // With the toggle off, nothing is cancelled and the normal random tick proceeds.
        if (!ConfigManager.getInstance().getConfig().isFeatureEnabled("cactus")) {
            return;
        }
        // A block with sky access falls through, so cancel is never called for it.
        if (!hasDirectSky(world, pos)) {
            // Only this one block is replaced. The blocks above and below are left as they are.
            world.method_8652(pos, class_2246.field_10428.method_9564(), 2);
            CropsNeedSky.LOGGER.debug("Cactus at {} died and turned into a dead bush due to lack of sky access", pos);
            ci.cancel();
        }
    }

    @Unique
    private boolean hasDirectSky(class_3218 world, class_2338 pos) {
        return world.method_8311(pos);
    }
}
