package io.galvino.mod.lazyrecipeseditor.datapack;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.galvino.mod.lazyrecipeseditor.LazyRecipesEditor;
import io.galvino.mod.lazyrecipeseditor.recipe.DeletedRecipeTracker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1132;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_5218;
import net.minecraft.class_7923;

/**
 * Manages the creation and handling of datapacks for custom recipes.
 * Organizes recipes by their target mod namespace.
 */
public class DatapackManager {
    /**
     * Folder name inside the world's datapack location; the README's enable command uses the same
     * name.
     */
    private static final String DATAPACK_NAME = "lazyrecipeseditor";
    /**
     * Pretty printing applies only to pack.mcmeta; recipe JSON is written exactly as the caller
     * passes it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    private final class_310 client;

    /**
     * Creates a new datapack manager instance.
     * @param client The Minecraft client instance
     */
    public DatapackManager(class_310 client) {
        this.client = client;
    }
    
    /**
     * Gets the path where the datapack should be stored for the current world.
     * @return Path to the datapack directory
     */
    public Path getDatapackDir() {
        // Returns null and logs when the client has no integrated server, so every caller must
        // check for null.
        class_1132 server = client.method_1576();
        if (server == null) {
            LazyRecipesEditor.LOGGER.error("No server instance available!");
            return null;
        }
        
        return server.method_27050(class_5218.field_24186)
            .resolve(DATAPACK_NAME);
    }
    
    /**
     * Initializes the basic datapack structure.
     * Creates the pack.mcmeta file and README with all required information.
     */
    private void initializeDatapack() {
        // Called before every save. createDirectories leaves existing folders alone and both files
        // are written only when missing, so edits to them persist.
        Path datapackDir = getDatapackDir();
        if (datapackDir == null) {
            LazyRecipesEditor.LOGGER.error("Could not initialize datapack: no world loaded");
            return;
        }
        
        try {
            // Create datapack directory structure
            Files.createDirectories(datapackDir.resolve("data"));

            
            // Create pack.mcmeta
            Path mcmetaPath = datapackDir.resolve("pack.mcmeta");
            if (!Files.exists(mcmetaPath)) {
                JsonObject mcmeta = new JsonObject();
                JsonObject pack = new JsonObject();
                pack.addProperty("pack_format", 15);
                pack.addProperty("description", "Generated recipes by Lazy Recipes Editor");
                mcmeta.add("pack", pack);
                Files.writeString(mcmetaPath, GSON.toJson(mcmeta),
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            }

            // Create README file
            Path readmePath = datapackDir.resolve("README.txt");
            if (!Files.exists(readmePath)) {
                String readme = """
                    Lazy Recipes Editor Datapack
                    ---------------------------
                    This datapack contains custom crafting recipes created with Lazy Recipes Editor.
                    Recipes are organized by mod namespace to ensure compatibility.

                    Note: This datapack is automatically placed in your world's datapacks folder.
                    Each world will have its own copy of the datapack.

                    To enable the datapack:
                    1. The datapack should be automatically enabled when created
                    2. After adding recipes, type '/reload' in-game to load them
                    3. If still not working, type '/datapack enable "lazyrecipeseditor"'

                    Directory Structure:
                    - data/
                      ├── minecraft/     (vanilla minecraft recipes)
                      ├── modid1/        (recipes for items from modid1)
                      ├── modid2/        (recipes for items from modid2)
                      └── ...
                    """;
                Files.writeString(readmePath, readme, StandardOpenOption.CREATE);
            }
            
        } catch (IOException e) {
            // A failure here is only logged. The calling save carries on and reports its own
            // IOException if the folder is still unusable.
            LazyRecipesEditor.LOGGER.error("Failed to initialize datapack", e);
        }
    }
    
    /**
     * Saves a recipe to the appropriate location in the datapack.
     * Uses the mod namespace of the result item to determine the location.
     * @param recipeJson The JSON string of the recipe
     * @param result The item stack that the recipe crafts
     * @return true if the recipe was saved successfully
     */
    public boolean saveRecipe(String recipeJson, class_1799 result) {
        return saveRecipe(recipeJson, result, false);
    }

    /**
     * Saves a recipe to the appropriate location in the datapack.
     * If unique is true, saves with exact item ID name, otherwise adds numbered suffix
     * one higher than the highest existing number.
     */
    public boolean saveRecipe(String recipeJson, class_1799 result, boolean unique) {
        // Returns false with no world loaded. A unique save overwrites <item>.json; otherwise a
        // new numbered file is added.
        Path datapackDir = getDatapackDir();
        if (datapackDir == null) {
            return false;
        }
        
        try {
            // Ensure datapack is initialized
            initializeDatapack();
            
            // Get the mod ID (namespace) from the result item
            String namespace = class_7923.field_41178.method_10221(result.method_7909()).method_12836();
            
            // Create mod-specific directory structure
            Path recipesDir = datapackDir.resolve("data")
                                       .resolve(namespace)
                                       .resolve("recipes");
            // Example: a result with id minecraft:stick is saved under data/minecraft/recipes/.
            Files.createDirectories(recipesDir);
            
            // Get base item ID for numbering
            String baseName = class_7923.field_41178.method_10221(result.method_7909()).method_12832();
            String filename;
            
            if (unique) {
                // An existing file with this name is overwritten, because the write below uses
                // TRUNCATE_EXISTING.
                filename = baseName + ".json";
            } else {
                // Find next available number for non-unique recipes
                int nextNumber = 1;
                // Matches on the prefix only. Names like stick_lazy.json or stick_lazyx.json
                // pass this filter and are dropped by the parse below.
                try (Stream<Path> files = Files.list(recipesDir)) {
                    List<String> existingFiles = files
                        .map(path -> path.getFileName().toString())
                        .filter(name -> name.startsWith(baseName + "_lazy"))
                        .toList();
                    
                    // Find the next available number
                    for (String existingFile : existingFiles) {
                        try {
                            // lastIndexOf keeps this working when the item id itself contains
                            // "lazy". Example: stick_lazy4.json yields "4". A name without ".json"
                            // throws IndexOutOfBoundsException and is skipped.
                            String numStr = existingFile.substring(existingFile.lastIndexOf("lazy") + 4, 
                                existingFile.lastIndexOf(".json"));
                            int num = Integer.parseInt(numStr);
                            // Takes one above the highest number, so gaps are not reused. Files
                            // _lazy1 and _lazy4 give _lazy5.
                            nextNumber = Math.max(nextNumber, num + 1);
                        } catch (NumberFormatException | IndexOutOfBoundsException e) {
                            // Skip files that don't match our naming pattern
                        }
                    }
                } catch (IOException e) {
                    // Fall back to the first number if the directory can't be listed
                }
                
                // Create numbered filename
                filename = String.format("%s_lazy%d.json", baseName, nextNumber);
            }
            
            // Create recipe file
            Path recipePath = recipesDir.resolve(filename);
            Files.writeString(recipePath, recipeJson,
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            
            return true;
        } catch (IOException e) {
            LazyRecipesEditor.LOGGER.error("Failed to save recipe", e);
            return false;
        }
    }
    
    /**
     * Checks if the datapack directory exists
     * @return true if the datapack directory exists
     */
    public boolean isDatapackEnabled() {
        // True only means the folder exists. Whether the game has the pack enabled is not checked.
        Path datapackDir = getDatapackDir();
        if (datapackDir == null) {
            return false;
        }
        
        try {
            return Files.exists(datapackDir);
        } catch (Exception e) {
            LazyRecipesEditor.LOGGER.error("Failed to check datapack status", e);
            return false;
        }
    }
    
    /**
     * Updates an existing recipe in the datapack
     * @param recipeJson The JSON string of the recipe
     * @param result The item stack that the recipe crafts
     * @param recipeId The ID of the recipe to update
     * @return true if the recipe was updated successfully
     */
    public boolean updateRecipe(String recipeJson, class_1799 result, String recipeId) {
        // The target folder comes from the result item's namespace, not from any namespace inside
        // recipeId.
        Path datapackDir = getDatapackDir();
        if (datapackDir == null) {
            return false;
        }
        
        try {
            // Ensure datapack is initialized
            initializeDatapack();
            
            // Get the mod ID (namespace) from the result item
            String namespace = class_7923.field_41178.method_10221(result.method_7909()).method_12836();
            
            // Create mod-specific directory structure if it doesn't exist
            Path recipesDir = datapackDir.resolve("data")
                                       .resolve(namespace)
                                       .resolve("recipes");
            Files.createDirectories(recipesDir);
            
            // Update file for this recipe
            String filename = recipeId + (recipeId.endsWith(".json") ? "" : ".json");
            // recipeId is used as the file name, with ".json" appended unless already present.
            // Example: stick_lazy2 becomes stick_lazy2.json.
            Path recipePath = recipesDir.resolve(filename);
            Files.writeString(recipePath, recipeJson,
                StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
            
            return true;
        } catch (IOException e) {
            LazyRecipesEditor.LOGGER.error("Failed to update recipe", e);
            return false;
        }
    }

    /**
     * Gets the full path to a recipe file
     * @param recipeId The ID of the recipe
     * @return Path to the recipe file, or null if no world is loaded or the directory can't be created
     */
    public Path getRecipePath(String recipeId) {
        // Creates the recipes directory as a side effect, including when called for a delete.
        Path datapackDir = getDatapackDir();
        if (datapackDir == null) {
            return null;
        }

        try {
            // Extract namespace from recipe ID if present
            String namespace = "minecraft";  // default namespace
            String filename = recipeId;
            
            // Only the first colon splits, so "create:a:b" gives namespace create and file a:b.
            // Ids without a colon go to the minecraft namespace.
            if (recipeId.contains(":")) {
                String[] parts = recipeId.split(":", 2);
                namespace = parts[0];
                filename = parts[1];
            }

            // Build the path and ensure directories exist
            Path recipesDir = datapackDir.resolve("data")
                                        .resolve(namespace)
                                        .resolve("recipes");
            Files.createDirectories(recipesDir);
            
            filename = filename + (filename.endsWith(".json") ? "" : ".json");
            return recipesDir.resolve(filename);
        } catch (IOException e) {
            // A failure to create the directory is reported as null, the same result as having no
            // world loaded.
            return null;
        }
    }

    /**
     * Deletes a recipe from the datapack
     * @param recipeId The ID of the recipe to delete
     */
    public void deleteRecipe(String recipeId) {
        Path recipePath = getRecipePath(recipeId);
        if (recipePath == null) {
            return;
        }
        
        try {
            // deleteIfExists does not throw for a missing file, so the id is recorded as deleted
            // even when no file was there. Only an IOException skips the tracker.
            Files.deleteIfExists(recipePath);
            DeletedRecipeTracker.addDeletedRecipe(recipeId);
        } catch (IOException e) {
            LazyRecipesEditor.LOGGER.error("Failed to delete recipe: " + recipeId, e);
        }
    }
}
