package io.galvino.mod.lazyrecipeseditor;

import io.galvino.mod.lazyrecipeseditor.datapack.DatapackManager;
import io.galvino.mod.lazyrecipeseditor.recipe.DeletedRecipeTracker;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for the Lazy Recipes Editor.
 * This class initializes the mod on both client and server sides.
 */
public class LazyRecipesEditor implements ModInitializer {
    /** Mod ID constant used throughout the codebase */
    public static final String MOD_ID = "lazyrecipeseditor";
    
    /** Logger instance for this mod */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Static instance of the datapack manager */
    private static DatapackManager datapackManager;

    /**
     * Creates the shared DatapackManager and registers a reload listener, so the deleted-recipe
     * list only lasts until the next data reload.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Lazy Recipes Editor");
        // The datapack manager serves the client's screens; a dedicated server has no client.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            datapackManager = new DatapackManager(class_310.method_1551());
        }

        // Clear the deleted-recipe list whenever server data is reloaded
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(
            new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    // This id must be unique among registered reload listeners, so it is
                    // namespaced under MOD_ID.
                    return new class_2960(MOD_ID, "recipe_reload");
                }

                @Override
                public void method_14491(class_3300 manager) {
                    // Runs on every reload, so deletions recorded since the previous reload are
                    // forgotten once the data is read again.
                    DeletedRecipeTracker.clearDeletedRecipes();
                }
            }
        );
    }

    /**
     * Gets the datapack manager instance.
     * @return The DatapackManager instance for handling recipe management
     */
    public static DatapackManager getDatapackManager() {
        // Returns null until onInitialize has run, and on a dedicated server.
        return datapackManager;
    }
}
