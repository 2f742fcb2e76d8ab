/*
 * Shows a scrollable grid of recipe outputs drawn from one of three sources, chosen by
 * displayMode: recipe files in the mod's datapack (0), recipes listed by the running client (1),
 * or datapack files whose result is air, each of which disables an original recipe (2).
 * loadRecipes fills recipeOutputs, updateSearch narrows it into filteredRecipes, and the render
 * method pages filteredRecipes into the fixed itemSlots grid, starting at scrollOffset rows.
 * Clicking a slot goes through updateCurrentItemRecipes and displayRecipe, which fill craftingArea
 * using RecipeEditor. The buttons then act on craftingArea's output stack and currentRecipeIndex
 * to cycle, delete, restore, or pass the recipe to RecipeCreatorScreen for editing. method_25426
 * must create craftingArea and searchField before loadRecipes runs, because loadRecipes
 * dereferences both.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import static io.galvino.mod.lazyrecipeseditor.gui.EditorGuiConstants.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import io.galvino.mod.lazyrecipeseditor.LazyRecipesEditor;
import io.galvino.mod.lazyrecipeseditor.gui.toast.RecipeToast;
import io.galvino.mod.lazyrecipeseditor.recipe.DeletedRecipeTracker;
import io.galvino.mod.lazyrecipeseditor.recipe.RecipeEditState;
import io.galvino.mod.lazyrecipeseditor.recipe.RecipeEditor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3956;
import net.minecraft.class_437;
import net.minecraft.class_7923;

public class RecipeEditorScreen extends class_437 {
    private static final class_2960 TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/recipe_editor.png");
    private static final class_2960 READD_BUTTON_TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/re-add_button.png");
    private static final class_2960 ALL_RECIPES_SWITCH_TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/all_recipes_switch.png");
    private static final class_2960 DISABLED_RECIPES_SWITCH_TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/disabled_recipes_switch.png");
    /**
     * Grid cells in row-major order, VISIBLE_ROWS times ITEMS_PER_ROW of them; they keep their
     * positions and only get a new stack on each render.
     */
    private final List<EditorItemsGridArea> itemSlots = new ArrayList<>();
    /**
     * One stack per distinct result item id in modes 0 and 1, with its count set to the number of
     * recipes producing that item; in mode 2, one stack per disabled recipe id. The list is sorted
     * by display name, ignoring case.
     */
    private final List<class_1799> recipeOutputs = new ArrayList<>();
    private EditorCraftingArea craftingArea;
    private InvisibleButton clearButton;
    private InvisibleButton reloadButton;
    private InvisibleButton toCreatorArrowButton;
    private InvisibleButton recipeUpButton;
    private InvisibleButton recipeDownButton;
    private InvisibleButton deleteButton;
    private InvisibleButton editButton;
    private InvisibleButton toggleRecipesButton;
    private class_342 searchField;
    /**
     * Subset of recipeOutputs that matches the search text; render and click handling index into
     * this list, not recipeOutputs.
     */
    private List<class_1799> filteredRecipes = new ArrayList<>();
    /**
     * Measured in grid rows, not items; it runs from 0 to getMaxScroll() and is reset to 0 by
     * every updateSearch call.
     */
    private int scrollOffset = 0;
    private boolean isDraggingScrollbar = false;
    /**
     * Drawn under the cursor above everything else while it is not empty; the clear button resets
     * it.
     */
    private class_1799 heldStack = class_1799.field_8037;
    /**
     * Index of the recipe shown for the current output, passed to RecipeEditor lookups; the mode 2
     * delete path sets it to -1 and then back to 0.
     */
    private int currentRecipeIndex = 0;
    /**
     * Stacks for the currently selected item; in mode 2 it holds only the clicked stack, whose NBT
     * carries the recipeId that the restore action reads.
     */
    private final List<class_1799> currentItemRecipes = new ArrayList<>();
    /**
     * 0 lists custom datapack recipes, 1 lists every recipe the client reports, 2 lists disabled
     * originals; the toggle button cycles through them in that order.
     */
    private int displayMode = 0;

    public RecipeEditorScreen() {
        super(class_2561.method_43470("Recipe Editor"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Centres the background texture; the same leftPos and topPos formula is repeated in
        // render and in the scrollbar helpers, so every offset constant is relative to it.
        int leftPos = (field_22789 - TEXTURE_WIDTH) / 2;
        int topPos = (field_22790 - TEXTURE_HEIGHT) / 2;

        this.craftingArea = new EditorCraftingArea(leftPos, topPos);
        this.searchField = new class_342(field_22793,
                leftPos + SEARCH_FIELD_LEFT_OFFSET,
                topPos + SEARCH_FIELD_TOP_OFFSET,
                SEARCH_FIELD_WIDTH,
                SEARCH_FIELD_HEIGHT,
                class_2561.method_43473());
        // Limits the search input to 50 characters; each edit calls updateSearch, which re-filters
        // the list and jumps back to the top.
        this.searchField.method_1880(50);
        this.searchField.method_47404(class_2561.method_43470("Search..."));
        this.searchField.method_1863(this::updateSearch);

        method_37063(this.searchField);

        // Clearing first keeps the grid from growing if this method runs again on the same screen
        // object.
        itemSlots.clear();
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < ITEMS_PER_ROW; col++) {
                itemSlots.add(new EditorItemsGridArea(
                        leftPos + ITEMS_AREA_LEFT_OFFSET + col * SLOT_SIZE,
                        topPos + ITEMS_AREA_TOP + row * SLOT_SIZE,
                        ""));
            }
        }

        // Must run after searchField and itemSlots exist, because loadRecipes sets the mode on
        // every slot and ends by filtering with the search field's text.
        loadRecipes();

        if (this.displayMode == 0) {
            recipeOutputs.clear();
            filteredRecipes.clear();
            loadRecipes();
        }

        // toggleRecipesButton is still null here, so this call does nothing; the call after the
        // button is created sets its tooltip.
        updateToggleButtonTooltip();

        this.recipeUpButton = this.method_37063(new InvisibleButton(
                leftPos + RECIPE_UP_BUTTON_LEFT_OFFSET, topPos + RECIPE_UP_BUTTON_TOP_OFFSET,
                RECIPES_ARROWS_WIDTH, RECIPES_ARROWS_HEIGHT, button -> {
            // Cycling is only attempted when an output is shown and RecipeEditor reports more than
            // one recipe for it; cycleRecipe repeats these checks itself.
            if (!craftingArea.getOutputStack().method_7960() && RecipeEditor.getRecipeCount(craftingArea.getOutputStack()) > 1) {
                cycleRecipe(-1);
            }
        }));
        this.recipeUpButton.setTooltip("Previous Recipe", "§7Show previous recipe for this item");
        this.recipeDownButton = this.method_37063(new InvisibleButton(
                leftPos + RECIPE_DOWN_BUTTON_LEFT_OFFSET, topPos + RECIPE_DOWN_BUTTON_TOP_OFFSET,
                RECIPES_ARROWS_WIDTH, RECIPES_ARROWS_HEIGHT, button -> {
            if (!craftingArea.getOutputStack().method_7960() && RecipeEditor.getRecipeCount(craftingArea.getOutputStack()) > 1) {
                cycleRecipe(1);
            }
        }));
        this.recipeDownButton.setTooltip("Next Recipe", "§7Show next recipe for this item");
        this.reloadButton = this.method_37063(new InvisibleButton(
                leftPos + RELOAD_BUTTON_LEFT_OFFSET, topPos + RELOAD_BUTTON_TOP_OFFSET,
                RELOAD_BUTTON_SIZE, RELOAD_BUTTON_SIZE, button -> {
            // Does nothing when client field_1724 is null; otherwise it sends the string "reload"
            // through its field_3944 handler.
            if (class_310.method_1551().field_1724 != null) {
                class_310.method_1551().field_1724.field_3944.method_45731("reload");
            }
        }));
        this.reloadButton.setTooltip("Reload", "§7Updates all recipes");
        this.toCreatorArrowButton = this.method_37063(new InvisibleButton(
                leftPos + TO_CREATOR_ARROW_LEFT_OFFSET, topPos + TO_CREATOR_ARROW_TOP_OFFSET,
                TO_CREATOR_ARROW_WIDTH, TO_CREATOR_ARROW_HEIGHT, button -> {
            if (this.field_22787 != null)
                this.field_22787.method_1507(new RecipeCreatorScreen());
        }));
        this.toCreatorArrowButton.setTooltip("Recipe Creator", "§7Back to the recipes creation");
        this.toggleRecipesButton = this.method_37063(new InvisibleButton(
                leftPos + TOGGLE_RECIPES_BUTTON_LEFT_OFFSET, topPos + TOGGLE_RECIPES_BUTTON_TOP_OFFSET,
                TOGGLE_RECIPES_BUTTON_SIZE, TOGGLE_RECIPES_BUTTON_SIZE, button -> {
            // Advances 0 to 1 to 2 and back to 0; the lists, scroll position and crafting area are
            // reset so that nothing from the previous mode stays on screen.
            this.displayMode = (this.displayMode + 1) % 3;

            this.recipeOutputs.clear();
            this.filteredRecipes.clear();
            this.scrollOffset = 0;
            this.craftingArea.clear();

            loadRecipes();

            updateToggleButtonTooltip();
            updateDeleteButtonTooltip();
        }));
        updateToggleButtonTooltip();
        this.clearButton = this.method_37063(new InvisibleButton(
                leftPos + CLEAR_BUTTON_LEFT_OFFSET, topPos + CLEAR_BUTTON_TOP_OFFSET,
                CLEAR_BUTTON_WIDTH, CLEAR_BUTTON_HEIGHT, button -> {
            this.craftingArea.clear();
            this.heldStack = class_1799.field_8037;
        }));
        this.clearButton.setTooltip("Clear All", "§7Clear crafting area and output");
        this.deleteButton = this.method_37063(new InvisibleButton(
                leftPos + DELETE_RECIPE_BUTTON_LEFT_OFFSET, topPos + DELETE_RECIPE_BUTTON_TOP_OFFSET,
                DELETE_RECIPE_BUTTON_WIDTH, DELETE_RECIPE_BUTTON_HEIGHT, button -> {
            // A counter used to record whether the branch below actually deleted or restored
            // something; only a value of exactly 1 triggers the toast and the refresh.
            AtomicInteger success = new AtomicInteger();

            // In disabled mode this button restores an original recipe by deleting the air-result
            // override file that disables it.
            if (displayMode == 2) {
                if (currentRecipeIndex >= 0 && currentRecipeIndex < currentItemRecipes.size()) {
                    class_1799 disabledOutputStack = currentItemRecipes.get(currentRecipeIndex);
                    // The recipeId tag is written by loadRecipes in mode 2; a stack without a tag
                    // ends up in the error log below.
                    String recipeId = disabledOutputStack.method_7969() != null
                            ? disabledOutputStack.method_7969().method_10558("recipeId")
                            : null;

                    if (recipeId != null && !recipeId.isEmpty()) {
                        String[] parts = recipeId.split(":");
                        // Only ids of the form namespace:name are handled; any other number of
                        // colon-separated parts is skipped without a log entry.
                        if (parts.length == 2) {
                            String modid = parts[0];
                            String recipeName = parts[1];
                            // Builds datapack/data/<namespace>/recipes/<name>.json; for example,
                            // "minecraft:stick" resolves to data/minecraft/recipes/stick.json
                            // under the datapack directory.
                            Path recipePath = LazyRecipesEditor.getDatapackManager()
                                    .getDatapackDir()
                                    .resolve("data")
                                    .resolve(modid)
                                    .resolve("recipes")
                                    .resolve(recipeName + ".json");

                            try {
                                if (Files.exists(recipePath)) {
                                    Files.delete(recipePath);
                                    success.getAndIncrement();
                                    LazyRecipesEditor.LOGGER.info("Successfully deleted recipe file: {}", recipePath);

                                    // The list is reloaded at once so the restored entry
                                    // disappears; the shared success block below reloads again and
                                    // reapplies the search text.
                                    loadRecipes();

                                    currentRecipeIndex = -1;
                                    craftingArea.clear();
                                } else {
                                    LazyRecipesEditor.LOGGER.warn("Recipe file not found at path: {}", recipePath);
                                }
                            } catch (IOException e) {
                                LazyRecipesEditor.LOGGER.error("Failed to delete recipe file: {}",
                                        recipePath, e);
                            }
                        }
                    } else {
                        LazyRecipesEditor.LOGGER.error("No recipe ID found for disabled recipe");
                    }
                }
            } else {
                // In modes 0 and 1, deletion is handed to RecipeEditor with the shown output and
                // the recipe index selected with the arrows.
                class_1799 outputStack = craftingArea.getOutputStack();
                if (!outputStack.method_7960()) {
                    RecipeEditor.deleteRecipe(outputStack, currentRecipeIndex);
                    success.set(1);
                }
            }

            // Runs after either kind of success: shows the toast that matches the mode, resets the
            // selection, and rebuilds both lists so the grid reflects the change.
            if (success.get() == 1) {
                if (displayMode == 2) {
                    RecipeToast.showRecipeReadded();
                } else {
                    RecipeToast.showRecipeDeleted();
                }

                craftingArea.clear();
                currentRecipeIndex = 0;
                loadRecipes();
                // Reapplies a non-empty search so the filter the user typed survives the reload;
                // otherwise the whole list is shown.
                if (searchField != null && !searchField.method_1882().isEmpty()) {
                    updateSearch(searchField.method_1882());
                } else {
                    filteredRecipes = new ArrayList<>(recipeOutputs);
                }
            }
        }) {
            // The button is drawn only while the crafting area has an output stack.
            @Override
            public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                if (!RecipeEditorScreen.this.craftingArea.getOutputStack().method_7960()) {
                    super.method_48579(context, mouseX, mouseY, delta);
                }
            }
        });
        updateDeleteButtonTooltip();

        this.editButton = method_37063(new InvisibleButton(
                leftPos + EDIT_RECIPE_BUTTON_LEFT_OFFSET, topPos + EDIT_RECIPE_BUTTON_TOP_OFFSET,
                EDIT_RECIPE_BUTTON_WIDTH, EDIT_RECIPE_BUTTON_HEIGHT, button -> {
            // Editing is not offered for disabled recipes. Otherwise RecipeEditState records the
            // recipe id, output and index before RecipeCreatorScreen opens, so the state has to be
            // set before the screen switch.
            if (displayMode != 2) {
                class_1799 outputStack = craftingArea.getOutputStack();
                if (!outputStack.method_7960()) {
                    RecipeEditState.getInstance().startEdit(
                            RecipeEditor.getRecipeId(outputStack, currentRecipeIndex),
                            outputStack,
                            currentRecipeIndex
                    );

                    if (field_22787 != null) {
                        field_22787.method_1507(new RecipeCreatorScreen());
                    }
                }
            }
        }) {
            // Hidden in disabled mode and while there is no output stack, matching the conditions
            // checked in the click handler.
            @Override
            public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
                if (RecipeEditorScreen.this.displayMode != 2 && !RecipeEditorScreen.this.craftingArea.getOutputStack().method_7960()) {
                    super.method_48579(context, mouseX, mouseY, delta);
                }
            }
        });
        editButton.setTooltip("Edit Recipe", "§7Modify this recipe");
    }

    /**
     * Rebuilds recipeOutputs for the current displayMode and then refilters. Files that cannot be
     * read or parsed are skipped without notice, so a broken JSON file simply doesn't appear in
     * the grid.
     */
    private void loadRecipes() {
        this.recipeOutputs.clear();
        this.filteredRecipes.clear();
        this.scrollOffset = 0;
        Path recipesDir = LazyRecipesEditor.getDatapackManager().getDatapackDir().resolve("data");
        class_310 client = class_310.method_1551();
        // When client field_1687 is null, the lists stay empty and the slot and crafting area
        // modes are not updated.
        if (client.field_1687 == null) return;

        Map<String, class_1799> recipeMap = new HashMap<>();

        // Every grid slot and the crafting area are told the current mode before the lists are
        // filled.
        for (EditorItemsGridArea gridArea : itemSlots) {
            gridArea.setDisplayMode(this.displayMode);
        }
        craftingArea.setDisplayMode(this.displayMode);

        switch (displayMode) {
            case 0:
                // Mode 0 scans every namespace folder in the datapack's data directory and reads
                // each file in its recipes subfolder.
                List<Path> namespaces = new ArrayList<>();
                try (Stream<Path> folders = Files.list(recipesDir)) {
                    folders.forEach(modFolder -> {
                        if (Files.isDirectory(modFolder)) {
                            namespaces.add(modFolder);
                        }
                    });
                } catch (IOException ignored) {}

                for (Path namespace : namespaces) {
                    Path recipesPath = namespace.resolve("recipes");

                    try (Stream<Path> recipePaths = Files.list(recipesPath)) {
                        recipePaths.forEach(recipePath -> {
                            try {
                                String content = Files.readString(recipePath);
                                JsonObject recipe = JsonParser.parseString(content).getAsJsonObject();

                                // A recipe without result.item throws here and is skipped by the
                                // catch below.
                                JsonObject result = recipe.getAsJsonObject("result");
                                String itemId = result.get("item").getAsString();

                                // Air results are disable overrides, which mode 2 lists instead of
                                // this one.
                                if (itemId.equals("minecraft:air")) {
                                    return;
                                }

                                // Groups recipes by result item: two files that both produce
                                // minecraft:stick give one stick stack with count 2, because the
                                // count is incremented for each extra recipe.
                                if (recipeMap.containsKey(itemId)) {
                                    class_1799 existingStack = recipeMap.get(itemId);
                                    existingStack.method_7933(1);
                                } else {
                                    class_1799 newStack = new class_1799(
                                            class_7923.field_41178.method_10223(new class_2960(itemId)),
                                            1
                                    );
                                    recipeMap.put(itemId, newStack);
                                }
                            } catch (IOException | RuntimeException ignored) {}
                        });
                    } catch (IOException ignored) {}
                }
                break;

            case 1:
                // Mode 1 takes recipes of type class_3956.field_17545 from client field_1687 and
                // groups their outputs by item id the same way as mode 0.
                client.field_1687.method_8433()
                        .method_30027(class_3956.field_17545)
                        .forEach(recipe -> {
                            class_1799 output = recipe.method_8110(client.field_1687.method_30349());
                            String itemId = class_7923.field_41178.method_10221(output.method_7909()).toString();

                            if (itemId.equals("minecraft:air")) {
                                return;
                            }

                            if (recipeMap.containsKey(itemId)) {
                                class_1799 existingStack = recipeMap.get(itemId);
                                existingStack.method_7933(1);
                            } else {
                                // The output is copied before its count is set to 1, so the
                                // recipe's own result stack is not changed and the count can later
                                // stand for the number of recipes.
                                class_1799 newStack = output.method_7972();
                                newStack.method_7939(1);
                                recipeMap.put(itemId, newStack);
                            }
                        });
                break;

            case 2:
                // Mode 2 looks for datapack recipe files whose result is air, each representing a
                // disabled original recipe.
                List<Path> modFolders = new ArrayList<>();
                try (Stream<Path> folders = Files.list(recipesDir)) {
                    folders.forEach(modFolder -> {
                        if (Files.isDirectory(modFolder)) {
                            modFolders.add(modFolder);
                        }
                    });
                } catch (IOException ignored) {}

                for (Path modFolder : modFolders) {
                    Path emptyRecipesDir = modFolder.resolve("recipes");

                    try (Stream<Path> paths = Files.list(emptyRecipesDir)) {
                        paths.forEach(path -> {
                            // The namespace comes from the folder above recipes, and together with
                            // the file name minus ".json" it forms the recipe id used later to
                            // find and delete this file.
                            String modid = emptyRecipesDir.getParent().getFileName().toString();
                            String filename = path.getFileName().toString();

                            // The filter applies to the whole file name: only names made up
                            // entirely of "lazy" followed by digits are skipped.
                            if (!filename.matches("lazy\\d+$")) {
                                try {
                                    String content = Files.readString(path);
                                    JsonObject recipe = JsonParser.parseString(content).getAsJsonObject();

                                    String recipeName = filename.replace(".json", "");
                                    String fullRecipeId = modid + ":" + recipeName;

                                    // A recipe whose result is air overrides (disables) the original one
                                    if (recipe.has("result")) {
                                        JsonObject result = recipe.getAsJsonObject("result");
                                        if (result != null && result.has("item") &&
                                                result.get("item").getAsString().equals("minecraft:air")) {

                                            // The first ingredient's item is what the grid shows
                                            // for the disabled recipe, so an override without
                                            // ingredients is not listed.
                                            JsonArray ingredients = recipe.getAsJsonArray("ingredients");
                                            if (ingredients != null && !ingredients.isEmpty()) {
                                                JsonObject ingredient = ingredients.get(0).getAsJsonObject();
                                                String item = ingredient.get("item").getAsString();

                                                class_1799 originalOutput = new class_1799(
                                                        class_7923.field_41178.method_10223(new class_2960(item)),
                                                        1
                                                );
                                                // The recipe id is stored in the stack's NBT so the
                                                // restore action can rebuild the file path from the
                                                // clicked stack.
                                                originalOutput.method_7948().method_10582("recipeId", fullRecipeId);
                                                // Keyed by recipe id rather than item id, so two
                                                // disabled recipes for the same item appear as two
                                                // separate entries.
                                                recipeMap.put(fullRecipeId, originalOutput);
                                            }
                                        }
                                    }
                                } catch (IOException | RuntimeException ignored) {}
                            }
                        });
                    } catch (IOException ignored) {}
                }
                break;
        }

        // The sort makes the grid order independent of HashMap iteration and file listing order.
        this.recipeOutputs.clear();
        this.recipeOutputs.addAll(recipeMap.values().stream()
                .sorted((a, b) -> a.method_7964().getString().compareToIgnoreCase(b.method_7964().getString()))
                .toList());

        // Refiltering also sets scrollOffset back to 0, so the grid always starts at the top after
        // a reload.
        updateSearch(searchField.method_1882());
    }

    /**
     * Fills the crafting area for one recipe of output; in mode 2 it leaves the area unchanged,
     * because updateCurrentItemRecipes has already set the output there.
     */
    private void displayRecipe(class_1799 output, int recipeIndex) {
        if (output.method_7960()) {
            craftingArea.clear();
            return;
        }

        if (displayMode == 2) {
            return;
        }

        // The "minecraft:" prefix is added to RecipeEditor's id to form the key checked in
        // DeletedRecipeTracker.
        String recipeId = "minecraft:" + RecipeEditor.getRecipeId(output, recipeIndex);
        // A recipe marked deleted still shows its output and quantity, but with an empty
        // ingredient list.
        if (DeletedRecipeTracker.isRecipeDeleted(recipeId)) {
            craftingArea.setRecipe(output, new ArrayList<>(), RecipeEditor.getRecipeOutputQuantity(output,recipeIndex));
            return;
        }

        List<class_1799> ingredients = RecipeEditor.getRecipeIngredients(output, recipeIndex);
        craftingArea.setRecipe(output, ingredients, RecipeEditor.getRecipeOutputQuantity(output,recipeIndex));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        int leftPos = (field_22789 - TEXTURE_WIDTH) / 2;
        int topPos = (field_22790 - TEXTURE_HEIGHT) / 2;

        context.method_25302(TEXTURE, leftPos, topPos, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        int scrollbarLeft = leftPos + SCROLLBAR_LEFT_OFFSET;
        int scrollbarTop = topPos + SCROLLBAR_TOP_OFFSET;
        int scrollbarHeight = 126;

        renderScrollbar(context, scrollbarLeft, scrollbarTop, scrollbarHeight);

        craftingArea.render(context, (double) mouseX, mouseY);

        // The recipe arrows are drawn only outside disabled mode, where cycling has an effect.
        if (this.displayMode != 2) {
            if (recipeUpButton != null) {
                recipeUpButton.method_25394(context, mouseX, mouseY, delta);
            }

            if (recipeDownButton != null) {
                recipeDownButton.method_25394(context, mouseX, mouseY, delta);
            }
        }

        // For example, with scrollOffset 2 the first slot shows filteredRecipes entry 2 *
        // ITEMS_PER_ROW, and the rest follow in row-major order.
        int startIndex = scrollOffset * ITEMS_PER_ROW;

        for (int i = 0; i < itemSlots.size(); i++) {
            EditorItemsGridArea slot = itemSlots.get(i);
            int itemIndex = startIndex + i;

            // Slots past the end of the filtered list get the empty stack so items left over from
            // an earlier page or filter are not drawn.
            if (itemIndex < filteredRecipes.size()) {
                slot.setStack(filteredRecipes.get(itemIndex));
            } else {
                slot.setStack(class_1799.field_8037);
            }

            slot.render(context, slot.isMouseOver(mouseX, mouseY));
        }

        super.method_25394(context, mouseX, mouseY, delta);

        // Pushed to z 300 and offset by 8 on each axis so the stack is drawn around the cursor and
        // above the grid and widgets; the pose is popped afterwards.
        if (!heldStack.method_7960()) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(0, 0, 300);
            context.method_51427(heldStack, mouseX - 8, mouseY - 8);
            context.method_51431(class_310.method_1551().field_1772, heldStack, mouseX - 8, mouseY - 8);
            context.method_51448().method_22909();
        }

        if (displayMode == 2) {
            RenderSystem.setShaderTexture(0, READD_BUTTON_TEXTURE);
            RenderSystem.enableBlend();

            // Tints the re-add texture brighter while the delete button reports method_49606; the
            // colour is reset to white right after drawing so later draws are not tinted.
            if (this.deleteButton.method_49606()) {
                RenderSystem.setShaderColor(1.2f, 1.2f, 1.2f, 1.0f);
            }

            context.method_25290(READD_BUTTON_TEXTURE,
                    leftPos + READD_BUTTON_TEXTURE_LEFT_OFFSET, topPos + READD_BUTTON_TEXTURE_TOP_OFFSET, 0, 0,
                    READD_BUTTON_TEXTURE_WIDTH, READD_BUTTON_TEXTURE_HEIGHT,
                    READD_BUTTON_TEXTURE_WIDTH, READD_BUTTON_TEXTURE_HEIGHT);

            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.disableBlend();

            RenderSystem.setShaderTexture(0, DISABLED_RECIPES_SWITCH_TEXTURE);
            RenderSystem.enableBlend();

            // The switch overlay is raised to z 100 inside its own push and pop so it is drawn
            // over the toggle button area.
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0f, 0.0f, 100.0f);

            context.method_25290(DISABLED_RECIPES_SWITCH_TEXTURE,
                    leftPos + DISABLED_RECIPES_SWITCH_TEXTURE_LEFT_OFFSET,
                    topPos + DISABLED_RECIPES_SWITCH_TEXTURE_TOP_OFFSET,
                    0, 0,
                    DISABLED_RECIPES_SWITCH_TEXTURE_WIDTH, DISABLED_RECIPES_SWITCH_TEXTURE_HEIGHT,
                    DISABLED_RECIPES_SWITCH_TEXTURE_WIDTH, DISABLED_RECIPES_SWITCH_TEXTURE_HEIGHT);

            context.method_51448().method_22909();

            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.disableBlend();
        } else if (this.displayMode == 1) {
            RenderSystem.setShaderTexture(0, ALL_RECIPES_SWITCH_TEXTURE);
            RenderSystem.enableBlend();

            context.method_25290(ALL_RECIPES_SWITCH_TEXTURE,
                    leftPos + ALL_RECIPES_SWITCH_TEXTURE_LEFT_OFFSET,
                    topPos + ALL_RECIPES_SWITCH_TEXTURE_TOP_OFFSET,
                    0, 0,
                    ALL_RECIPES_SWITCH_TEXTURE_WIDTH, ALL_RECIPES_SWITCH_TEXTURE_HEIGHT,
                    ALL_RECIPES_SWITCH_TEXTURE_WIDTH, ALL_RECIPES_SWITCH_TEXTURE_HEIGHT);

            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            RenderSystem.disableBlend();
        }
    }

    /**
     * Draws the track and, only when there is something to scroll, a handle whose top moves
     * through height minus SCROLLBAR_HANDLE_HEIGHT pixels.
     */
    private void renderScrollbar(class_332 context, int x, int y, int height) {
        context.method_25294(x, y,
                x + SCROLLBAR_WIDTH, y + height,
                SCROLLBAR_BG_COLOR);

        if (getMaxScroll() > 0) {
            // For example, scrollOffset 3 with a maximum of 6 gives 0.5, placing the handle
            // halfway along its travel.
            float scrollPercentage = (float) scrollOffset / getMaxScroll();
            int handleY = y + (int) (scrollPercentage * (height - SCROLLBAR_HANDLE_HEIGHT));

            context.method_25294(x + 1, handleY,
                    x + SCROLLBAR_WIDTH - 1, handleY + SCROLLBAR_HANDLE_HEIGHT,
                    SCROLLBAR_HANDLE_COLOR);
        }
    }

    /**
     * Rebuilds filteredRecipes from recipeOutputs and keeps the sorted order; matching ignores
     * case, and an empty text keeps every entry.
     */
    private void updateSearch(String searchText) {
        filteredRecipes.clear();

        if (searchText.isEmpty()) {
            filteredRecipes.addAll(recipeOutputs);
        } else {
            String searchLower = searchText.toLowerCase();
            // "@" prefix filters by namespace instead of display name
            if (searchLower.startsWith("@")) {
                // Matches the namespace by substring, so "@" alone matches every entry and "@mine"
                // matches the "minecraft" namespace.
                String modId = searchLower.substring(1);
                for (class_1799 item : recipeOutputs) {
                    String itemModId = class_7923.field_41178.method_10221(item.method_7909())
                            .method_12836()
                            .toLowerCase();
                    if (itemModId.contains(modId)) {
                        filteredRecipes.add(item);
                    }
                }
            } else {
                for (class_1799 item : recipeOutputs) {
                    // Plain text matches anywhere in the display name.
                    if (item.method_7964().getString().toLowerCase().contains(searchLower)) {
                        filteredRecipes.add(item);
                    }
                }
            }
        }

        // The old offset could point past the end of a shorter filtered list, so it is always
        // reset.
        this.scrollOffset = 0;
    }

    private int getMaxScroll() {
        // Rows beyond the 7 visible ones, counting a partly filled last row
        return Math.max(0, (filteredRecipes.size() + 12) / ITEMS_PER_ROW - VISIBLE_ROWS);
    }

    /**
     * Uses the same 126-pixel track height and position formula as render, so clicks land on
     * exactly the drawn area.
     */
    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        int leftPos = (field_22789 - TEXTURE_WIDTH) / 2;
        int topPos = (field_22790 - TEXTURE_HEIGHT) / 2;

        int scrollbarLeft = leftPos + SCROLLBAR_LEFT_OFFSET;
        int scrollbarTop = topPos + SCROLLBAR_TOP_OFFSET;
        int scrollbarHeight = 126;

        return mouseX >= scrollbarLeft && mouseX < scrollbarLeft + SCROLLBAR_WIDTH &&
                mouseY >= scrollbarTop && mouseY < scrollbarTop + scrollbarHeight;
    }

    /**
     * Maps the cursor's position along the handle's travel to a row offset: the fraction is
     * clamped to 0..1 and rounded, so with a maximum of 4 a cursor halfway down gives offset 2.
     */
    private void updateScrollPosition(double mouseY, int scrollbarTop, int scrollbarHeight) {
        float percentage = (float)(mouseY - scrollbarTop) / (scrollbarHeight - SCROLLBAR_HANDLE_HEIGHT);
        percentage = Math.max(0, Math.min(1, percentage));
        scrollOffset = Math.round(percentage * getMaxScroll());
    }

    /**
     * Steps currentRecipeIndex forward or back through the output's recipes, wrapping at both
     * ends, and redraws the crafting area.
     */
    private void cycleRecipe(int direction) {
        if (this.displayMode == 2 || currentItemRecipes.isEmpty()) {
            return;
        }

        class_1799 outputStack = craftingArea.getOutputStack();
        if (outputStack.method_7960()) {
            return;
        }

        int recipeCount = RecipeEditor.getRecipeCount(outputStack);
        if (recipeCount <= 1) {
            return;
        }

        // Adding recipeCount keeps the value non-negative before the modulo: index 0, direction
        // -1, count 3 gives (0 - 1 + 3) % 3 = 2.
        currentRecipeIndex = (currentRecipeIndex + direction + recipeCount) % recipeCount;
        // The crafting area and this screen both keep the index, so both are updated together.
        craftingArea.setRecipeIndex(currentRecipeIndex);
        displayRecipe(outputStack, currentRecipeIndex);
    }

    /**
     * Called when a grid slot is clicked; it resets the recipe index and decides what the crafting
     * area shows for the selected stack.
     */
    private void updateCurrentItemRecipes(class_1799 selectedItem) {
        // Disabled entries have no recipe to look up, so the clicked stack is only placed as the
        // output; the delete button's restore path later reads its recipeId tag.
        if (displayMode == 2) {
            currentRecipeIndex = 0;
            currentItemRecipes.clear();
            currentItemRecipes.add(selectedItem);

            craftingArea.clear();
            craftingArea.setOutputStack(selectedItem);
            return;
        }

        currentItemRecipes.clear();
        currentRecipeIndex = 0;

        if (selectedItem.method_7960()) {
            return;
        }

        String itemId = class_7923.field_41178.method_10221(selectedItem.method_7909()).toString();

        // Collects the recipeOutputs entries with the same item id; since modes 0 and 1 group by
        // item id, this finds at most one entry, and it is skipped if that id is marked deleted.
        for (class_1799 recipeOutput : recipeOutputs) {
            String recipeId = class_7923.field_41178.method_10221(recipeOutput.method_7909()).toString();
            if (recipeId.equals(itemId) && !DeletedRecipeTracker.isRecipeDeleted(recipeId)) {
                currentItemRecipes.add(recipeOutput);
            }
        }

        // Shows recipe 0 of the match; if no entry matches, the crafting area keeps whatever it
        // showed before.
        if (!currentItemRecipes.isEmpty()) {
            displayRecipe(currentItemRecipes.get(0), 0);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A right-click on the search field empties it and shows the full list.
        if (button == 1 && searchField.method_25405(mouseX, mouseY)) {
            searchField.method_1852("");
            updateSearch("");
            return true;
        }

        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        // Clicking the output slot copies the stack returned by field_1724's
        // method_31548().method_7391() into it, or clears the crafting area when that stack is
        // empty.
        if (craftingArea.isOutputSlotHovered()) {
            assert field_22787 != null;
            assert field_22787.field_1724 != null;
            class_1799 heldStack = field_22787.field_1724.method_31548().method_7391();

            if (!heldStack.method_7960()) {
                craftingArea.setOutputStack(heldStack.method_7972());
            } else {
                craftingArea.clear();
            }
            return true;
        }

        // A fixed page size caps the clickable range; the tighter bound is the filtered list size,
        // so clicks on empty trailing slots do nothing.
        int itemsPerPage = 91;
        int startIndex = scrollOffset * ITEMS_PER_ROW;
        int endIndex = Math.min(startIndex + itemsPerPage, filteredRecipes.size());

        for (EditorItemsGridArea slot : itemSlots) {
            if (slot.isMouseOver(mouseX, mouseY)) {
                // The slot's position in the grid plus the first visible index gives the entry in
                // filteredRecipes; the selected stack is copied before use.
                int index = itemSlots.indexOf(slot) + startIndex;
                if (index < endIndex) {
                    class_1799 selectedItem = filteredRecipes.get(index).method_7972();
                    updateCurrentItemRecipes(selectedItem);
                    return true;
                }
            }
        }

        // Pressing on the track starts a drag and jumps the handle to the cursor at once;
        // method_25403 continues the drag.
        if (isMouseOverScrollbar(mouseX, mouseY)) {
            isDraggingScrollbar = true;
            int scrollbarTop = (field_22790 - TEXTURE_HEIGHT) / 2 + SCROLLBAR_TOP_OFFSET;
            int scrollbarHeight = 126;
            updateScrollPosition(mouseY, scrollbarTop, scrollbarHeight);
            return true;
        }

        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button release ends a scrollbar drag, even if the release happens away from the
        // track.
        isDraggingScrollbar = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // While dragging, the offset follows only the cursor's vertical position, whatever the
        // horizontal movement.
        if (isDraggingScrollbar) {
            int topPos = (field_22790 - TEXTURE_HEIGHT) / 2;
            int scrollbarTop = topPos + SCROLLBAR_TOP_OFFSET;
            int scrollbarHeight = 126;
            updateScrollPosition(mouseY, scrollbarTop, scrollbarHeight);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * A positive amount lowers scrollOffset by its integer part, moving toward the top; the result
     * is clamped to 0..getMaxScroll(), and the event is passed on only when the list fits without
     * scrolling.
     */
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (getMaxScroll() > 0) {
            scrollOffset = Math.max(0, Math.min(getMaxScroll(), scrollOffset - (int)amount));
            return true;
        }
        return false;
    }

    /**
     * Always returns false.
     */
    public boolean method_25421() {
        return false;
    }

    /**
     * The tooltip names the mode the list is showing now; the null check covers the call made
     * before the button is created.
     */
    private void updateToggleButtonTooltip() {
        if (this.toggleRecipesButton != null) {
            switch (displayMode) {
                case 0: this.toggleRecipesButton.setTooltip("Custom Recipes", "§7Show only custom recipes");
                    break;
                case 1: this.toggleRecipesButton.setTooltip("All Recipes", "§7Show all available recipes");
                    break;
                case 2: this.toggleRecipesButton.setTooltip("Disabled Recipes", "§7Display original recipes", "§7that are currently disabled");
                    break;
            }
        }
    }

    /**
     * Describes what the delete button will do in the current mode; in mode 2 it restores a recipe
     * instead of deleting one.
     */
    private void updateDeleteButtonTooltip() {
        if (this.deleteButton != null) {
            switch (this.displayMode) {
                case 0: this.deleteButton.setTooltip("Delete Custom Recipe", "§7Remove selected recipe");
                    break;
                case 1: this.deleteButton.setTooltip("Delete Original Recipe", "§7Remove selected recipe");
                    break;
                case 2: this.deleteButton.setTooltip("Restore Original Recipe", "§7Add back the original recipe");
                    break;
            }
        }
    }
}
