/*
 * Holds the fixed pixel offsets, sizes, ARGB colors and delays that the recipe editor screen uses
 * to place and draw its item grid, crafting grid, scrollbar, search field, buttons and tooltips.
 * Every member is a public static final int, so nothing here changes at runtime, and a layout
 * change is made by editing these values together so the regions stay aligned. Colors are
 * 0xAARRGGBB values, so the top byte sets opacity.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

/**
 * Layout and color constants for the recipe editor screen.
 */
public class EditorGuiConstants {
    // GUI Texture and base colors
    public static final int TEXTURE_WIDTH = 256;
    public static final int TEXTURE_HEIGHT = 256;
    /**
     * The alpha byte 0x80 is 128 of 255, so this white overlay is about half transparent and the
     * button beneath it stays visible.
     */
    public static final int HOVER_OVERLAY_COLOR = 0x80FFFFFF;
    public static final int SLOT_SIZE = 18;

    // Item grid
    public static final int GRID_SIZE = 3;
    /**
     * 13 columns by 7 rows shows 91 items at once, and 13 columns of SLOT_SIZE take 13 × 18 = 234
     * pixels.
     */
    public static final int ITEMS_PER_ROW = 13;
    public static final int VISIBLE_ROWS = 7;
    public static final int ITEMS_AREA_TOP = 34;
    /**
     * A row that starts at 6 and is 234 pixels wide ends at 240, just left of
     * SCROLLBAR_LEFT_OFFSET at 241.
     */
    public static final int ITEMS_AREA_LEFT_OFFSET = 6;

    // Crafting grid
    public static final int CRAFTING_GRID_LEFT_OFFSET = 116;
    /**
     * With GRID_SIZE 3 and SLOT_SIZE 18, the grid covers 54 × 54 pixels, so it reaches from 116 to
     * 170 across and from 169 to 223 down.
     */
    public static final int CRAFTING_GRID_TOP_OFFSET = 169;

    // Crafting grid tint overlay (translucent red)
    public static final int CRAFTING_RED_TINT_COLOR = 0x1FFF0000;
    /**
     * The tint above uses alpha 0x1F, which is 31 of 255, so the red is faint over the slots.
     */
    public static final int OUTPUT_SLOT_LEFT_OFFSET = 44;
    public static final int OUTPUT_SLOT_TOP_OFFSET = 187;

    // Scrollbar
    public static final int SCROLLBAR_WIDTH = 10;
    /**
     * The scrollbar spans 241 to 251, which fits inside the 256-pixel TEXTURE_WIDTH. The handle is
     * 15 pixels tall.
     */
    public static final int SCROLLBAR_LEFT_OFFSET = 241;
    public static final int SCROLLBAR_TOP_OFFSET = 33;
    public static final int SCROLLBAR_HANDLE_HEIGHT = 15;
    /**
     * Both scrollbar colors use alpha 0xFF, so they are fully opaque and hide whatever lies under
     * them.
     */
    public static final int SCROLLBAR_BG_COLOR = 0xFF373737;
    public static final int SCROLLBAR_HANDLE_COLOR = 0xFF8B8B8B;

    // Editor specific elements

    // Search field
    public static final int SEARCH_FIELD_LEFT_OFFSET = 69;
    public static final int SEARCH_FIELD_TOP_OFFSET = 13;
    public static final int SEARCH_FIELD_WIDTH = 72;
    public static final int SEARCH_FIELD_HEIGHT = 12;

    // Bottom edit-state buttons
    public static final int EDIT_RECIPE_BUTTON_LEFT_OFFSET = 45;
    /**
     * The edit, delete, reload and to-creator buttons all share the top offset 233, so they sit in
     * one row. Moving that row means changing each of these top offsets.
     */
    public static final int EDIT_RECIPE_BUTTON_TOP_OFFSET = 233;
    public static final int EDIT_RECIPE_BUTTON_WIDTH = 31;
    public static final int EDIT_RECIPE_BUTTON_HEIGHT = 14;

    public static final int DELETE_RECIPE_BUTTON_LEFT_OFFSET = 100;
    public static final int DELETE_RECIPE_BUTTON_TOP_OFFSET = 233;
    public static final int DELETE_RECIPE_BUTTON_WIDTH = 26;
    public static final int DELETE_RECIPE_BUTTON_HEIGHT = 14;

    // Clear button
    public static final int CLEAR_BUTTON_LEFT_OFFSET = 100;
    public static final int CLEAR_BUTTON_TOP_OFFSET = 171;
    public static final int CLEAR_BUTTON_WIDTH = 11;
    public static final int CLEAR_BUTTON_HEIGHT = 12;

    // Recipe navigation (up/down arrows)
    public static final int RECIPES_ARROWS_WIDTH = 9;
    public static final int RECIPES_ARROWS_HEIGHT = 7;
    public static final int RECIPE_UP_BUTTON_LEFT_OFFSET = 173;
    public static final int RECIPE_UP_BUTTON_TOP_OFFSET = 182;
    public static final int RECIPE_DOWN_BUTTON_LEFT_OFFSET = 173;
    public static final int RECIPE_DOWN_BUTTON_TOP_OFFSET = 201;

    // Reload button
    public static final int RELOAD_BUTTON_LEFT_OFFSET = 153;
    public static final int RELOAD_BUTTON_TOP_OFFSET = 233;
    public static final int RELOAD_BUTTON_SIZE = 14;

    // To-creator arrow button
    public static final int TO_CREATOR_ARROW_LEFT_OFFSET = 9;
    public static final int TO_CREATOR_ARROW_TOP_OFFSET = 233;
    public static final int TO_CREATOR_ARROW_WIDTH = 20;
    public static final int TO_CREATOR_ARROW_HEIGHT = 14;

    // Toggle button for the recipes display mode
    public static final int TOGGLE_RECIPES_BUTTON_LEFT_OFFSET = 175;
    public static final int TOGGLE_RECIPES_BUTTON_TOP_OFFSET = 9;
    public static final int TOGGLE_RECIPES_BUTTON_SIZE = 18;

    // Tooltip constants
    public static final int TOOLTIP_OFFSET_X = 14;
    public static final int TOOLTIP_OFFSET_Y = 14;
    public static final int RECIPE_SLOT_TOOLTIP_DELAY = 200;
    public static final int BUTTON_TOOLTIP_DELAY = 500;
    public static final int TOOLTIP_HINT_COLOR = 0xFF5555FF;

    // Re-add button
    public static final int READD_BUTTON_TEXTURE_LEFT_OFFSET = 99;
    public static final int READD_BUTTON_TEXTURE_TOP_OFFSET = 233;
    public static final int READD_BUTTON_TEXTURE_WIDTH = 32;
    public static final int READD_BUTTON_TEXTURE_HEIGHT = 15;

    // Mode switch textures ("all" vs "disabled" recipes)
    public static final int ALL_RECIPES_SWITCH_TEXTURE_LEFT_OFFSET = 171;
    public static final int ALL_RECIPES_SWITCH_TEXTURE_TOP_OFFSET = 5;
    public static final int ALL_RECIPES_SWITCH_TEXTURE_WIDTH = 80;
    public static final int ALL_RECIPES_SWITCH_TEXTURE_HEIGHT = 26;
    public static final int DISABLED_RECIPES_SWITCH_TEXTURE_LEFT_OFFSET = 171;
    public static final int DISABLED_RECIPES_SWITCH_TEXTURE_TOP_OFFSET = 5;
    public static final int DISABLED_RECIPES_SWITCH_TEXTURE_WIDTH = 80;
    public static final int DISABLED_RECIPES_SWITCH_TEXTURE_HEIGHT = 26;
}
