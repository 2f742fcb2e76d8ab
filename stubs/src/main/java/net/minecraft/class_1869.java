// Stand-in for Minecraft's ShapedRecipe: a pattern of width x height ingredients, row by row.
package net.minecraft;

import java.util.List;

public record class_1869(class_2960 method_8114, int method_8150, int method_8158, List<class_1856> method_8117, class_1799 result)
        implements class_3955 {
    @Override
    public class_1799 method_8110(class_5455 registryManager) {
        return result;
    }

    @Override
    public String toString() {
        return method_8114 + ": shaped " + method_8150 + "x" + method_8158 + " " + method_8117 + " -> " + result;
    }
}
