/*
 * Backs a ten-slot inventory for editing one crafting recipe. The grid accessors read slots 0
 * through 8, the output accessors use slot 9, and the clearing override resets every slot to the
 * empty stack.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import net.minecraft.class_1277;
import net.minecraft.class_1799;

// Slots 0-8 hold the 3x3 crafting grid, slot 9 holds the recipe output.
public class RecipeInventory extends class_1277 {
    public static final int GRID_SIZE = 9;
    /**
     * The output slot's index equals GRID_SIZE, so 9 grid slots plus one output slot gives 10.
     */
    public static final int TOTAL_SIZE = GRID_SIZE + 1;

    public RecipeInventory() {
        super(TOTAL_SIZE);
    }

    public class_1799[] getGridContents() {
        // Builds a fresh array on each call, with entry i taken from slot i.
        class_1799[] contents = new class_1799[GRID_SIZE];
        for (int i = 0; i < GRID_SIZE; i++) {
            contents[i] = this.method_5438(i);
        }
        return contents;
    }

    public class_1799 getOutputStack() {
        return this.method_5438(GRID_SIZE);
    }

    public void setOutputStack(class_1799 stack) {
        this.method_5447(GRID_SIZE, stack);
    }

    @Override
    public void method_5448() {
        // Loops to the inventory's full size, so the output slot is cleared along with the grid.
        for (int i = 0; i < this.method_5439(); i++) {
            this.method_5447(i, class_1799.field_8037);
        }
    }
}
