// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting grid.
package net.minecraft;

import java.util.List;

public interface class_3955 {
    /** getId() */
    class_2960 method_8114();

    /** getOutput(registryManager): the result stack. */
    class_1799 method_8110(class_5455 registryManager);

    /** getIngredients() */
    List<class_1856> method_8117();
}
