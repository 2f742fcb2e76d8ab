// Stand-in for Minecraft's RecipeType: the kind of a recipe.
package net.minecraft;

public final class class_3956<T> {
    /** CRAFTING */
    public static final class_3956<class_3955> field_17545 = new class_3956<>("crafting");

    private final String name;

    private class_3956(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
