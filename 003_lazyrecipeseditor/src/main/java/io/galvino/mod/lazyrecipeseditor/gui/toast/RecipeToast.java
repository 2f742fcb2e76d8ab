/*
 * Shows a fixed-size popup notification for recipe edits. The four static helpers each queue a new
 * RecipeToast with a fixed message, and only when method_1566() on the client is non-null. After
 * that, method_1986 is called repeatedly with a timestamp. The first call stores that timestamp as
 * the starting point. Each call draws the texture, icon and text, plays a sound once per instance,
 * and returns a visibility value based on the time elapsed since the first call.
 */
package io.galvino.mod.lazyrecipeseditor.gui.toast;

import net.minecraft.class_1109;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_368;
import net.minecraft.class_374;

public class RecipeToast implements class_368 {
    private static final class_2960 TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/toast.png");
    /**
     * The texture is drawn from UV 0,0 with a region and texture size both equal to these values,
     * so the whole 160x32 image maps 1:1 onto the toast.
     */
    private static final int TOAST_WIDTH = 160;
    private static final int TOAST_HEIGHT = 32;
    
    /**
     * Zero means the toast has not been drawn yet; method_1986 replaces it with the first
     * timestamp it receives.
     */
    private long startTime;
    /**
     * The draw method runs on every frame, so this flag keeps the sound to a single play per toast
     * instance.
     */
    private boolean playedSound;
    private final String message;
    private final boolean isSuccess;

    public RecipeToast(String message, boolean isSuccess) {
        this.message = message;
        this.isSuccess = isSuccess;
    }

    public static void showRecipeAdded() {
        // The toast is silently skipped when method_1566() returns null.
        if (class_310.method_1551().method_1566() != null) {
            class_310.method_1551().method_1566().method_1999(new RecipeToast("Success! Recipe Added", true));
        }
    }

    public static void showRecipeUpdated() {
        if (class_310.method_1551().method_1566() != null) {
            class_310.method_1551().method_1566().method_1999(new RecipeToast("Success! Recipe Updated", true));
        }
    }

    public static void showRecipeDeleted() {
        if (class_310.method_1551().method_1566() != null) {
            class_310.method_1551().method_1566().method_1999(new RecipeToast("Success! Recipe Deleted", true));
        }
    }

    public static void showRecipeReadded() {
        if (class_310.method_1551().method_1566() != null) {
            class_310.method_1551().method_1566().method_1999(new RecipeToast("Recipe added back!", true));
        }
    }

    /**
     * Elapsed time is the passed startTime minus the first one stored. For example, a first call
     * at 1200 stores 1200, and a call at 6200 gives 5000 and returns field_2209; any earlier call
     * returns field_2210.
     */
    @Override
    public class_368.class_369 method_1986(class_332 context, class_374 manager, long startTime) {
        if (this.startTime == 0) {
            this.startTime = startTime;
        }

        // Draw the background texture
        context.method_25290(TEXTURE, 0, 0, 0.0F, 0.0F, TOAST_WIDTH, TOAST_HEIGHT, TOAST_WIDTH, TOAST_HEIGHT);
        
        // Draw the icon
        context.method_51427(class_1802.field_8465.method_7854(), 8, 8);
        
        // Draw the message
        context.method_51439(manager.method_1995().field_1772, class_2561.method_43470(message), 30, 12, 0x1, false);
        
        // Play sound effect
        if (!playedSound) {
            // isSuccess is fixed in the constructor and picks between the two sounds.
            class_3414 sound = isSuccess ? class_3417.field_14627 : class_3417.field_15008;
            manager.method_1995().method_1483().method_4873(class_1109.method_4758(sound, 1.0F));
            playedSound = true;
        }

        // Show for 5 seconds
        return (startTime - this.startTime) >= 5000 ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}
