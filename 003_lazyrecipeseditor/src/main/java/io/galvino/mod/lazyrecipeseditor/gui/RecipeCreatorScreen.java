/*
 * A recipe-building screen. It shows a searchable, scrollable palette of every registered item
 * except air. A palette click puts a copy on the cursor (heldStack), and that stack can then be
 * placed into the 3x3 crafting grid or the output slot by clicking, or painted across grid slots
 * by left-dragging. Saving turns the grid into crafting recipe JSON, either a shapeless ingredient
 * list or a shaped pattern with a key, and passes it to the datapack manager as a new recipe or as
 * an update. Edit mode comes from RecipeEditState or from the editing constructor. It preloads the
 * slots, locks the output slot and routes saving to the update path. Clearing, saving successfully
 * or leaving the screen ends edit mode both here and in the shared state.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import static io.galvino.mod.lazyrecipeseditor.gui.CreatorGuiConstants.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.systems.RenderSystem;

import io.galvino.mod.lazyrecipeseditor.LazyRecipesEditor;
import io.galvino.mod.lazyrecipeseditor.gui.toast.RecipeToast;
import io.galvino.mod.lazyrecipeseditor.recipe.RecipeEditState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/**
 * Every layout position is an offset from the texture's top-left corner (x, y), which is centred
 * in the window. Init, render and the hit tests each compute that corner again, so the widgets and
 * the drawing stay aligned after the window size changes.
 */
public class RecipeCreatorScreen extends class_437 {
    private static final class_2960 TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/recipe_creator.png");
    private static final class_2960 EDIT_MODE_TEXTURE = new class_2960("lazyrecipeseditor", "textures/gui/edit_mode.png");

    /**
     * The nine grid slots in row-major order. Init rebuilds them from scratch, and the shaped JSON
     * builder indexes them as row*3+col.
     */
    private final List<CraftingGridSlot> craftingSlots = new ArrayList<>();
    /**
     * The visible window of the palette. Render re-points each of these slots at filteredItems
     * every frame, so they hold no state of their own.
     */
    private final List<CreatorItemsGridArea> itemSlots = new ArrayList<>();
    /**
     * The full palette, sorted once by display name in the constructor. Search always filters from
     * this list, never from the previous result.
     */
    private final List<class_1799> allItems = new ArrayList<>();


    private CreatorItemsGridArea outputSlot;
    /**
     * The stack carried on the cursor. It is empty when nothing is held, and it is always a copy,
     * so changing it never touches a palette entry.
     */
    private class_1799 heldStack = class_1799.field_8037;
    /**
     * The scroll position, counted in palette rows rather than items. Render and click handling
     * both turn it into an item index with scrollOffset * ITEMS_PER_ROW, and it is clamped to
     * 0..getMaxScroll().
     */
    private int scrollOffset = 0;
    /**
     * True means a shapeless recipe. False means a shaped one, which render marks by tinting every
     * grid slot.
     */
    private boolean isShapeless = true;
    private boolean isDraggingScrollbar = false;
    private boolean isEditMode = false;
    /**
     * Drag painting: draggedStack is fixed when the left button goes down, and filledSlots records
     * which grid slots this drag has already filled, so each slot gets at most one copy per drag.
     */
    private boolean isDraggingItem = false;
    private class_1799 draggedStack = class_1799.field_8037;
    private final Set<CraftingGridSlot> filledSlots = new HashSet<>();
    /**
     * The id of the recipe being edited. It may end in ".json", which confirmRecipe strips before
     * calling the update.
     */
    private String editingRecipeId = null;
    /** The editing constructor's ingredients and output, put in the slots by the first init. */
    private Runnable editingSlotsFill = null;

    private InvisibleButton saveRecipeButton, clearButton, shapelessButton, reloadButton;
    private CircularInvisibleButton quitEditModeButton;
    private InvisibleButton toEditorArrowButton;
    private class_342 searchField;
    /**
     * The items that match the current search. The palette rendering, the scrollbar range and the
     * click-to-index mapping all read this list.
     */
    private final List<class_1799> filteredItems = new ArrayList<>();


    public RecipeCreatorScreen() {
        super(class_2561.method_43470("Recipe Editor"));
        // Walks the item registry to build the palette from fresh one-item stacks.
        for (class_1792 item : class_7923.field_41178) {
            // The palette includes every registry entry except air.
            if (item != class_1802.field_8162) {
                allItems.add(new class_1799(item));
            }
        }

        allItems.sort((a, b) -> a.method_7964().getString()
                .compareToIgnoreCase(b.method_7964().getString()));

        // Only the id and the shapeless flag are taken from an active edit state here. The
        // ingredient and output stacks are copied into the slots later, by init, because the slots
        // do not exist yet.
        RecipeEditState editState = RecipeEditState.getInstance();
        if (editState.isEditMode()) {
            this.isEditMode = true;
            this.editingRecipeId = editState.getRecipeId();
            this.isShapeless = editState.isShapeless();
        }
    }

    public RecipeCreatorScreen(String recipeId, class_1799[] ingredients, class_1799 output, boolean shapeless) {
        // this() builds the palette and may already adopt RecipeEditState. The assignments below
        // then replace its id and flag with the caller's values.
        this();
        this.isEditMode = true;
        this.editingRecipeId = recipeId;
        this.isShapeless = shapeless;
        // This runs in the first init, once the slots exist. The loop is bounded by
        // craftingSlots.size().
        editingSlotsFill = () -> {
            for (int i = 0; i < ingredients.length && i < craftingSlots.size(); i++) {
                if (ingredients[i] != null && !ingredients[i].method_7960()) {
                    // Copies are stored, so later changes made in the grid do not alter the
                    // caller's array.
                    craftingSlots.get(i).setStack(ingredients[i].method_7972());
                }
            }
            if (output != null && !output.method_7960()) {
                outputSlot.setStack(output.method_7972());
            }
        };
    }

    @Override
    protected void method_25426() {
        // The search field and buttons added below are registered with the base screen. The base
        // screen then gets the first chance at clicks and draws them in super.method_25394.
        super.method_25426();
        int x = (this.field_22789 - TEXTURE_WIDTH) / 2;
        int y = (this.field_22790 - TEXTURE_HEIGHT) / 2;

        searchField = new class_342(field_22793, x + SEARCH_FIELD_LEFT_OFFSET, y + SEARCH_FIELD_TOP_OFFSET,
                SEARCH_FIELD_WIDTH, SEARCH_FIELD_HEIGHT, class_2561.method_43473());
        searchField.method_1880(50);
        searchField.method_47404(class_2561.method_43470("Search..."));
        // Each edit of the text refilters the palette immediately and resets scrolling to the top.
        searchField.method_1863(this::updateSearch);
        method_37063(searchField);
        // The new search field starts empty, so the palette starts unfiltered to match it.
        filteredItems.clear();
        filteredItems.addAll(allItems);
        craftingSlots.clear();
        for (int row = 0; row < GRID_SIZE; row++) {
            for (int col = 0; col < GRID_SIZE; col++) {
                craftingSlots.add(new CraftingGridSlot(
                        x + CRAFTING_GRID_LEFT_OFFSET + col * SLOT_SIZE,
                        y + CRAFTING_GRID_TOP_OFFSET + row * SLOT_SIZE
                ));
            }
        }

        // The output slot is made before the edit-state fill and editingSlotsFill, both of which
        // write into it.
        outputSlot = new CreatorItemsGridArea(x + OUTPUT_SLOT_LEFT_OFFSET, y + OUTPUT_SLOT_TOP_OFFSET);
        // Fills the grid and the output from the shared edit state. The ingredients list follows
        // the grid's row-major order, and extra entries beyond nine are ignored.
        if (isEditMode) {
            RecipeEditState editState = RecipeEditState.getInstance();
            List<class_1799> ingredients = editState.getIngredients();
            for (int i = 0; i < ingredients.size() && i < craftingSlots.size(); i++) {
                class_1799 ingredient = ingredients.get(i);
                if (ingredient != null && !ingredient.method_7960()) {
                    craftingSlots.get(i).setStack(ingredient.method_7972());
                }
            }

            class_1799 output = editState.getOutputStack();
            if (output != null && !output.method_7960()) {
                outputSlot.setStack(output.method_7972());
            }
            // Leaving edit mode clears the shared state first. The fresh screen's constructor then
            // finds no active edit and opens in plain creation mode.
            quitEditModeButton = method_37063(new CircularInvisibleButton(
                    x + QUIT_EDIT_MODE_BUTTON_CENTER_X, y + QUIT_EDIT_MODE_BUTTON_CENTER_Y, QUIT_EDIT_MODE_BUTTON_RADIUS,
                    button -> {
                        RecipeEditState.getInstance().clearEditMode();
                        assert field_22787 != null;
                        field_22787.method_1507(new RecipeCreatorScreen());
                    }
            ));
            quitEditModeButton.setTooltip(
                    class_2561.method_43470("Exit Edit Mode"),
                    class_2561.method_43470("§7Return to normal recipe creation")
            );
            quitEditModeButton.setActive(isEditMode);
        }
        // This runs after the edit-state fill, so any non-empty stack it places replaces the one
        // the edit state put in the same slot. It is set to null after one use, so later inits do
        // not repeat it.
        if (editingSlotsFill != null) {
            editingSlotsFill.run();
            editingSlotsFill = null;
        }

        itemSlots.clear();
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            for (int col = 0; col < ITEMS_PER_ROW; col++) {
                itemSlots.add(new CreatorItemsGridArea(x + ITEMS_AREA_LEFT_OFFSET + col * SLOT_SIZE, y + ITEMS_AREA_TOP + row * SLOT_SIZE));
            }
        }

        saveRecipeButton = method_37063(new InvisibleButton(
                x + SAVE_RECIPEBUTTON_LEFT_OFFSET, y + SAVE_RECIPEBUTTON_TOP_OFFSET, SAVE_RECIPEBUTTON_WIDTH, SAVE_RECIPEBUTTON_HEIGHT,
                button -> {
                    // A refused or failed confirm keeps the grid, the output and the edit state.
                    if (!confirmRecipe()) {
                        return;
                    }
                    clearRecipe();
                    if (isEditMode) {
                        RecipeEditState.getInstance().clearEditMode();
                        isEditMode = false;
                    }
                }));
        saveRecipeButton.setTooltip(isEditMode ? "Confirm Edit" : "Add a new Recipe");

        // Empties the grid and the output, and drops out of edit mode in both the shared state and
        // this screen, whether or not a save happened.
        clearButton = method_37063(new InvisibleButton(
                x + CLEAR_BUTTON_LEFT_OFFSET, y + CLEAR_BUTTON_TOP_OFFSET, CLEAR_BUTTON_WIDTH, CLEAR_BUTTON_HEIGHT,
                button -> {
                    clearRecipe();
                    RecipeEditState.getInstance().clearEditMode();
                    isEditMode = false;
                }));
        clearButton.setTooltip("Clear All");

        shapelessButton = method_37063(new InvisibleButton(
                x + SHAPELESS_BUTTON_LEFT_OFFSET, y + SHAPELESS_BUTTON_TOP_OFFSET, SHAPELESS_BUTTON_WIDTH, SHAPELESS_BUTTON_HEIGHT,
                button -> {
                    // Flips between shapeless and shaped. The tooltip shows the shaped state, so
                    // it reads "Shaped: ON" when isShapeless is false.
                    isShapeless = !isShapeless;
                    updateShapelessButtonTooltip();
                }));
        // Syncs the tooltip with the initial mode, which the edit state or the editing constructor
        // may have set to shaped.
        updateShapelessButtonTooltip();

        reloadButton = method_37063(new InvisibleButton(
                x + RELOAD_BUTTON_LEFT_OFFSET, y + RELOAD_BUTTON_TOP_OFFSET, RELOAD_BUTTON_SIZE, RELOAD_BUTTON_SIZE,
                button -> {
                    // "reload" is sent only while there is a local player; otherwise the click
                    // does nothing.
                    if (class_310.method_1551().field_1724 != null) {
                        class_310.method_1551().field_1724.field_3944.method_45731("reload");
                    }
                }
        ));
        reloadButton.setTooltip("Reload", "§7Updates all recipes");

        toEditorArrowButton = method_37063(new InvisibleButton(
                x + TO_EDITOR_ARROW_LEFT_OFFSET, y + TO_EDITOR_ARROW_TOP_OFFSET, TO_EDITOR_ARROW_WIDTH, TO_EDITOR_ARROW_HEIGHT,
                button -> {
                    if (field_22787 != null) {
                        // The edit state is cleared before switching screens, so a creator screen
                        // opened later does not come back in edit mode.
                        RecipeEditState.getInstance().clearEditMode();
                        field_22787.method_1507(new RecipeEditorScreen());
                    }
                }
        ));
        toEditorArrowButton.setTooltip("Recipe Editor","§7Let's edit some recipe!");
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context);

        if (quitEditModeButton != null) {
            // The quit button's active flag follows isEditMode every frame, because saving or
            // clearing can end edit mode between frames.
            quitEditModeButton.setActive(isEditMode);
        }
        int x = (field_22789 - TEXTURE_WIDTH) / 2;
        int y = (field_22790 - TEXTURE_HEIGHT) / 2;
        context.method_25302(TEXTURE, x, y, 0, 0, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        int scrollbarX = x + SCROLLBAR_LEFT_OFFSET;
        int scrollbarY = y + SCROLLBAR_TOP_OFFSET;
        int scrollbarHeight = 126;
        renderScrollbar(context, scrollbarX, scrollbarY, scrollbarHeight);

        int startIndex = scrollOffset * ITEMS_PER_ROW;
        // Visible slots are refilled from filteredItems every frame, so a search or scroll shows
        // up without extra bookkeeping. Slots past the end of the list get the empty stack.
        for (int i = 0; i < itemSlots.size(); i++) {
            CreatorItemsGridArea slot = itemSlots.get(i);
            int itemIndex = startIndex + i;
            if (itemIndex < filteredItems.size()) {
                slot.setStack(filteredItems.get(itemIndex));
            } else {
                slot.setStack(class_1799.field_8037);
            }
            slot.render(context, slot.isMouseOver(mouseX, mouseY));
        }
        for (CraftingGridSlot slot : craftingSlots) {
            // In shaped mode, a translucent red fill is drawn behind each grid slot before the
            // slot draws itself on top.
            if (!isShapeless) {
                context.method_25294(
                        slot.getX(),
                        slot.getY(),
                        slot.getX() + SLOT_SIZE,
                        slot.getY() + SLOT_SIZE,
                        CRAFTING_RED_TINT_COLOR
                );
            }
            slot.render(context, slot.isMouseOver(mouseX, mouseY));
        }
        if (isEditMode) {
            // A grey overlay marks the output slot as locked in edit mode; mouse clicks on it are
            // swallowed there.
            context.method_25294(outputSlot.getX(), outputSlot.getY(),
                    outputSlot.getX() + SLOT_SIZE, outputSlot.getY() + SLOT_SIZE,
                    0x80808080);
        }
        outputSlot.render(context, outputSlot.isMouseOver(mouseX, mouseY));


        searchField.method_25394(context, mouseX, mouseY, delta);
        // Widgets such as the buttons are drawn after the slots, so their tooltips appear above
        // the grid.
        super.method_25394(context, mouseX, mouseY, delta);

        if (!heldStack.method_7960()) {
            context.method_51448().method_22903();
            // The held stack is pushed forward on the z axis, and moved by 8 pixels so its icon is
            // centred on the cursor above everything drawn earlier. The matching pop restores the
            // transform.
            context.method_51448().method_46416(0, 0, 300);
            context.method_51427(heldStack, mouseX - 8, mouseY - 8);
            context.method_51431(class_310.method_1551().field_1772, heldStack,
                    mouseX - 8, mouseY - 8);
            context.method_51448().method_22909();
        }
        // The hover highlights are drawn after the widgets, because the invisible buttons draw
        // nothing of their own.
        if (reloadButton.method_49606()) {
            context.method_25294(x + RELOAD_BUTTON_LEFT_OFFSET, y + RELOAD_BUTTON_TOP_OFFSET,
                    x + RELOAD_BUTTON_LEFT_OFFSET + RELOAD_BUTTON_SIZE, y + RELOAD_BUTTON_TOP_OFFSET + RELOAD_BUTTON_SIZE,
                    HOVER_OVERLAY_COLOR);
        }
        if (toEditorArrowButton.method_49606()) {
            context.method_25294(x + TO_EDITOR_ARROW_LEFT_OFFSET, y + TO_EDITOR_ARROW_TOP_OFFSET,
                    x + TO_EDITOR_ARROW_LEFT_OFFSET + TO_EDITOR_ARROW_WIDTH, y + TO_EDITOR_ARROW_TOP_OFFSET + TO_EDITOR_ARROW_HEIGHT,
                    HOVER_OVERLAY_COLOR);
        }
        if (isEditMode) {
            RenderSystem.setShaderTexture(0, EDIT_MODE_TEXTURE);
            // Blending is switched on only for the edit-mode badge, so its transparent pixels show
            // the screen underneath, and it is switched off again afterwards.
            RenderSystem.enableBlend();
            context.method_25290(EDIT_MODE_TEXTURE,
                    x + EDIT_MODE_TEXTURE_LEFT_OFFSET, y + EDIT_MODE_TEXTURE_TOP_OFFSET,
                    0, 0,
                    EDIT_MODE_TEXTURE_WIDTH, EDIT_MODE_TEXTURE_HEIGHT,
                    EDIT_MODE_TEXTURE_WIDTH, EDIT_MODE_TEXTURE_HEIGHT);
            RenderSystem.disableBlend();
        }
    }

    private void renderScrollbar(class_332 context, int x, int y, int height) {
        context.method_25294(x, y, x + SCROLLBAR_WIDTH, y + height, SCROLLBAR_BG_COLOR);
        // The handle is drawn only when the list can scroll. Its top moves through height minus
        // the handle height: with scrollOffset 5 of a maximum of 10, it sits halfway along that
        // travel.
        if (getMaxScroll() > 0) {
            float scrollPercentage = (float) scrollOffset / getMaxScroll();
            int handleY = y + (int)(scrollPercentage * (height - SCROLLBAR_HANDLE_HEIGHT));
            context.method_25294(x + 1, handleY, x + SCROLLBAR_WIDTH - 1, handleY + SCROLLBAR_HANDLE_HEIGHT, SCROLLBAR_HANDLE_COLOR);
        }
    }

    /**
     * Zero when every filtered item fits in the visible rows. That hides the handle and makes both
     * the wheel and scrollbar dragging do nothing.
     */
    private int getMaxScroll() {
        // Rows needed for all items (last partial row included) minus the visible rows
        return Math.max(0, ((filteredItems.size() + 12) / ITEMS_PER_ROW) - VISIBLE_ROWS);
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // A wheel turn over the count adjuster or the output slot changes the output count instead
        // of scrolling the palette.
        if (isMouseOverCountAdjuster(mouseX, mouseY) || outputSlot.isMouseOver(mouseX, mouseY)) {
            class_1799 outputStack = outputSlot.getStack();
            if (!outputStack.method_7960()) {
                int newCount = outputStack.method_7947() + (amount > 0 ? 1 : -1);
                // The count moves by one per wheel event, whatever the size of amount, and is
                // clamped to 1..64. An output at 64 that is scrolled up stays at 64.
                newCount = Math.max(1, Math.min(64, newCount));
                outputStack.method_7939(newCount);
                return true;
            }
        }
        if (getMaxScroll() > 0) {
            // A positive amount scrolls up, toward row 0. For example, offset 3 with amount 1
            // becomes 2, and the result is clamped to 0..getMaxScroll().
            scrollOffset = Math.max(0, Math.min(getMaxScroll(), scrollOffset - (int)amount));
            return true;
        }
        return false;
    }

    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        int x = (field_22789 - TEXTURE_WIDTH) / 2;
        int y = (field_22790 - TEXTURE_HEIGHT) / 2;
        int scrollbarX = x + SCROLLBAR_LEFT_OFFSET;
        int scrollbarY = y + SCROLLBAR_TOP_OFFSET;
        int scrollbarHeight = 126;
        // The ranges are half-open: the right and bottom edges fall just outside the scrollbar.
        return mouseX >= scrollbarX && mouseX < scrollbarX + SCROLLBAR_WIDTH &&
                mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarHeight;
    }

    private boolean isMouseOverCountAdjuster(double mouseX, double mouseY) {
        int x = (field_22789 - TEXTURE_WIDTH) / 2;
        int y = (field_22790 - TEXTURE_HEIGHT) / 2;
        return mouseX >= x + COUNT_ADJUSTER_LEFT_OFFSET && mouseX < x + COUNT_ADJUSTER_LEFT_OFFSET + 25 &&
                mouseY >= y + COUNT_ADJUSTER_TOP_OFFSET && mouseY < y + COUNT_ADJUSTER_TOP_OFFSET + 18;
    }

    /**
     * Click handling runs in a fixed order, and the first step that handles the click returns. The
     * order is: edit-mode output lock, widgets, right-click dropping the held stack, right-click
     * clearing the search, scrollbar, grid, output, then palette.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Starting a drag does not consume the click, so the same press still places the stack
        // into the slot under the cursor further down.
        if (button == 0 && !heldStack.method_7960()) {
            isDraggingItem = true;
            draggedStack = heldStack.method_7972();
            filledSlots.clear();
        }
        if (isEditMode && outputSlot.isMouseOver(mouseX, mouseY)) {
            return true;
        }
        // Buttons and the search field see the click before any slot does.
        if (super.method_25402(mouseX, mouseY, button)) return true;
        // A right-click anywhere that no widget took drops the held stack.
        if (button == 1 && !heldStack.method_7960()) {
            heldStack = class_1799.field_8037;
            return true;
        }
        if (button == 1 && searchField.method_25405(mouseX, mouseY)) {
            // Right-clicking the search field empties it and restores the full palette.
            searchField.method_1852("");
            updateSearch("");
            return true;
        }
        if (isMouseOverScrollbar(mouseX, mouseY)) {
            isDraggingScrollbar = true;
            int scrollbarY = (field_22790 - TEXTURE_HEIGHT) / 2 + SCROLLBAR_TOP_OFFSET;
            int scrollbarHeight = 126;
            updateScrollPosition(mouseY, scrollbarY, scrollbarHeight);
            return true;
        }
        for (CraftingGridSlot slot : craftingSlots) {
            // The slot's own handler gets the first chance. Only if it declines does a click over
            // the slot set or clear the stack below.
            if (slot.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
            if (slot.isMouseOver(mouseX, mouseY)) {
                if (button == 0) {
                    // An empty-handed left-click also empties the slot, and a right-click does the
                    // same. Both clear any selected tag too.
                    if (!heldStack.method_7960()) {
                        slot.setStack(heldStack.method_7972());
                    } else {
                        slot.setStack(class_1799.field_8037);
                        slot.clearTag();
                    }
                } else if (button == 1) {
                    slot.setStack(class_1799.field_8037);
                    slot.clearTag();
                }
                return true;
            }
        }
        if (outputSlot.isMouseOver(mouseX, mouseY)) {
            if (button == 0) {
                if (!heldStack.method_7960()) {
                    outputSlot.setStack(heldStack.method_7972());
                } else {
                    outputSlot.setStack(class_1799.field_8037);
                }
            } else if (button == 1) {
                outputSlot.setStack(class_1799.field_8037);
            }
            return true;
        }
        int itemsPerPage = 91;
        int startIndex = scrollOffset * ITEMS_PER_ROW;
        // endIndex stops at the end of filteredItems, so clicking a blank slot past the last item
        // changes nothing but still consumes the click.
        int endIndex = Math.min(startIndex + itemsPerPage, filteredItems.size());
        for (CreatorItemsGridArea slot : itemSlots) {
            if (slot.isMouseOver(mouseX, mouseY)) {
                // This maps the slot to an item by its position in the visible window. For
                // example, the third slot (index 2) with scrollOffset 1 maps to
                // filteredItems[ITEMS_PER_ROW + 2].
                int index = itemSlots.indexOf(slot) + startIndex;
                if (index < endIndex) {
                    // A left-click on the palette toggles: holding something drops it, and an
                    // empty hand picks up a copy of the clicked item. A held stack is never
                    // swapped directly for another item.
                    if (button == 0) {
                        if (!heldStack.method_7960()) {
                            heldStack = class_1799.field_8037;
                        } else {
                            heldStack = filteredItems.get(index).method_7972();
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // While painting, every grid slot under the cursor that this drag has not filled yet gets
        // a copy of draggedStack. The event is consumed, so a scrollbar drag cannot run at the
        // same time.
        if (isDraggingItem && button == 0 && !draggedStack.method_7960()) {
            for (CraftingGridSlot slot : craftingSlots) {
                if (!filledSlots.contains(slot) &&
                        mouseX >= slot.getX() && mouseX < slot.getX() + SLOT_SIZE &&
                        mouseY >= slot.getY() && mouseY < slot.getY() + SLOT_SIZE) {
                    slot.setStack(draggedStack.method_7972());
                    filledSlots.add(slot);
                }
            }
            return true;
        }
        if (isDraggingScrollbar) {
            int y = (field_22790 - TEXTURE_HEIGHT) / 2;
            int scrollbarY = y + SCROLLBAR_TOP_OFFSET;
            int scrollbarHeight = 126;
            updateScrollPosition(mouseY, scrollbarY, scrollbarHeight);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing any button ends a scrollbar drag. Only the left button ends item painting,
        // because only the left button starts it.
        isDraggingScrollbar = false;
        if (button == 0) {
            isDraggingItem = false;
            draggedStack = class_1799.field_8037;
            filledSlots.clear();
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    private void updateScrollPosition(double mouseY, int scrollbarY, int scrollbarHeight) {
        // The cursor's distance from the top of the track, over the handle's travel length, gives
        // a fraction from 0 to 1 that is rounded to a row. With a maximum of 10, a cursor halfway
        // along the travel selects row 5.
        float percentage = (float)(mouseY - scrollbarY) / (scrollbarHeight - SCROLLBAR_HANDLE_HEIGHT);
        percentage = Math.max(0, Math.min(1, percentage));
        scrollOffset = Math.round(percentage * getMaxScroll());
    }

    /**
     * Validates, builds and saves the recipe, and reports the outcome on the action bar. It
     * returns true only when the datapack manager reports success. Callers rely on that: on false,
     * the save button leaves the grid and the edit state alone.
     */
    private boolean confirmRecipe() {
        class_1799 result = outputSlot.getStack();
        if (result.method_7960()) {
            showMessage("Please set an output item!");
            return false;
        }
        class_1799[] ingredients = new class_1799[9];
        boolean hasIngredients = false;
        // Nothing is built or saved unless there is an output and at least one grid slot with an
        // item or a tag.
        for (int i = 0; i < craftingSlots.size(); i++) {
            class_1799 stack = craftingSlots.get(i).getStack();
            ingredients[i] = stack;
            if (!stack.method_7960() || craftingSlots.get(i).getSelectedTag() != null) {
                hasIngredients = true;
            }
        }
        if (!hasIngredients) {
            showMessage("Please add at least one ingredient!");
            return false;
        }
        JsonObject recipeJson = createRecipeJson();
        boolean success;
        // A null id falls back to saving a new recipe, even in edit mode.
        if (!isEditMode || editingRecipeId == null) {
            success = LazyRecipesEditor.getDatapackManager().saveRecipe(recipeJson.toString(), result);
        } else {
            // The update call takes the id without its file extension, so "foo.json" becomes "foo"
            // and "foo" stays as it is.
            String recipeIdWithoutExtension = editingRecipeId.endsWith(".json")
                    ? editingRecipeId.substring(0, editingRecipeId.length() - 5)
                    : editingRecipeId;
            success = LazyRecipesEditor.getDatapackManager().updateRecipe(recipeJson.toString(), result, recipeIdWithoutExtension);
        }

        if (success) {
            if (isEditMode) {
                showMessage("Recipe updated successfully!");
                RecipeToast.showRecipeUpdated();
                // On success, clearRecipe also ends edit mode and removes the quit button, so the
                // next save creates a new recipe.
                clearRecipe();

            } else {
                showMessage("Recipe added successfully!");
                RecipeToast.showRecipeAdded();
                clearRecipe();

            }
        } else {
            showMessage(isEditMode ? "Failed to update recipe!" : "Failed to save recipe!");
        }
        return success;
    }

    /**
     * Builds the crafting recipe JSON: a type, then either "ingredients" or "pattern" with "key",
     * and always a "result". Ingredients use the registry id of the item, or the tag id when a tag
     * is selected, and ingredient stack counts are ignored.
     */
    private JsonObject createRecipeJson() {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", isShapeless ? "minecraft:crafting_shapeless" : "minecraft:crafting_shaped");
        if (isShapeless) {
            JsonArray ingredients = new JsonArray();
            for (CraftingGridSlot slot : craftingSlots) {
                // A slot counts as filled when it has an item or a tag. When both are set, the tag
                // wins.
                if (!slot.getStack().method_7960() || slot.getSelectedTag() != null) {
                    JsonObject ingredient = new JsonObject();
                    if (slot.getSelectedTag() != null) {
                        ingredient.addProperty("tag", slot.getSelectedTag().comp_327().toString());
                    } else {
                        ingredient.addProperty("item", class_7923.field_41178.method_10221(slot.getStack().method_7909()).toString());
                    }
                    ingredients.add(ingredient);
                }
            }
            recipe.add("ingredients", ingredients);
        } else {
            List<String> pattern = new ArrayList<>();
            JsonObject key = new JsonObject();
            StringBuilder currentRow = new StringBuilder();
            // Key letters are handed out in row-major order of first appearance: the first
            // distinct ingredient gets 'A', the next 'B', and so on.
            char nextKey = 'A';
            Map<String, Character> existingKeys = new HashMap<>();

            // This relies on craftingSlots holding exactly 9 slots in row-major order, which
            // init builds as a 3x3 grid. Index i is row*3+col.
            for (int i = 0; i < 9; i++) {
                CraftingGridSlot slot = craftingSlots.get(i);
                if (slot.getStack().method_7960() && slot.getSelectedTag() == null) {
                    currentRow.append(' ');
                } else {
                    String keyStr;
                    if (slot.getSelectedTag() != null) {
                        keyStr = slot.getSelectedTag().comp_327().toString();
                    } else {
                        keyStr = class_7923.field_41178.method_10221(slot.getStack().method_7909()).toString();
                    }

                    char keyChar;
                    // Identical ids share one key letter. For example, stone in slots 0 and 4
                    // produces the pattern ["A  ", " A "] and a single key entry "A".
                    if (existingKeys.containsKey(keyStr)) {
                        keyChar = existingKeys.get(keyStr);
                    } else {
                        keyChar = nextKey++;
                        existingKeys.put(keyStr, keyChar);
                        JsonObject ingredient = new JsonObject();
                        if (slot.getSelectedTag() != null) {
                            ingredient.addProperty("tag", keyStr);
                        } else {
                            ingredient.addProperty("item", keyStr);
                        }
                        key.add(String.valueOf(keyChar), ingredient);
                    }
                    currentRow.append(keyChar);
                }

                // Every three slots close one pattern row. Rows of all spaces above the first
                // filled row and below the last are left out; one between them stays. Columns are
                // never trimmed: with only the middle row holding "A" in its centre, the pattern is
                // [" A "].
                if (currentRow.length() == 3) {
                    if (!currentRow.toString().trim().isEmpty() || !pattern.isEmpty()) {
                        pattern.add(currentRow.toString());
                    }
                    currentRow = new StringBuilder();
                }
            }
            // Removes the blank rows that were added after the pattern had started. Emptying it
            // completely would need an empty grid, which confirmRecipe rules out.
            while (!pattern.isEmpty() && pattern.get(pattern.size() - 1).trim().isEmpty()) {
                pattern.remove(pattern.size() - 1);
            }
            JsonArray patternArray = new JsonArray();
            pattern.forEach(patternArray::add);
            recipe.add("pattern", patternArray);
            recipe.add("key", key);
        }

        JsonObject result = new JsonObject();
        result.addProperty("item", class_7923.field_41178.method_10221(outputSlot.getStack().method_7909()).toString());
        // "count" is written only for outputs larger than one, so a single-item result has just
        // "item".
        if (outputSlot.getStack().method_7947() > 1) {
            result.addProperty("count", outputSlot.getStack().method_7947());
        }
        recipe.add("result", result);

        return recipe;
    }

    /**
     * The message goes to the player's action bar. It is dropped when there is no client or no
     * player.
     */
    private void showMessage(String message) {
        if (field_22787 != null && field_22787.field_1724 != null) {
            class_2561 text = class_2561.method_43470(message)
                    .method_10862(class_2583.field_24360.method_10977(class_124.field_1065));
            field_22787.field_1724.method_7353(text, true);
        }
    }

    /**
     * Resets the grid, the tags, the output and the held stack. In edit mode it also ends editing
     * in the shared state and removes the quit button from the screen's widgets.
     */
    private void clearRecipe() {
        for (CraftingGridSlot slot : craftingSlots) {
            slot.setStack(class_1799.field_8037);
            slot.clearTag();
        }
        outputSlot.setStack(class_1799.field_8037);
        heldStack = class_1799.field_8037;
        if (isEditMode) {
            RecipeEditState.getInstance().clearEditMode();
            isEditMode = false;
            method_37066(quitEditModeButton);
        }
    }

    private void updateShapelessButtonTooltip() {
        shapelessButton.setTooltip(isShapeless ? "Shaped: OFF" : "Shaped: ON");
    }

    /**
     * Key presses go to the grid slots first, in order, and the first slot that accepts one
     * consumes it. Only unclaimed keys reach the base screen, and so the search field.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        for (CraftingGridSlot slot : craftingSlots) {
            if (slot.handleTagInput(keyCode, scanCode, modifiers)) {
                return true;
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Every grid slot sees each typed character, and the base screen then receives it as well, so
     * the search field also gets the character.
     */
    @Override
    public boolean method_25400(char chr, int modifiers) {
        for (CraftingGridSlot slot : craftingSlots) {
            slot.handleCharTyped(chr);
        }
        return super.method_25400(chr, modifiers);
    }

    public boolean method_25421() {
        return false;
    }
    /**
     * Rebuilds filteredItems from allItems with a case-insensitive substring match.
     */
    private void updateSearch(String searchText) {
        filteredItems.clear();

        if (searchText.isEmpty()) {
            filteredItems.addAll(allItems);
        } else {
            String searchLower = searchText.toLowerCase();
            // "@" prefix filters by mod namespace instead of item name
            if (searchLower.startsWith("@")) {
                // An "@" with nothing after it matches every namespace, because every string
                // contains the empty string. "@min" keeps items whose namespace contains "min",
                // such as "minecraft".
                String modId = searchLower.substring(1);
                for (class_1799 item : allItems) {
                    String itemModId = class_7923.field_41178.method_10221(item.method_7909()).method_12836().toLowerCase();
                    if (itemModId.contains(modId)) {
                        filteredItems.add(item);
                    }
                }
            } else {
                for (class_1799 item : allItems) {
                    if (item.method_7964().getString().toLowerCase().contains(searchLower)) {
                        filteredItems.add(item);
                    }
                }
            }
        }

        // Scrolling returns to the top, so the offset never points past the end of a shorter
        // result list.
        scrollOffset = 0;
    }
}
