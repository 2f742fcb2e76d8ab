/*
 * Client-side dropdown that shows the selected RoleOption's name with an arrow and, once expanded,
 * lists every option in rows directly below itself. Drawing is split in two: method_48579 draws
 * the collapsed button, while the owning screen must call renderExpandedOverlay itself to draw the
 * list. Clicks enter through method_25402, which opens the list through method_25348 when
 * collapsed and, when expanded, hit-tests the rows, reports a choice to onSelect and collapses.
 * The expanded flag is the shared state that decides both what is drawn and how a click is
 * handled, and all three methods use the same row geometry.
 */
package io.galvino.mod.gui;

import io.galvino.mod.daroles.RoleOption;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4587;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class DropdownWidget extends class_339 {

    /**
     * Row height in unscaled pixels; the list height is rows times this plus the padding on both
     * sides.
     */
    private static final int OPTION_HEIGHT = 9;
    private static final int EXPANDED_PADDING = 1;
    /**
     * Text is drawn under this scale, so every text coordinate is divided by it first.
     */
    private static final float TEXT_SCALE = 0.75f;

    private static final int COLOR_COLLAPSED_BG = 0xFFEFEFEF;
    private static final int COLOR_COLLAPSED_BG_HOVER = 0xFFD4D7D9;
    private static final int COLOR_COLLAPSED_BORDER = 0xFF5B2312;
    private static final int COLOR_LABEL = 0xFF753210;
    private static final int COLOR_EXPANDED_BG = 0xFFEFEFEF;
    private static final int COLOR_EXPANDED_BORDER = 0xFF5B2312;
    private static final int COLOR_SELECTED = 0xFF652816;
    private static final int COLOR_HOVER_BG = 0xFFD4D7D9;

    /**
     * Stored as given; its order is the row order top to bottom.
     */
    private final List<RoleOption> options;
    private final Consumer<RoleOption> onSelect;
    /**
     * May be null, in which case the collapsed label is empty and no row is highlighted.
     */
    private RoleOption selected;
    private boolean expanded = false;

    public DropdownWidget(int x, int y, int width, int height,
                          class_327 textRenderer, List<RoleOption> options,
                          RoleOption initial, Consumer<RoleOption> onSelect) {
        // The message is empty because the label is drawn by hand from selected.
        super(x, y, width, height, class_2561.method_43470(""));
        this.options = options;
        this.selected = initial;
        this.onSelect = onSelect;
    }

    /**
     * Drawn apart from the widget itself and only while expanded; the list starts right below
     * the widget, outside its own height.
     */
    public void renderExpandedOverlay(class_332 guiGraphics, int mouseX, int mouseY) {
        if (!expanded) return;
        class_327 font = class_310.method_1551().field_1772;
        // The list begins at the widget's bottom edge, outside its own bounds.
        int listY = this.method_46427() + this.field_22759;
        // With 4 options: 4 * 9 + 1 * 2 = 38 pixels tall.
        int listHeight = options.size() * OPTION_HEIGHT + EXPANDED_PADDING * 2;
        int listWidth = this.field_22758; // Same width as main button

        // Expanded box with border
        guiGraphics.method_25294(method_46426(), listY, method_46426() + listWidth, listY + listHeight, COLOR_EXPANDED_BORDER);
        guiGraphics.method_25294(method_46426() + EXPANDED_PADDING, listY + EXPANDED_PADDING,
                method_46426() + listWidth - EXPANDED_PADDING, listY + listHeight - EXPANDED_PADDING,
                COLOR_EXPANDED_BG);

        // Options
        class_4587 pose = guiGraphics.method_51448();
        for (int i = 0; i < options.size(); i++) {
            // Rows start after the top padding; with listY 50, row 0 begins at 51 and row 2 at 69.
            int optY = listY + EXPANDED_PADDING + i * OPTION_HEIGHT;
            // Hover is tested across the full list width, even though the highlight below is drawn
            // inset by the padding.
            boolean optHovered = mouseX >= method_46426() && mouseX < method_46426() + listWidth
                    && mouseY >= optY && mouseY < optY + OPTION_HEIGHT;

            if (optHovered) {
                guiGraphics.method_25294(method_46426() + EXPANDED_PADDING, optY,
                        method_46426() + listWidth - EXPANDED_PADDING, optY + OPTION_HEIGHT,
                        COLOR_HOVER_BG);
            }

            // Uses equals, so an equal but distinct RoleOption instance still gets the selected
            // colour.
            int textColor = options.get(i).equals(selected) ? COLOR_SELECTED : 0xFF000000;

            // Push, scale and pop for each row so the scale never leaks into later drawing.
            pose.method_22903();
            pose.method_22905(TEXT_SCALE, TEXT_SCALE, 1.0f);
            // Dividing by the scale puts the text near x + 3 on screen; with x at 40, 43 / 0.75 =
            // 57.33, which truncates to 57 and is drawn at 42.75, so truncation can move the text
            // by under a pixel.
            guiGraphics.method_51433(font, options.get(i).displayName(),
                    (int) ((method_46426() + 3) / TEXT_SCALE), (int) ((optY + 1) / TEXT_SCALE),
                    textColor, false);
            pose.method_22909();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only clears the flag; onSelect is not called.
     */
    public void collapse() {
        expanded = false;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        class_327 font = class_310.method_1551().field_1772;
        // method_25367 picks the lighter or darker fill for the button.
        int bgColor = this.method_25367() ? COLOR_COLLAPSED_BG_HOVER : COLOR_COLLAPSED_BG;

        // Main button border
        guiGraphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, COLOR_COLLAPSED_BORDER);
        // Inset by one pixel on each side so the border fill drawn before it shows as a frame.
        guiGraphics.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, bgColor);

        // Text (scaled down smaller)
        class_4587 pose = guiGraphics.method_51448();
        pose.method_22903();
        pose.method_22905(TEXT_SCALE, TEXT_SCALE, 1.0f);
        // A null selection draws an empty label.
        String text = selected != null ? selected.displayName() : "";
        guiGraphics.method_51433(font, text,
                (int) ((method_46426() + 3) / TEXT_SCALE), (int) ((method_46427() + 3) / TEXT_SCALE),
                COLOR_LABEL, false);

        // Arrow
        String arrow = expanded ? "▲" : "▼";
        // The arrow sits 7 unscaled pixels in from the right edge and is divided by the scale like
        // the label.
        int arrowX = method_46426() + field_22758 - 7;
        guiGraphics.method_51433(font, arrow,
                (int) (arrowX / TEXT_SCALE), (int) ((method_46427() + 3) / TEXT_SCALE),
                COLOR_LABEL, false);
        // Popped only after both the label and the arrow, so both are drawn at the same scale.
        pose.method_22909();
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // mouseClicked calls this only while collapsed, so from there it just expands; the
        // expanded branch tests rows by mouseY alone.
        if (expanded) {
            // Select option
            int listY = this.method_46427() + this.field_22759;
            // Rows are matched on mouseY alone, so a click at any x beside a row's band still
            // selects that row.
            for (int i = 0; i < options.size(); i++) {
                int optY = listY + EXPANDED_PADDING + i * OPTION_HEIGHT;
                if (mouseY >= optY && mouseY < optY + OPTION_HEIGHT) {
                    selected = options.get(i);
                    onSelect.accept(selected);
                    expanded = false;
                    return;
                }
            }
            // Collapse if clicked elsewhere
            expanded = false;
        } else {
            // Expand
            expanded = true;
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Ignores the click unless the widget is both active and visible.
        if (!this.field_22763 || !this.field_22764) return false;
        // Only button 0 is handled; any other button is reported unhandled.
        if (button != 0) return false;

        if (expanded) {
            // Handle clicking on options
            int listY = this.method_46427() + this.field_22759;
            // Same height formula as renderExpandedOverlay, so the hit area matches the drawn list
            // including its padding.
            int listHeight = options.size() * OPTION_HEIGHT + EXPANDED_PADDING * 2;
            boolean inWidget = mouseX >= method_46426() && mouseX < method_46426() + field_22758
                    && mouseY >= method_46427() && mouseY < method_46427() + field_22759;
            // inList and inWidget never overlap, because the list starts exactly where the
            // widget's height ends.
            boolean inList = mouseX >= method_46426() && mouseX < method_46426() + field_22758
                    && mouseY >= listY && mouseY < listY + listHeight;

            // If clicking on the list, select option
            if (inList) {
                // The sound plays for any click inside the list, before a row has been found.
                this.method_25354(class_310.method_1551().method_1483());
                for (int i = 0; i < options.size(); i++) {
                    int optY = listY + EXPANDED_PADDING + i * OPTION_HEIGHT;
                    if (mouseY >= optY && mouseY < optY + OPTION_HEIGHT) {
                        selected = options.get(i);
                        onSelect.accept(selected);
                        expanded = false;
                        return true;
                    }
                }
            }

            // If clicking outside both, collapse
            if (!inWidget && !inList) {
                // The widget collapses but returns false, so the click is still reported as
                // unhandled.
                expanded = false;
                return false;
            }

            // If clicking on the collapsed button, collapse
            if (inWidget) {
                // A click on the button while open closes the list and consumes the click.
                expanded = false;
                return true;
            }

            // Otherwise leave the click unhandled
            return false;
        } else {
            // While collapsed, only a point that method_25361 accepts opens the list.
            if (this.method_25361(mouseX, mouseY)) {
                this.method_25354(class_310.method_1551().method_1483());
                // expanded is still false here, so this call only sets it to true.
                this.method_25348(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
