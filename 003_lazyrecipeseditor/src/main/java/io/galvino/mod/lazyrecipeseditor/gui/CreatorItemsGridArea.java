/*
 * Draws one fixed-position slot of SLOT_SIZE that shows a single stack, with a hover highlight and
 * a delayed tooltip. The caller sets the item through setStack, decides hovering with isMouseOver,
 * and passes the result into render on every frame. render times the hover with hoverStartTime.
 * Once the delay has passed, it asks createTooltipLines for the item id line, followed by either
 * the item's tag list (while Shift is held) or a hint line.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import org.lwjgl.glfw.GLFW;

public class CreatorItemsGridArea {
    private class_1799 stack = class_1799.field_8037;
    private final int x;
    private final int y;
    /**
     * A value of -1 means no hover is being timed. Any other value is the millisecond time of the
     * first frame that was hovered over a non-empty stack.
     */
    private long hoverStartTime = -1;
    private static final int TOOLTIP_DELAY_MS = 200;

    public CreatorItemsGridArea(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The overlay is drawn before the item, so the item appears on top of it. The tooltip delay
     * only advances if this method is called on consecutive frames.
     */
    public void render(class_332 context, boolean isHovered) {
        if (isHovered) {
            context.method_25294(x, y, x + CreatorGuiConstants.SLOT_SIZE, y + CreatorGuiConstants.SLOT_SIZE, CreatorGuiConstants.HOVER_OVERLAY_COLOR);
        }
        if (!stack.method_7960()) {
            context.method_51427(stack, x, y);
            context.method_51431(class_310.method_1551().field_1772, stack, x, y);
        }

        // Trace: on the first hovered frame the time is recorded and no tooltip is drawn. Frames
        // before 200 ms draw nothing extra, and each frame from 200 ms onward draws the tooltip.
        // Moving off the slot, or the stack becoming empty, sends control to the else branch,
        // which restarts the timer.
        if (isHovered && !stack.method_7960()) {
            if (hoverStartTime == -1) {
                hoverStartTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - hoverStartTime >= TOOLTIP_DELAY_MS) {
                List<class_2561> tooltipLines = createTooltipLines();
                context.method_51434(class_310.method_1551().field_1772, tooltipLines,
                        x + CreatorGuiConstants.TOOLTIP_OFFSET_X, y + CreatorGuiConstants.TOOLTIP_OFFSET_Y);
            }
        } else {
            hoverStartTime = -1;
        }
    }

    /**
     * A new list is built on each call. The first line is the item id's two parts rejoined with a
     * ":" separator, with each part given its own color.
     */
    protected List<class_2561> createTooltipLines() {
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

        // Both Shift keys are polled on every call, so the tooltip switches between the tag list
        // and the hint while the cursor is still hovering.
        boolean isShiftPressed = class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_KEY_LEFT_SHIFT) ||
                class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), GLFW.GLFW_KEY_RIGHT_SHIFT);

        if (isShiftPressed) {
            tooltipLines.add(class_2561.method_43473());

            class_1792 item = stack.method_7909();
            boolean hasTags = false;
            // Each tag adds one "- path" line. hasTags records whether the loop ran at all, so an
            // item with no tags gets a single "- No tags" line.
            for (class_6862<class_1792> tag : item.method_40131().method_40228().toList()) {
                hasTags = true;
                String tagPath = tag.comp_327().toString();
                tooltipLines.add(class_2561.method_43470("- " + tagPath)
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1080)));
            }

            if (!hasTags) {
                tooltipLines.add(class_2561.method_43470("- No tags")
                        .method_10862(class_2583.field_24360.method_10977(class_124.field_1080)));
            }
        } else {
            tooltipLines.add(class_2561.method_43470("Hold SHIFT to show tags")
                    .method_10862(class_2583.field_24360.method_36139(CreatorGuiConstants.TOOLTIP_HINT_COLOR)));
        }

        return tooltipLines;
    }

    /**
     * The bounds are half-open. With slots 18 pixels apart, a mouse x of exactly x + 18 belongs to
     * the next slot, not this one.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + CreatorGuiConstants.SLOT_SIZE && mouseY >= y && mouseY < y + CreatorGuiConstants.SLOT_SIZE;
    }

    protected class_1799 getStack() {
        return stack;
    }

    /**
     * The stack is stored as given. hoverStartTime is left alone, so replacing the stack under a
     * hovered cursor keeps the running delay.
     */
    public void setStack(class_1799 stack) {
        this.stack = stack;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
