/*
 * A crafting-grid slot that holds either an item stack or an item tag. A shift+left-click on the
 * slot opens an inline text box. Typed characters filter every registered item tag by substring,
 * Tab moves the highlight through the visible suggestions, Enter commits the highlighted tag, and
 * Escape or a click without shift closes the box. A committed tag fills taggedItems, and render
 * cycles through those stacks about once per second. The owning screen must forward key presses to
 * handleTagInput, typed characters to handleCharTyped, and clicks to mouseClicked, because the box
 * depends on all three.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import static io.galvino.mod.lazyrecipeseditor.gui.CreatorGuiConstants.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

/**
 * Represents a single slot in the crafting grid.
 * Supports both regular items and item tags with shift+click tag input.
 * Tags cycle through representative items from the tag every second.
 */
public class CraftingGridSlot extends CreatorItemsGridArea {
    /**
     * True while the inline tag box is open. It gates handleTagInput, handleCharTyped and the
     * drawing of the box.
     */
    private boolean isTagInputActive = false;
    private final StringBuilder tagInput = new StringBuilder();
    private class_6862<class_1792> selectedTag = null;
    /**
     * Holds one stack per item in selectedTag and is rebuilt by updateTaggedItems. When it is
     * empty, render falls back to drawing the slot's own stack.
     */
    private final List<class_1799> taggedItems = new ArrayList<>();
    /**
     * Starts at 0, so the first frame that draws a tag advances the index at once. With three
     * tagged items, that first frame shows index 1 rather than 0.
     */
    private long lastCarouselUpdate = 0;
    private int currentCarouselIndex = 0;
    /**
     * Index into the visible suggestions only. It is reset to 0 whenever the input text changes,
     * so it stays within the new list.
     */
    private int selectedSuggestionIndex = 0;
    private static final long CAROUSEL_INTERVAL = 1000; // 1 second in milliseconds
    private static final int TOOLTIP_DELAY_MS = 1000;
    /**
     * Zero means the slot is not hovered. The first hovered frame records the time, and the hint
     * tooltip waits on it.
     */
    private long hoverStartTime = 0;
    private static final String PLACEHOLDER_TEXT = "insert a tag";
    private long lastCursorBlink = System.currentTimeMillis();
    private boolean cursorVisible = true;

    /**
     * Creates a new crafting grid slot at the specified screen coordinates.
     */
    public CraftingGridSlot(int x, int y) {
        super(x, y);
    }

    private class_2561 createTagHintText() {
        return class_2561.method_43470("Shift + Left Click to set tag")
            .method_10862(class_2583.field_24360.method_10977(class_124.field_1080));
    }

    @Override
    public void render(class_332 context, boolean isHovered) {
        // Draw hover highlight
        if (isHovered) {
            // Only the first hovered frame sets the start time, so the tooltip delay counts from
            // when hovering began.
            if (hoverStartTime == 0) {
                hoverStartTime = System.currentTimeMillis();
            }
            context.method_25294(getX(), getY(), getX() + SLOT_SIZE, getY() + SLOT_SIZE, HOVER_OVERLAY_COLOR);
        } else {
            hoverStartTime = 0;
        }

        // If we have a tag and tagged items, cycle through them every second
        if (selectedTag != null && !taggedItems.isEmpty()) {
            long currentTime = System.currentTimeMillis();
            // The strict comparison advances only after more than CAROUSEL_INTERVAL ms, and the
            // modulo wraps the index. With three items the order is 0, 1, 2, 0.
            if (currentTime - lastCarouselUpdate > CAROUSEL_INTERVAL) {
                currentCarouselIndex = (currentCarouselIndex + 1) % taggedItems.size();
                lastCarouselUpdate = currentTime;
            }
            
            // Render the current item in the carousel
            class_1799 displayStack = taggedItems.get(currentCarouselIndex);
            // The pose is pushed and moved 100 units along z while the item and its overlay are
            // drawn, and the matching pop restores it for later drawing.
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0F, 0.0F, 100.0F);
            context.method_51427(displayStack, getX(), getY());
            context.method_51431(class_310.method_1551().field_1772, displayStack, getX(), getY());
            context.method_51448().method_22909();
            
            // Draw count if item has one
            if (displayStack.method_7947() > 1) {
                context.method_51432(class_310.method_1551().field_1772, displayStack, getX(), getY(), 
                    String.valueOf(displayStack.method_7947()));
            }
        } else if (!getStack().method_7960()) {
            // Render regular item
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0F, 0.0F, 100.0F);
            context.method_51427(getStack(), getX(), getY());
            context.method_51431(class_310.method_1551().field_1772, getStack(), getX(), getY());
            context.method_51448().method_22909();
            
            // Draw count if item has one
            if (getStack().method_7947() > 1) {
                context.method_51432(class_310.method_1551().field_1772, getStack(), getX(), getY(), 
                    String.valueOf(getStack().method_7947()));
            }
        }

        // Draw tag input box if active
        if (isTagInputActive) {
            // The box is drawn after the item so that it overlaps the slot and its neighbours.
            renderTagInput(context);
        }

        // Draw tooltip for items/tags
        if (isHovered) {
            List<class_2561> tooltipLines = new ArrayList<>();
            // Tooltip order is the tag id first, then the item's namespace and path in two
            // colours, and for an empty slot the shift-click hint.
            if (selectedTag != null) {
                class_2561 tagText = class_2561.method_43470(selectedTag.comp_327().toString())
                    .method_10862(class_2583.field_24360.method_10977(class_124.field_1054));
                tooltipLines.add(tagText);
            } else if (!getStack().method_7960()) {
                class_2960 itemId = class_7923.field_41178.method_10221(getStack().method_7909());
                
                class_2561 modText = class_2561.method_43470(itemId.method_12836())
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1054));
                class_2561 separatorText = class_2561.method_43470(":")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1068));
                class_2561 itemText = class_2561.method_43470(itemId.method_12832())
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1068));
                
                // Combine all components
                tooltipLines.add(class_2561.method_43473()
                        .method_10852(modText)
                        .method_10852(separatorText)
                        .method_10852(itemText));
            } else if (System.currentTimeMillis() - hoverStartTime >= TOOLTIP_DELAY_MS) {
                // The hint waits out TOOLTIP_DELAY_MS. If hovering starts at time t, the hint
                // first appears at t + 1000 ms.
                tooltipLines.add(createTagHintText());
            }
            if (!tooltipLines.isEmpty()) {
                context.method_51434(class_310.method_1551().field_1772, 
                    tooltipLines, getX() + TOOLTIP_OFFSET_X, getY() + TOOLTIP_OFFSET_Y);
            }
        }
    }

    private void renderTagInput(class_332 context) {
        // The box starts 2 pixels inside the slot's right edge and extends to the right.
        int inputX = getX() + SLOT_SIZE - 2; // Extended to the right of the slot
        int inputY = getY();
        class_327 textRenderer = class_310.method_1551().field_1772;
        
        // Get suggestions first to determine width
        List<class_6862<class_1792>> suggestions = getSuggestions(tagInput.toString());
        
        // Calculate width based on longest suggestion or minimum width
        int maxWidth = TAG_INPUT_MIN_WIDTH; // minimum width
        for (class_6862<class_1792> suggestion : suggestions) {
            // Each suggestion needs its text width plus 4 pixels. Every match is measured, not
            // only the drawn ones, and the result is then clamped between the minimum and maximum
            // widths.
            int textWidth = textRenderer.method_1727(suggestion.comp_327().toString()) + 4;
            maxWidth = Math.max(maxWidth, textWidth);
        }
        // Cap maximum width
        maxWidth = Math.min(maxWidth, TAG_INPUT_MAX_WIDTH);
        
        context.method_51448().method_22903();
        // The box is lifted to z 400, above the items drawn at z 100, so slots rendered later
        // don't cover it.
        context.method_51448().method_46416(0.0F, 0.0F, 400.0F);
        
        // Draw background for input box
        context.method_25294(inputX, inputY, inputX + maxWidth, inputY + TAG_INPUT_HEIGHT, TAG_INPUT_BG_COLOR);
        
        // Draw text or placeholder
        String currentText = tagInput.toString();
        if (currentText.isEmpty()) {
            context.method_51433(textRenderer, PLACEHOLDER_TEXT, 
                inputX + TAG_TEXT_PADDING, inputY + TAG_TEXT_PADDING, TAG_PLACEHOLDER_COLOR, false);
        } else {
            context.method_51433(textRenderer, currentText, 
                inputX + TAG_TEXT_PADDING, inputY + TAG_TEXT_PADDING, 0xFFFFFF, false);
        }
        
        // Update and draw cursor
        long currentTime = System.currentTimeMillis();
        // The cursor toggles every 500 ms, so it is visible for one half-second and hidden for the
        // next.
        if (currentTime - lastCursorBlink >= 500) { // Blink every 500ms
            cursorVisible = !cursorVisible;
            lastCursorBlink = currentTime;
        }
        
        if (cursorVisible) {
            // The cursor sits right after the typed text, at the measured pixel width of the
            // current input.
            int cursorX = inputX + TAG_TEXT_PADDING + textRenderer.method_1727(currentText);
            // 9 is the font height
            context.method_25294(cursorX, inputY + TAG_TEXT_PADDING, cursorX + 1, inputY + TAG_TEXT_PADDING + 9, 0xFFFFFFFF);
        }
        
        // Draw suggestions
        if (!suggestions.isEmpty()) {
            int suggestY = inputY + TAG_INPUT_HEIGHT;
            // Only the first TAG_SUGGESTION_MAX_COUNT matches are drawn, stacked below the box in
            // rows of TAG_SUGGESTION_HEIGHT.
            for (int i = 0; i < Math.min(TAG_SUGGESTION_MAX_COUNT, suggestions.size()); i++) {
                class_6862<class_1792> suggestion = suggestions.get(i);
                boolean isSelected = i == selectedSuggestionIndex;
                
                // Draw suggestion background
                context.method_25294(inputX, suggestY, inputX + maxWidth, suggestY + TAG_SUGGESTION_HEIGHT, 
                    isSelected ? TAG_SUGGESTION_SELECTED_BG_COLOR : TAG_SUGGESTION_BG_COLOR);
                
                // Draw suggestion text
                context.method_51433(textRenderer, suggestion.comp_327().toString(), 
                    inputX + TAG_TEXT_PADDING, suggestY + TAG_TEXT_PADDING, 
                    isSelected ? TAG_SUGGESTION_SELECTED_TEXT_COLOR : TAG_SUGGESTION_TEXT_COLOR, false);
                
                suggestY += TAG_SUGGESTION_HEIGHT;
            }
        }
        
        context.method_51448().method_22909();
    }

    private List<class_6862<class_1792>> getSuggestions(String input) {
        // Scans every item tag on each call and keeps those whose id string contains the
        // lowercased input. An empty input matches all tags. The scan runs every frame while the
        // box is open and again on every key press.
        return class_7923.field_41178.method_40273()
            .filter(tag -> tag.comp_327().toString().contains(input.toLowerCase()))
            .collect(Collectors.toList());
    }

    /**
     * Handles keyboard input for tag entry.
     * Should be called by the main screen when this slot has focus.
     */
    public boolean handleTagInput(int keyCode, int scanCode, int modifiers) {
        // Returns false while the box is closed, which leaves the key to the screen's normal
        // handling.
        if (!isTagInputActive) return false;

        List<class_6862<class_1792>> suggestions = getSuggestions(tagInput.toString());
        
        // Handle special keys first
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            clearTagInput();
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_TAB) {
            if (!suggestions.isEmpty()) {
                // Tab wraps within the visible suggestions. If three are shown, the highlight goes
                // 0, 1, 2, 0.
                selectedSuggestionIndex = (selectedSuggestionIndex + 1) % Math.min(TAG_SUGGESTION_MAX_COUNT, suggestions.size());
            }
            return true;
        }

        // Handle enter and backspace
        if (keyCode == GLFW.GLFW_KEY_ENTER) {
            if (!suggestions.isEmpty()) {
                // With no suggestions, Enter is still consumed and the box stays open.
                selectTag(suggestions.get(selectedSuggestionIndex));
            }
            return true;
        }
        
        // Backspace on an empty input is not handled here and falls through to return false.
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !tagInput.isEmpty()) {
            tagInput.setLength(tagInput.length() - 1);
            selectedSuggestionIndex = 0;
            return true;
        }

        // Other keys are not consumed. Printable input arrives separately through handleCharTyped.
        return false;
    }

    public void handleCharTyped(char chr) {
        // Accepts only letters, digits, ':', '_' and '/', the characters of a tag id. Anything
        // else is silently dropped.
        if (isTagInputActive && (Character.isLetterOrDigit(chr) || chr == ':' || chr == '_' || chr == '/')) {
            tagInput.append(chr);
            selectedSuggestionIndex = 0; // Reset selection when input changes
        }
    }

    /**
     * Attempts to start tag input if shift is pressed and the user clicks this slot.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Handle clicks outside active tag input
        if (isTagInputActive && (button != GLFW.GLFW_MOUSE_BUTTON_LEFT
                || !class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT))) {
            // While the box is open, any click other than a shift+left click closes it and is
            // consumed, wherever the pointer is.
            clearTagInput();
            return true;
        }
        
        // Only left shift is checked, so right shift plus a click does not open the box. Reopening
        // the box clears any half-typed text.
        if (isMouseOver(mouseX, mouseY) && button == GLFW.GLFW_MOUSE_BUTTON_LEFT
                && class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT)) {
            isTagInputActive = true;
            tagInput.setLength(0);
            selectedSuggestionIndex = 0;
            return true;
        }
        return false;
    }

    private void clearTagInput() {
        isTagInputActive = false;
        tagInput.setLength(0);
        selectedSuggestionIndex = 0;
    }

    /**
     * Committing a tag closes the box and rebuilds the carousel list from the new tag.
     */
    private void selectTag(class_6862<class_1792> tag) {
        selectedTag = tag;
        clearTagInput();
        updateTaggedItems();
    }

    private void updateTaggedItems() {
        taggedItems.clear();
        currentCarouselIndex = 0;
        if (selectedTag != null) {
            // Adds one new stack for each item registered under the tag.
            class_7923.field_41178.method_40286(selectedTag)
                .forEach(item -> taggedItems.add(new class_1799(item.comp_349())));
        }
    }

    public class_6862<class_1792> getSelectedTag() {
        return selectedTag;
    }

    /**
     * Clears the selected tag and any active tag input.
     */
    public void clearTag() {
        // The tagged items and carousel position are cleared together with the tag, so render
        // falls back to the plain stack.
        selectedTag = null;
        taggedItems.clear();
        currentCarouselIndex = 0;
        clearTagInput();
    }

    @Override
    public void setStack(class_1799 newStack) {
        super.setStack(newStack);
        // An empty stack leaves the tag in place. A non-empty stack removes the tag, so the slot
        // shows either an item or a tag.
        if (!newStack.method_7960()) {
            clearTag();
        }
    }
}
