/*
 * Reads crafting recipes from the client's recipe manager and turns them into item stacks for
 * editing, or handles deleting one through a datapack file. Most methods filter recipes of type
 * class_3956.field_17545 by whether their result (method_8110) matches the given item, then pick
 * one by recipeIndex from that filtered list. An index from getRecipeCount therefore lines up with
 * the other methods only while the recipe list is unchanged. With no world (field_1687 null),
 * every method returns an empty or default value. Deletion records the ID in DeletedRecipeTracker
 * before touching the datapack directory.
 */
package io.galvino.mod.lazyrecipeseditor.recipe;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.galvino.mod.lazyrecipeseditor.LazyRecipesEditor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1867;
import net.minecraft.class_1869;
import net.minecraft.class_310;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public class RecipeEditor {
    /**
     * Compact, not pretty-printed; in this class it is used only to write the deletion placeholder
     * file.
     */
    private static final Gson GSON = new Gson();

    /**
     * Shaped recipes give exactly 9 slots laid out as a 3x3 grid, shapeless recipes give one stack
     * per usable ingredient, and any other recipe type, a missing world or a bad index gives an
     * empty list.
     */
    public static List<class_1799> getRecipeIngredients(class_1799 output, int recipeIndex) {
        List<class_1799> ingredients = new ArrayList<>();
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return ingredients;
        }

        // Get the specific recipe based on index
        List<class_3955> matchingRecipes = client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .filter(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(output.method_7909()))
            .toList();
        
        // An out-of-range index returns an empty list instead of throwing.
        if (matchingRecipes.isEmpty() || recipeIndex < 0 || recipeIndex >= matchingRecipes.size()) {
            return ingredients;
        }

        class_3955 recipe = matchingRecipes.get(recipeIndex);

        // Handle shaped recipes
        if (recipe instanceof class_1869 shapedRecipe) {
            int width = shapedRecipe.method_8150();
            int height = shapedRecipe.method_8158();

            // Initialize with empty slots for 3x3 crafting grid
            for (int i = 0; i < 9; i++) {
                ingredients.add(class_1799.field_8037);
            }

            // Place ingredients in their correct positions
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Maps the recipe's own row width onto the 3-wide grid. In a 2x2 recipe, cell
                    // x=1,y=1 has index 1*2+1=3 and gridIndex 1*3+1=4, so slots 0, 1, 3 and 4 get
                    // filled.
                    int index = y * width + x;
                    int gridIndex = y * 3 + x; // Convert to 3x3 grid position
                    // Guards against an ingredient list shorter than width*height.
                    if (index < shapedRecipe.method_8117().size()) {
                        class_1856 ingredient = shapedRecipe.method_8117().get(index);
                        // Only the first matching stack is kept, so alternatives are dropped. An
                        // ingredient with no stacks leaves its slot empty.
                        class_1799[] matchingStacks = ingredient.method_8105();
                        if (matchingStacks.length > 0) {
                            ingredients.set(gridIndex, matchingStacks[0].method_7972());
                        }
                    }
                }
            }
        }
        // Handle shapeless recipes
        else if (recipe instanceof class_1867 shapelessRecipe) {
            // Ingredients with no matching stacks are skipped, so this list can be shorter than
            // the recipe's ingredient list; the shaped branch keeps positions instead.
            for (class_1856 ingredient : shapelessRecipe.method_8117()) {
                class_1799[] matchingStacks = ingredient.method_8105();
                if (matchingStacks.length > 0) {
                    ingredients.add(matchingStacks[0].method_7972());
                }
            }
        }

        return ingredients;
    }

    // Uses the first matching recipe
    public static List<class_1799> getRecipeIngredients(class_1799 output) {
        return getRecipeIngredients(output, 0);
    }

    public static boolean hasRecipe(class_1799 item) {
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return false;
        }

        return client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .anyMatch(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(item.method_7909()));
    }

    /**
     * Counts the same filtered list that the index-taking methods use, so valid indices run from 0
     * to this count minus 1.
     */
    public static int getRecipeCount(class_1799 item) {
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return 0;
        }
        
        return (int) client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .filter(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(item.method_7909()))
            .count();
    }

    public static void deleteRecipe(class_1799 item, int recipeIndex) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }
        
        // Get the specific recipe to delete
        List<class_3955> matchingRecipes = client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .filter(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(item.method_7909()))
            .toList();
        
        // Returns before recording anything in the tracker, so a bad index leaves no trace.
        if (recipeIndex < 0 || recipeIndex >= matchingRecipes.size()) {
            return;
        }
        
        class_3955 recipeToDelete = matchingRecipes.get(recipeIndex);
        // Full namespaced ID (namespace and path). getRecipeId returns only the path.
        String recipeId = recipeToDelete.method_8114().toString();
        
        // Add to deleted tracker
        DeletedRecipeTracker.addDeletedRecipe(recipeId);

        Path datapackDir = LazyRecipesEditor.getDatapackManager().getDatapackDir();
        // The file is the recipe's own ID, so the placeholder overrides it; the placeholder's
        // ingredient is the item. Item a:stick with recipe b:stick_alt maps to
        // data/b/recipes/stick_alt.json.
        String namespace = class_7923.field_41178.method_10221(item.method_7909()).method_12836();
        String id = class_7923.field_41178.method_10221(item.method_7909()).method_12832();
        // Built from the item's registry ID; it is the single ingredient of the placeholder
        // recipe.
        String itemId = namespace + ":" + id;

        // File named after the recipe's own ID
        Path recipePath = datapackDir.resolve("data").resolve(recipeToDelete.method_8114().method_12836()).resolve("recipes").resolve(recipeToDelete.method_8114().method_12832() + ".json");

        try {
            // An existing file at the recipe's path is removed and nothing is written. Otherwise a
            // placeholder is written at that path: a shapeless recipe with the item as its only
            // ingredient and minecraft:air as its result.
            if (Files.exists(recipePath)) {
                Files.delete(recipePath);
            } else {
                // Create empty recipe that produces air to prevent crafting
                JsonObject emptyRecipe = new JsonObject();
                emptyRecipe.addProperty("type", "minecraft:crafting_shapeless");
                
                JsonArray ingredients = new JsonArray();
                JsonObject itemIngredient = new JsonObject();
                itemIngredient.addProperty("item", itemId);
                ingredients.add(itemIngredient);
                emptyRecipe.add("ingredients", ingredients);

                JsonObject result = new JsonObject();
                result.addProperty("item", "minecraft:air");
                emptyRecipe.add("result", result);

                // The data/<namespace>/recipes folders may not exist yet, and writeString would
                // fail without them.
                Files.createDirectories(recipePath.getParent());
                Files.writeString(recipePath, GSON.toJson(emptyRecipe));
            }
        } catch (IOException e) {
            // Failures are only logged; the ID added to DeletedRecipeTracker above stays recorded.
            LazyRecipesEditor.LOGGER.error("Failed to handle recipe deletion: {}", recipeId, e);
        }
    }

    /**
     * Falls back to 1 when there is no world or the index is out of range. It uses
     * getRecipesForItem, which filters the same way as the other methods.
     */
    public static int getRecipeOutputQuantity(class_1799 output, int recipeIndex) {
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return 1;
        }
        
        List<class_3955> recipes = getRecipesForItem(output.method_7909());
        if (recipeIndex >= 0 && recipeIndex < recipes.size()) {
            return recipes.get(recipeIndex).method_8110(client.field_1687.method_30349()).method_7947();
        }
        
        return 1;
    }
    
    /**
     * Gives an empty string for no world or a bad index.
     */
    public static String getRecipeId(class_1799 item, int recipeIndex) {
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return "";
        }
        
        List<class_3955> recipes = getRecipesForItem(item.method_7909());
        if (recipeIndex >= 0 && recipeIndex < recipes.size()) {
            // Returns only the ID path, without the namespace, as RecipeEditState.startEdit
            // compares it.
            return recipes.get(recipeIndex).method_8114().method_12832();
        }
        
        return "";
    }

    /**
     * Shaped recipes give one list per pattern cell in the recipe's own width, not padded to 3x3,
     * and an empty cell gives a one-entry list of the empty stack. Shapeless recipes can
     * give empty lists.
     */
    public static List<List<class_1799>> getRecipeIngredientsWithAlternatives(class_1799 output, int recipeIndex) {
        List<List<class_1799>> ingredients = new ArrayList<>();
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return ingredients;
        }

        List<class_3955> matchingRecipes = client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .filter(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(output.method_7909()))
            .toList();
        
        if (matchingRecipes.isEmpty() || recipeIndex < 0 || recipeIndex >= matchingRecipes.size()) {
            return ingredients;
        }

        class_3955 recipe = matchingRecipes.get(recipeIndex);

        // Handle shaped recipes
        if (recipe instanceof class_1869 shapedRecipe) {
            // One list per entry of method_8117(), so a 2x1 shaped recipe yields 2 lists, not 9.
            for (int i = 0; i < shapedRecipe.method_8117().size(); i++) {
                class_1856 ingredient = shapedRecipe.method_8117().get(i);
                class_1799[] matchingStacks = ingredient.method_8105();
                List<class_1799> alternatives = new ArrayList<>();
                if (matchingStacks.length > 0) {
                    for (class_1799 stack : matchingStacks) {
                        alternatives.add(stack.method_7972());
                    }
                } else {
                    // The placeholder keeps each list at its cell's position.
                    alternatives.add(class_1799.field_8037);
                }
                ingredients.add(alternatives);
            }
        }
        // Handle shapeless recipes
        else if (recipe instanceof class_1867 shapelessRecipe) {
            for (class_1856 ingredient : shapelessRecipe.method_8117()) {
                class_1799[] matchingStacks = ingredient.method_8105();
                List<class_1799> alternatives = new ArrayList<>();
                // No placeholder is added here, so an ingredient with no stacks yields an empty
                // list.
                for (class_1799 stack : matchingStacks) {
                    alternatives.add(stack.method_7972());
                }
                ingredients.add(alternatives);
            }
        }
        
        return ingredients;
    }
    
    // Get all recipes for a specific item
    private static List<class_3955> getRecipesForItem(class_1792 item) {
        // The world branch returns the stream's toList() result, while the no-world branch returns
        // a new ArrayList.
        class_310 client = class_310.method_1551();
        
        if (client.field_1687 == null) {
            return new ArrayList<>();
        }
        
        return client.field_1687.method_8433()
            .method_30027(class_3956.field_17545)
            .stream()
            .filter(recipe -> recipe.method_8110(client.field_1687.method_30349()).method_31574(item))
            .toList();
    }
}
