/*
 * Hooks the start of the targeted crop block's random tick on the server. When the "crops" toggle
 * is on and the sky test fails at the crop, the age property from the shadowed accessor is stepped
 * down once per tick. When no step is possible, the crop becomes a dead bush and the block below
 * becomes dirt. Every sky-less tick is cancelled, so the crop never grows without sky.
 */
package io.galvino.mod.cropsneedsky.mixin;

import io.galvino.mod.cropsneedsky.CropsNeedSky;
import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2302.class)
public abstract class CropBlockMixin {
    /**
     * The target's own implementation supplies this, so a subclass that overrides it has its own
     * age property read and lowered.
     */
    @Shadow
    protected abstract class_2758 method_9824();

    /**
     * Server only. Without sky access the crop loses one age level per random tick. At age 0 it
     * becomes a dead bush and the block below becomes dirt. Growth is
     * cancelled either way.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void onRandomTick(class_2680 state, class_3218 world, class_2338 pos, 
            class_5819 random, CallbackInfo ci) {
        if (!world.field_9236) {
            if (!ConfigManager.getInstance().getConfig().isFeatureEnabled("crops")) {
                return;
            }

            if (!hasDirectSky(world, pos)) {
                // Worked example: a crop at age 3 goes to 2, then 1, then 0 over three sky-less
                // ticks. The fourth tick turns it into a dead bush.
                int currentAge = state.method_11654(this.method_9824());
                boolean decreased = false;
                
                // Regress crop by one age level
                if (currentAge > 0) {
                    class_2680 newState = state.method_11657(this.method_9824(), currentAge - 1);
                    // If setting the lower age gives back the same state instance, nothing is
                    // written and decreased stays false, so the crop dies instead.
                    if (newState != state) {
                        world.method_8652(pos, newState, 2);
                        CropsNeedSky.LOGGER.debug("Crop at {} regressed due to lack of sky access. New age: {}", pos, currentAge - 1);
                        decreased = true;
                    }
                }
                
                // If crop could not regress, turn into dead bush and revert farmland
                if (!decreased) {
                    // The block directly below the crop.
                    class_2338 farmlandPos = pos.method_10074();
                    world.method_8652(pos, class_2246.field_10428.method_9564(), 2);
                    // The block below is set to dirt whatever it was, not only when it is
                    // farmland.
                    world.method_8652(farmlandPos, class_2246.field_10566.method_9564(), 2);
                    CropsNeedSky.LOGGER.debug("Crop at {} died and turned into a dead bush, farmland turned to dirt", pos);
                }
                
                // Runs after both regression and death, so a sky-less crop never takes a normal
                // growth step.
                ci.cancel();
            }
        }
    }

    /**
     * The helper takes the broader world type, so the server world passed to onRandomTick fits it
     * directly.
     */
    @Unique
    private boolean hasDirectSky(class_1937 world, class_2338 pos) {
        return world.method_8311(pos);
    }
}
