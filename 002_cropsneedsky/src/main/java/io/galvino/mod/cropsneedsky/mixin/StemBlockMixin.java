package io.galvino.mod.cropsneedsky.mixin;

import io.galvino.mod.cropsneedsky.CropsNeedSky;
import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2513;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stems have no key of their own and follow the "crops" setting.
 */
@Mixin(class_2513.class)
public class StemBlockMixin {
    /**
     * Server only, with the same rule as crops: one age level lost per sky-less random tick. At
     * age 0 the stem is replaced and the block below is set to dirt.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void onRandomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random, CallbackInfo ci) {
        if (!world.field_9236) {
            if (!ConfigManager.getInstance().getConfig().isFeatureEnabled("crops")) {
                return;
            }

            if (!hasDirectSky(world, pos)) {
                int currentAge = state.method_11654(class_2513.field_11584);
                boolean decreased = false;
                
                // Regress stem by one age level
                if (currentAge > 0) {
                    // Unlike CropBlockMixin there is no unchanged-state check, so any age above 0
                    // counts as regressed.
                    world.method_8652(pos, state.method_11657(class_2513.field_11584, currentAge - 1), 2);
                    CropsNeedSky.LOGGER.debug("Stem at {} regressed due to lack of sky access. New age: {}", pos, currentAge - 1);
                    decreased = true;
                }
                
                // If stem could not regress, turn into dead bush and revert farmland
                if (!decreased) {
                    // Example: a stem at age 2 regresses to 1, then 0, and dies on the third
                    // sky-less tick.
                    class_2338 farmlandPos = pos.method_10074();
                    world.method_8652(pos, class_2246.field_10428.method_9564(), 2);
                    world.method_8652(farmlandPos, class_2246.field_10566.method_9564(), 2);
                    CropsNeedSky.LOGGER.debug("Stem at {} died and turned into a dead bush, farmland turned to dirt", pos);
                }
                
                ci.cancel();
            }
        }
    }

    @Unique
    private boolean hasDirectSky(class_1937 world, class_2338 pos) {
        return world.method_8311(pos);
    }
}
