/*
 * Shows one recipe as an output slot and a 3x3 ingredient grid, with hover highlights, delayed
 * tooltips and carousels for ingredient slots that have several alternatives. setOutputStack
 * stores the output, and setRecipeIndex or setRecipe then fill the grid from
 * RecipeEditor.getRecipeIngredientsWithAlternatives. They take the first alternative for each slot
 * and register multi-item slots in three maps keyed by slot index. The same methods set
 * isShapeless from the client world's recipes that produce the output item. render(class_332,
 * double, double) advances the carousels, draws everything, and shares a single hover timer across
 * all ten slots.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import io.galvino.mod.lazyrecipeseditor.recipe.RecipeEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1869;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3955;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public class EditorCraftingArea {

    private final int leftPos;
    private final int topPos;
    private class_1799 outputSlotStack = class_1799.field_8037;
    /**
     * Holds exactly nine entries at all times. The constructor adds nine, every refill clears and
     * then adds nine, and clear() replaces entries in place. Slot index is row * 3 + col.
     */
    private final List<class_1799> craftingGrid = new ArrayList<>(9);
    private boolean isOutputSlotHovered = false;
    /**
     * Per-slot flags, 1 for hovered and 0 otherwise, rewritten during render. They are read back
     * by isAnyCraftingSlotHovered and isCraftingSlotHovered.
     */
    private final int[] craftingSlotHovered = new int[9];
    /**
     * One timer is shared by the output and all grid slots. Moving straight from one hovered slot
     * to another does not restart the delay, so the second slot's tooltip can appear immediately.
     */
    private long hoverStartTime = -1;
    private static final int TOOLTIP_DELAY_MS = 500;
    private int currentRecipeIndex = 0;
    /**
     * Starts as true, so no red tint is drawn until a lookup finds a shaped recipe.
     */
    private boolean isShapeless = true;
    /**
     * Mode 2 adds the stack's stored "recipeId" to tooltips and makes mouseClicked return false.
     */
    private int displayMode = 0;
    /**
     * The three maps are keyed by grid slot index 0 to 8 and are filled and cleared together. A
     * slot has entries only when its ingredient has more than one alternative.
     */
    private final Map<Integer, List<class_1799>> taggedItemsMap = new HashMap<>();
    private final Map<Integer, Integer> carouselIndices = new HashMap<>();
    private final Map<Integer, Long> lastCarouselUpdates = new HashMap<>();
    private static final long CAROUSEL_INTERVAL = 1000;

    public EditorCraftingArea(int leftPos, int topPos) {
        this.leftPos = leftPos;
        this.topPos = topPos;

        for (int i = 0; i < 9; i++) {
            craftingGrid.add(class_1799.field_8037);
        }
    }

    /**
     * Moves each tagged slot one step once per interval, wrapping around. With 3 alternatives the
     * order is 0, 1, 2, 0. The grid gets a copy of the item, not the list element itself.
     */
    private void updateCarousels() {
        long currentTime = System.currentTimeMillis();

        for (Integer slotKey : taggedItemsMap.keySet()) {
            int slotIndex = slotKey;
            Long lastUpdate = lastCarouselUpdates.get(slotIndex);

            // A slot advances only if it has a timestamp. The new timestamp is the current time,
            // not lastUpdate + interval, so a frame that arrives at 1300 ms makes the next step
            // due at 2300 ms. The timestamp is refreshed even when the list is empty.
            if (lastUpdate != null && currentTime - lastUpdate >= CAROUSEL_INTERVAL) {
                List<class_1799> items = taggedItemsMap.get(slotIndex);
                if (items != null && !items.isEmpty()) {
                    int currentIndex = carouselIndices.getOrDefault(slotIndex, 0);
                    currentIndex = (currentIndex + 1) % items.size();
                    carouselIndices.put(slotIndex, currentIndex);
                    craftingGrid.set(slotIndex, items.get(currentIndex).method_7972());
                }
                lastCarouselUpdates.put(slotIndex, currentTime);
            }
        }
    }

    public void render(class_332 context, double mouseX, double mouseY) {
        // Carousels are advanced before drawing, so this frame already shows the new alternative.
        updateCarousels();

        // render output slot first
        int outputX = leftPos + EditorGuiConstants.OUTPUT_SLOT_LEFT_OFFSET;
        int outputY = topPos + EditorGuiConstants.OUTPUT_SLOT_TOP_OFFSET;

        // The stored flag is also what isOutputSlotHovered() returns until the next render.
        isOutputSlotHovered = isMouseOverSlot(mouseX, mouseY, outputX, outputY);
        if (isOutputSlotHovered) {
            // The overlay covers 16x16 pixels from the slot corner, while the hit test uses
            // SLOT_SIZE.
            context.method_25294(outputX, outputY, outputX + 16, outputY + 16, EditorGuiConstants.HOVER_OVERLAY_COLOR);
        }

        if (!outputSlotStack.method_7960()) {
            context.method_51427(outputSlotStack, outputX, outputY);
            context.method_51431(class_310.method_1551().field_1772, outputSlotStack, outputX, outputY);

            if (isOutputSlotHovered) {
                if (hoverStartTime == -1) {
                    hoverStartTime = System.currentTimeMillis();
                } else if (System.currentTimeMillis() - hoverStartTime >= TOOLTIP_DELAY_MS) {
                    List<class_2561> tooltipLines = createTooltipLines(outputSlotStack);
                    context.method_51434(class_310.method_1551().field_1772,
                            tooltipLines,
                            (int)mouseX,
                            (int)mouseY);
                }
            }
        }

        // render crafting grid
        for (int row = 0; row < EditorGuiConstants.GRID_SIZE; row++) {
            for (int col = 0; col < EditorGuiConstants.GRID_SIZE; col++) {
                // For example, row 1, col 2 gives index 5.
                int index = row * 3 + col;
                // Column 2 gives leftPos + 116 + 36 = leftPos + 152. Row 2 gives topPos + 169 + 36 =
                // topPos + 205.
                int x = leftPos + EditorGuiConstants.CRAFTING_GRID_LEFT_OFFSET + col * EditorGuiConstants.SLOT_SIZE;
                int y = topPos + EditorGuiConstants.CRAFTING_GRID_TOP_OFFSET + row * EditorGuiConstants.SLOT_SIZE;

                // The tint is drawn before the hover overlay and the item, so both appear over it.
                if (!isShapeless) {
                    context.method_25294(x, y, x + EditorGuiConstants.SLOT_SIZE, y + EditorGuiConstants.SLOT_SIZE, EditorGuiConstants.CRAFTING_RED_TINT_COLOR);
                }

                boolean isHovered = isMouseOverSlot(mouseX, mouseY, x, y);
                // The flag is set before the emptiness check, so hovering an empty slot still
                // counts as hovered and prevents the timer reset at the end.
                craftingSlotHovered[index] = isHovered ? 1 : 0;

                if (isHovered) {
                    context.method_25294(x, y, x + 16, y + 16, EditorGuiConstants.HOVER_OVERLAY_COLOR);
                }

                class_1799 stack = craftingGrid.get(index);
                if (!stack.method_7960()) {
                    context.method_51427(stack, x, y);
                    context.method_51431(class_310.method_1551().field_1772, stack, x, y);

                    if (isHovered) {
                        if (hoverStartTime == -1) {
                            hoverStartTime = System.currentTimeMillis();
                        } else if (System.currentTimeMillis() - hoverStartTime >= TOOLTIP_DELAY_MS) {
                            List<class_2561> tooltipLines = createTooltipLines(stack);

                            if (taggedItemsMap.containsKey(index)) {
                                List<class_1799> taggedItems = taggedItemsMap.get(index);
                                tooltipLines.add(class_2561.method_43470(""));
                                tooltipLines.add(class_2561.method_43470("Tag Ingredient")
                                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1054)));
                                // Shows the carousel position counting from one. With 3
                                // alternatives at carousel index 1, the line reads "(2/3)".
                                tooltipLines.add(class_2561.method_43470(String.format("(%d/%d)",
                                                carouselIndices.getOrDefault(index, 0) + 1,
                                                taggedItems.size()))
                                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1080)));
                            }

                            context.method_51434(class_310.method_1551().field_1772,
                                    tooltipLines,
                                    (int)mouseX,
                                    (int)mouseY);
                        }
                    }
                }
            }
        }

        // The timer is reset only when no slot at all is hovered, which follows from the
        // shared-timer rule above.
        if (!isOutputSlotHovered && !isAnyCraftingSlotHovered()) {
            hoverStartTime = -1;
        }
    }

    private List<class_2561> createTooltipLines(class_1799 stack) {
        List<class_2561> tooltipLines = new ArrayList<>();

        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        class_2561 modText = class_2561.method_43470(itemId.method_12836())
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1054));
        class_2561 separatorText = class_2561.method_43470(":")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1054));
        class_2561 itemText = class_2561.method_43470(itemId.method_12832())
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068));

        class_2561 tooltip = class_2561.method_43473()
                .method_10852(modText)
                .method_10852(separatorText)
                .method_10852(itemText);
        tooltipLines.add(tooltip);

        // The comparison is by reference, so only the object held in outputSlotStack gets these
        // lines. A grid stack holding an equal item does not qualify.
        if (stack == outputSlotStack && RecipeEditor.hasRecipe(stack)) {
            // Nothing is added when RecipeEditor returns an empty id for currentRecipeIndex.
            String recipeId = RecipeEditor.getRecipeId(stack, currentRecipeIndex);
            if (!recipeId.isEmpty()) {
                tooltipLines.add(class_2561.method_43473());
                tooltipLines.add(class_2561.method_43470("Recipe ID: ")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
                        .method_10852(class_2561.method_43470(recipeId)
                                .method_10862(class_2583.field_24360.method_10977(class_124.field_1060))));

                // The label reflects isShapeless from the last setRecipeIndex or setRecipe lookup.
                tooltipLines.add(class_2561.method_43470(isShapeless ? "Shapeless recipe" : "Shaped recipe")
                        .method_10862(class_2583.field_24360.method_10977(isShapeless ? class_124.field_1063 : class_124.field_1079)));
            }
        }

        // hasNbt is checked first so that the NBT is non-null. The assert only runs when
        // assertions are enabled.
        if (displayMode == 2 && stack.method_7985()) {
            assert stack.method_7969() != null;
            // In mode 2 this applies to any stack, output or grid. An output stack that meets both
            // conditions gets two Recipe ID sections.
            String recipeId = stack.method_7969().method_10558("recipeId");
            if (recipeId != null && !recipeId.isEmpty()) {
                tooltipLines.add(class_2561.method_43473());
                tooltipLines.add(class_2561.method_43470("Recipe ID: ")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
                        .method_10852(class_2561.method_43470(recipeId)
                                .method_10862(class_2583.field_24360.method_10977(class_124.field_1060))));
            }
        }

        return tooltipLines;
    }

    /**
     * The bounds are half-open, like CreatorItemsGridArea.isMouseOver, using
     * EditorGuiConstants.SLOT_SIZE.
     */
    private boolean isMouseOverSlot(double mouseX, double mouseY, int slotX, int slotY) {
        return mouseX >= slotX && mouseX < slotX + EditorGuiConstants.SLOT_SIZE && mouseY >= slotY && mouseY < slotY + EditorGuiConstants.SLOT_SIZE;
    }

    /**
     * This reflects the flags from the most recent render, not the current mouse position.
     */
    private boolean isAnyCraftingSlotHovered() {
        for (int hovered : craftingSlotHovered) {
            if (hovered == 1) return true;
        }
        return false;
    }

    public boolean isOutputSlotHovered() {
        return isOutputSlotHovered;
    }

    /**
     * index must be 0 to 8; any other value throws from the array access.
     */
    public boolean isCraftingSlotHovered(int index) {
        return craftingSlotHovered[index] == 1;
    }

    /**
     * Copies the stack and drops all carousel state only when the stack differs from the current
     * output by method_7973. The grid, recipe index and shape flag are left untouched, so
     * setRecipeIndex must follow to refill the grid for the new output.
     */
    public void setOutputStack(class_1799 stack) {
        if (!class_1799.method_7973(stack, outputSlotStack)) {
            this.outputSlotStack = stack.method_7972();
            taggedItemsMap.clear();
            carouselIndices.clear();
            lastCarouselUpdates.clear();
        }
    }

    /**
     * The carousel maps are cleared only when the index changes, but the grid is refilled on every
     * call with a non-empty output. Calling again with the same index therefore overwrites the
     * same map entries and restarts each carousel at alternative 0.
     */
    public void setRecipeIndex(int index) {
        if (currentRecipeIndex != index) {
            currentRecipeIndex = index;
            taggedItemsMap.clear();
            carouselIndices.clear();
            lastCarouselUpdates.clear();
        }

        if (!outputSlotStack.method_7960()) {
            List<List<class_1799>> allIngredients = RecipeEditor.getRecipeIngredientsWithAlternatives(outputSlotStack, currentRecipeIndex);

            craftingGrid.clear();
            for (int i = 0; i < 9; i++) {
                // Slots past the end of the ingredient list, or with an empty alternatives list,
                // become empty. A list of 4 fills slots 0 to 3 and leaves slots 4 to 8 empty. The
                // first alternative is placed as is, without a copy.
                if (i < allIngredients.size() && !allIngredients.get(i).isEmpty()) {
                    craftingGrid.add(allIngredients.get(i).get(0));
                    if (allIngredients.get(i).size() > 1) {
                        taggedItemsMap.put(i, allIngredients.get(i));
                        carouselIndices.put(i, 0);
                        lastCarouselUpdates.put(i, System.currentTimeMillis());
                    }
                } else {
                    craftingGrid.add(class_1799.field_8037);
                }
            }

            class_310 client = class_310.method_1551();
            // The shape flag changes only when the client has a world and the index falls
            // inside the matching recipes. Otherwise the previous value stays.
            if (client.field_1687 != null) {
                // The candidates are the world's recipes of type class_3956.field_17545 whose
                // result matches the output item. index selects among them in stream order.
                List<class_3955> matchingRecipes = client.field_1687.method_8433()
                        .method_30027(class_3956.field_17545)
                        .stream()
                        .filter(recipe -> recipe.method_8110(client.field_1687.method_30349())
                                .method_31574(outputSlotStack.method_7909()))
                        .toList();

                if (!matchingRecipes.isEmpty() && index >= 0 && index < matchingRecipes.size()) {
                    // Anything that is not a shaped recipe is treated as shapeless.
                    isShapeless = !(matchingRecipes.get(index) instanceof class_1869);
                }
            }
        }
    }

    public void setRecipe(class_1799 output, List<class_1799> ingredients, int quantity) {
        // The output is stored as a copy of the argument, with its count set to quantity.
        this.outputSlotStack = output.method_7972();
        this.outputSlotStack.method_7939(quantity);

        // Ingredients are looked up from output and currentRecipeIndex. This method never changes
        // currentRecipeIndex, so the lookup uses the value left by setRecipeIndex or clear().
        List<List<class_1799>> allIngredients = RecipeEditor.getRecipeIngredientsWithAlternatives(output, currentRecipeIndex);
        craftingGrid.clear();
        taggedItemsMap.clear();
        carouselIndices.clear();
        lastCarouselUpdates.clear();

        for (int i = 0; i < 9; i++) {
            if (i < allIngredients.size() && !allIngredients.get(i).isEmpty()) {
                craftingGrid.add(allIngredients.get(i).get(0));
                if (allIngredients.get(i).size() > 1) {
                    taggedItemsMap.put(i, allIngredients.get(i));
                    carouselIndices.put(i, 0);
                    lastCarouselUpdates.put(i, System.currentTimeMillis());
                }
            } else {
                craftingGrid.add(class_1799.field_8037);
            }
        }

        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            List<class_3955> matchingRecipes = client.field_1687.method_8433()
                    .method_30027(class_3956.field_17545)
                    .stream()
                    .filter(recipe -> recipe.method_8110(client.field_1687.method_30349())
                            .method_31574(outputSlotStack.method_7909()))
                    .toList();

            // Same shape lookup as in setRecipeIndex, but bounded by currentRecipeIndex instead of
            // a parameter.
            if (!matchingRecipes.isEmpty() && currentRecipeIndex >= 0 && currentRecipeIndex < matchingRecipes.size()) {
                isShapeless = !(matchingRecipes.get(currentRecipeIndex) instanceof class_1869);
            }
        }
    }

    /**
     * Java picks this overload when the mouse coordinates are ints. It only advances carousels and
     * draws nothing; the drawing version takes doubles.
     */
    public void render(class_332 context, int mouseX, int mouseY) {
        long currentTime = System.currentTimeMillis();

        for (Map.Entry<Integer, List<class_1799>> entry : taggedItemsMap.entrySet()) {
            int slotIndex = entry.getKey();
            List<class_1799> alternatives = entry.getValue();

            // get() never returns null here, because every path that puts a taggedItemsMap entry
            // also puts its timestamp and index. Unlike updateCarousels, the list element itself
            // is placed in the grid.
            if (currentTime - lastCarouselUpdates.get(slotIndex) >= CAROUSEL_INTERVAL) {
                int currentIndex = carouselIndices.get(slotIndex);
                currentIndex = (currentIndex + 1) % alternatives.size();
                carouselIndices.put(slotIndex, currentIndex);
                lastCarouselUpdates.put(slotIndex, currentTime);
                craftingGrid.set(slotIndex, alternatives.get(currentIndex));
            }
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /**
     * Has no side effects. It returns false only in display mode 2 and true for every other mode.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (displayMode == 2) return false;
        return true;
    }

    /**
     * The grid keeps its nine entries. isShapeless, displayMode and hoverStartTime keep their
     * values.
     */
    public void clear() {
        this.outputSlotStack = class_1799.field_8037;
        this.currentRecipeIndex = 0;
        craftingGrid.replaceAll(ignored -> class_1799.field_8037);
        taggedItemsMap.clear();
        carouselIndices.clear();
        lastCarouselUpdates.clear();
    }

    /**
     * Returns the held object itself, so changes made through it affect this area's output.
     */
    public class_1799 getOutputStack() {
        return outputSlotStack;
    }
}
