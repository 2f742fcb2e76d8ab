/*
 * Builds recipe JSON text, pretty-printed, from an output stack and a list of ingredients. In
 * shaped mode, the first nine entries are read as a 3x3 grid in row order. Each distinct item ID
 * gets a letter starting at A, in the order it is first seen, and blank rows are dropped from the
 * top and bottom. In shapeless mode, each non-empty stack becomes one item entry, with duplicates
 * kept. The result count is written only when it is above 1.
 */
package io.galvino.mod.lazyrecipeseditor.recipe;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class RecipeGenerator {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static String generateRecipe(class_1799 output, List<class_1799> ingredients, boolean shaped) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", shaped ? "minecraft:crafting_shaped" : "minecraft:crafting_shapeless");

        if (shaped) {
            // Generate pattern and key mapping
            List<String> pattern = new ArrayList<>();
            Map<String, class_2960> itemKeys = new HashMap<>();
            char currentKey = 'A';
            StringBuilder currentRow = new StringBuilder();
            
            // Process ingredients in a 3x3 grid
            for (int i = 0; i < 9; i++) {
                // Precondition: in shaped mode, ingredients must hold at least 9 entries, or get
                // throws IndexOutOfBoundsException.
                class_1799 stack = ingredients.get(i);
                // Closes a row at i=3 and i=6; the third row is added after the loop.
                if (i % 3 == 0 && i != 0) {
                    pattern.add(currentRow.toString());
                    currentRow = new StringBuilder();
                }
                
                if (!stack.method_7960()) {
                    class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
                    // Check if this item is already in our key map
                    String keyStr = String.valueOf(currentKey);
                    boolean found = false;
                    // Linear search by ID reuses the letter of an item already seen. A grid of
                    // plank, plank, empty / stick, empty, empty / stick, empty, empty gives the
                    // rows "AA ", "B  " and "B  ".
                    for (Map.Entry<String, class_2960> entry : itemKeys.entrySet()) {
                        if (entry.getValue().equals(itemId)) {
                            keyStr = entry.getKey();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        itemKeys.put(keyStr, itemId);
                        // The letter advances only for a new item, so letters stay contiguous.
                        currentKey++;
                    }
                    currentRow.append(keyStr);
                } else {
                    currentRow.append(" ");
                }
            }
            pattern.add(currentRow.toString());

            // Remove empty rows at the top and bottom
            while (!pattern.isEmpty() && pattern.get(0).trim().isEmpty()) {
                pattern.remove(0);
            }
            while (!pattern.isEmpty() && pattern.get(pattern.size() - 1).trim().isEmpty()) {
                pattern.remove(pattern.size() - 1);
            }

            recipe.add("pattern", GSON.toJsonTree(pattern));
            
            JsonObject keyJson = new JsonObject();
            // Key order follows HashMap iteration, so it need not be alphabetical.
            for (Map.Entry<String, class_2960> entry : itemKeys.entrySet()) {
                JsonObject itemJson = new JsonObject();
                itemJson.addProperty("item", entry.getValue().toString());
                keyJson.add(entry.getKey(), itemJson);
            }
            recipe.add("key", keyJson);
        } else {
            List<JsonObject> ingredientsList = new ArrayList<>();
            for (class_1799 stack : ingredients) {
                if (!stack.method_7960()) {
                    JsonObject ingredient = new JsonObject();
                    ingredient.addProperty("item", class_7923.field_41178.method_10221(stack.method_7909()).toString());
                    ingredientsList.add(ingredient);
                }
            }
            recipe.add("ingredients", GSON.toJsonTree(ingredientsList));
        }

        JsonObject result = new JsonObject();
        result.addProperty("item", class_7923.field_41178.method_10221(output.method_7909()).toString());
        // A count of 1 is left out of the JSON.
        if (output.method_7947() > 1) {
            result.addProperty("count", output.method_7947());
        }
        recipe.add("result", result);

        return GSON.toJson(recipe);
    }

    /**
     * Produces a shapeless recipe with no ingredients and a minecraft:air result with count 0.
     */
    public static String generateEmptyRecipe(class_1799 output) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.add("ingredients", new JsonArray());

        JsonObject result = new JsonObject();
        result.addProperty("item", "minecraft:air");
        result.addProperty("count", 0);
        recipe.add("result", result);

        return GSON.toJson(recipe);
    }
}
