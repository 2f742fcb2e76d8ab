package io.galvino.mod.lazyrecipeseditor;

import io.galvino.mod.lazyrecipeseditor.gui.RecipeCreatorScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side implementation of the Lazy Recipes Editor mod.
 * This class handles all client-side initialization and events.
 */
public class LazyRecipesEditorClient implements ClientModInitializer {
    /** Keybinding used to open the recipe creator GUI */
    private static class_304 openGuiKey;

    /**
     * The key is polled at the end of each client tick rather than handled as an input event.
     */
    @Override
    public void onInitializeClient() {
        // Register keybinding for opening the recipe creator GUI
        openGuiKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.lazyrecipeseditor.open_gui",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_K,  // Default key is K
            "category.lazyrecipeseditor.keybinds"
        ));

        // Register client tick event to handle keybinding
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until wasPressed returns false, so no press queued during the tick is left
            // over. Each press builds a new RecipeCreatorScreen.
            while (openGuiKey.method_1436()) {
                class_310.method_1551().method_1507(new RecipeCreatorScreen());
            }
        });
    }
}
