/*
 * Static layout, timing and color values for the creator screen, measured within a 256x256
 * texture. CreatorItemsGridArea reads SLOT_SIZE, HOVER_OVERLAY_COLOR, the tooltip offsets and
 * TOOLTIP_HINT_COLOR from here. Most offsets are small pixel positions that are added to a panel
 * origin elsewhere.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

public class CreatorGuiConstants {
    /**
     * The largest right edge below stays inside this width: the scrollbar at 241 plus its width of
     * 10 ends at 251.
     */
    public static final int TEXTURE_WIDTH = 256;
    public static final int TEXTURE_HEIGHT = 256;

    public static final int HOVER_OVERLAY_COLOR = 0x80FFFFFF;

    // Items are laid out in 18x18 slots, and so is the 3x3 grid.
    public static final int SLOT_SIZE = 18;

    /**
     * Used for both dimensions of the 3x3 crafting grid, giving 3 * 18 = 54 pixels per side.
     */
    public static final int GRID_SIZE = 3;
    /**
     * Thirteen columns of SLOT_SIZE starting at ITEMS_AREA_LEFT_OFFSET span 6 to 6 + 13 * 18 =
     * 240. SCROLLBAR_LEFT_OFFSET of 241 therefore begins one pixel to the right of the last
     * column.
     */
    public static final int ITEMS_PER_ROW = 13;
    /**
     * Seven rows of 18 starting at ITEMS_AREA_TOP (34) end at 34 + 126 = 160, which is above
     * CRAFTING_GRID_TOP_OFFSET at 169.
     */
    public static final int VISIBLE_ROWS = 7;


    public static final int ITEMS_AREA_TOP = 34;
    public static final int ITEMS_AREA_LEFT_OFFSET = 6;

    /**
     * With SLOT_SIZE and GRID_SIZE the grid covers x 26 to 80 and y 169 to 223. The clear and
     * shapeless buttons at x 84 sit just to the right of it.
     */
    public static final int CRAFTING_GRID_LEFT_OFFSET = 26;
    public static final int CRAFTING_GRID_TOP_OFFSET = 169;
    public static final int CRAFTING_RED_TINT_COLOR = 0x1FFF0000;
    public static final int OUTPUT_SLOT_LEFT_OFFSET = 134;
    public static final int OUTPUT_SLOT_TOP_OFFSET = 187;

    public static final int SCROLLBAR_WIDTH = 10;
    public static final int SCROLLBAR_LEFT_OFFSET = 241;
    public static final int SCROLLBAR_TOP_OFFSET = 33;
    /**
     * The handle is 15 pixels tall and moves inside the track that starts at SCROLLBAR_TOP_OFFSET.
     */
    public static final int SCROLLBAR_HANDLE_HEIGHT = 15;
    public static final int SCROLLBAR_BG_COLOR = 0xFF373737;
    public static final int SCROLLBAR_HANDLE_COLOR = 0xFF8B8B8B;

    public static final int SEARCH_FIELD_LEFT_OFFSET = 69;
    public static final int SEARCH_FIELD_TOP_OFFSET = 13;
    public static final int SEARCH_FIELD_WIDTH = 72;
    public static final int SEARCH_FIELD_HEIGHT = 12;
    public static final int SAVE_RECIPEBUTTON_LEFT_OFFSET = 9;
    public static final int SAVE_RECIPEBUTTON_TOP_OFFSET = 233;
    public static final int SAVE_RECIPEBUTTON_WIDTH = 31;
    public static final int SAVE_RECIPEBUTTON_HEIGHT = 14;
    public static final int CLEAR_BUTTON_LEFT_OFFSET = 84;
    public static final int CLEAR_BUTTON_TOP_OFFSET = 171;
    public static final int CLEAR_BUTTON_WIDTH = 11;
    public static final int CLEAR_BUTTON_HEIGHT = 12;
    public static final int SHAPELESS_BUTTON_LEFT_OFFSET = 84;
    public static final int SHAPELESS_BUTTON_TOP_OFFSET = 206;
    public static final int SHAPELESS_BUTTON_WIDTH = 11;
    public static final int SHAPELESS_BUTTON_HEIGHT = 14;
    public static final int RELOAD_BUTTON_LEFT_OFFSET = 153;
    public static final int RELOAD_BUTTON_TOP_OFFSET = 233;
    public static final int RELOAD_BUTTON_SIZE = 14;
    public static final int TO_EDITOR_ARROW_LEFT_OFFSET = 222;
    public static final int TO_EDITOR_ARROW_TOP_OFFSET = 233;
    public static final int TO_EDITOR_ARROW_WIDTH = 20;
    public static final int TO_EDITOR_ARROW_HEIGHT = 14;

    /**
     * These are doubles so the centre can fall on a half pixel. With radius 7, the button spans x
     * 200.5 to 214.5 and y 195.5 to 209.5.
     */
    public static final double QUIT_EDIT_MODE_BUTTON_CENTER_X = 207.5;
    public static final double QUIT_EDIT_MODE_BUTTON_CENTER_Y = 202.5;
    public static final int QUIT_EDIT_MODE_BUTTON_RADIUS = 7;

    public static final int COUNT_ADJUSTER_LEFT_OFFSET = 151;
    public static final int COUNT_ADJUSTER_TOP_OFFSET = 186;

    public static final int MOUSE_BUTTON_WIDTH = 25;
    public static final int MOUSE_BUTTON_HEIGHT = 18;

    public static final int TOOLTIP_OFFSET_X = 14;
    public static final int TOOLTIP_OFFSET_Y = 14;
    /**
     * CreatorItemsGridArea has its own TOOLTIP_DELAY_MS with the same value as
     * RECIPE_SLOT_TOOLTIP_DELAY. It compares that value against System.currentTimeMillis
     * differences.
     */
    public static final int RECIPE_SLOT_TOOLTIP_DELAY = 200;
    public static final int CRAFTING_SLOT_TOOLTIP_DELAY = 1000;
    public static final int BUTTON_TOOLTIP_DELAY = 500;

    public static final int TOOLTIP_HINT_COLOR = 0xFF5555FF;
    /**
     * The tag input width is bounded between these two values; its height matches
     * TAG_SUGGESTION_HEIGHT.
     */
    public static final int TAG_INPUT_MIN_WIDTH = 100;
    public static final int TAG_INPUT_MAX_WIDTH = 300;
    public static final int TAG_INPUT_HEIGHT = 12;
    public static final int TAG_INPUT_BG_COLOR = 0xE0000000;
    public static final int TAG_SUGGESTION_BG_COLOR = 0xE0000000;
    public static final int TAG_SUGGESTION_SELECTED_BG_COLOR = 0xE0332211;
    public static final int TAG_SUGGESTION_TEXT_COLOR = 0xFF999999;
    public static final int TAG_SUGGESTION_SELECTED_TEXT_COLOR = 0xFFFFFF00;
    public static final int TAG_PLACEHOLDER_COLOR = 0xFF808080;
    public static final int TAG_SUGGESTION_HEIGHT = 12;
    /**
     * At most five suggestion rows of 12 pixels each are shown, so the list is up to 60 pixels
     * tall.
     */
    public static final int TAG_SUGGESTION_MAX_COUNT = 5;
    public static final int TAG_TEXT_PADDING = 2;

    /**
     * The 40x40 region from (188, 173) reaches (228, 213), so it contains the quit-edit-mode
     * button centre at (207.5, 202.5).
     */
    public static final int EDIT_MODE_TEXTURE_LEFT_OFFSET = 188;
    public static final int EDIT_MODE_TEXTURE_TOP_OFFSET = 173;
    public static final int EDIT_MODE_TEXTURE_WIDTH = 40;
    public static final int EDIT_MODE_TEXTURE_HEIGHT = 40;
}
