package io.galvino.mod.lazyrecipeseditor.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_310;
import net.minecraft.class_3955;
import net.minecraft.class_3956;

/**
 * One shared instance, created on the first getInstance call and reused after that.
 */
public class RecipeEditState {
    private static RecipeEditState instance;
    private String recipeId = "";
    private class_1799 outputStack = class_1799.field_8037;
    private List<class_1799> ingredients = new ArrayList<>();
    private boolean isShapeless = true;
    private boolean isEditMode = false;

    private RecipeEditState() {}

    public static RecipeEditState getInstance() {
        if (instance == null) {
            instance = new RecipeEditState();
        }
        return instance;
    }

    /**
     * Ingredients are looked up by output item and index, but the shaped flag is looked up by the
     * recipe ID path. With no world, or no ID match, isShapeless keeps its previous value, which is
     * true after endEdit.
     */
    public void startEdit(String recipeId, class_1799 output, int recipeIndex) {
        this.recipeId = recipeId;
        this.outputStack = output.method_7972();
        this.ingredients = RecipeEditor.getRecipeIngredients(output, recipeIndex);
        this.isEditMode = true;

        // Determine if the recipe is shapeless based on the recipe ID
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            List<class_3955> recipes = client.field_1687.method_8433()
                .method_30027(class_3956.field_17545)
                .stream()
                .filter(recipe -> recipe.method_8114().method_12832().equals(recipeId))
                .toList();
            
            if (!recipes.isEmpty()) {
                class_3955 recipe = recipes.get(0);
                // Only a shaped recipe, as RecipeEditor reads it, clears the flag. Every
                // other crafting type counts as shapeless.
                this.isShapeless = !(recipe instanceof class_1869);
            }
        }
    }

    public void endEdit() {
        this.recipeId = "";
        this.outputStack = class_1799.field_8037;
        this.ingredients.clear();
        this.isShapeless = true;
        this.isEditMode = false;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public class_1799 getOutputStack() {
        return outputStack;
    }

    public List<class_1799> getIngredients() {
        // A new list, so callers can change it without touching the stored one.
        return new ArrayList<>(ingredients);
    }

    public boolean isShapeless() {
        return isShapeless;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setShapeless(boolean shapeless) {
        this.isShapeless = shapeless;
    }

    /**
     * Does the same reset as endEdit.
     */
    public void clearEditMode() {
        this.recipeId = "";
        this.outputStack = class_1799.field_8037;
        this.ingredients.clear();
        this.isShapeless = true;
        this.isEditMode = false;
    }
}
