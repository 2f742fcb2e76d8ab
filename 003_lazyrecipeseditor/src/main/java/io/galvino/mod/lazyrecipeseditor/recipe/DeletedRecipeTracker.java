/*
 * Keeps an in-memory, static set of deleted recipe ID strings that every caller shares. Adding the
 * same ID twice has no further effect, and the set empties only through clearDeletedRecipes.
 */
package io.galvino.mod.lazyrecipeseditor.recipe;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks recipes that have been deleted during the current session
 */
public class DeletedRecipeTracker {
    private static final Set<String> deletedRecipes = new HashSet<>();
    
    public static void addDeletedRecipe(String recipeId) {
        deletedRecipes.add(recipeId);
    }
    
    public static boolean isRecipeDeleted(String recipeId) {
        return deletedRecipes.contains(recipeId);
    }
    
    public static void clearDeletedRecipes() {
        deletedRecipes.clear();
    }
}
