// Stand-in for Minecraft's ShapelessRecipe: ingredients in any place of the grid.
package net.minecraft;

import java.util.List;

public record class_1867(class_2960 method_8114, List<class_1856> method_8117, class_1799 result) implements class_3955 {
    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return result;
    }

    @Override
    public String toString() {
        return method_8114 + ": shapeless " + method_8117 + " -> " + result;
    }
}
