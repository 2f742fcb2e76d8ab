package io.galvino.mod.lazyrecipeseditor.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A circular invisible button that only responds to clicks within its radius.
 * Inherits from InvisibleButton to integrate with the widget system.
 */
public class CircularInvisibleButton extends InvisibleButton {
    private final double centerX;
    private final double centerY;
    private final int radius;
    private boolean active;
    private class_2561 tooltipTitle;
    private class_2561 tooltipDescription;
    
    /**
     * Creates a new circular button at the given center coordinates with specified radius.
     * The button's bounding box is set to a square containing the circle.
     */
    public CircularInvisibleButton(double centerX, double centerY, int radius, class_4185.class_4241 onPress) {
        // The (int) casts truncate. A center of 10.5 with radius 4 gives x 6 and an 8-pixel-wide
        // box.
        super((int)(centerX - radius), (int)(centerY - radius), 
              radius * 2, radius * 2, onPress);
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.active = true;
    }

    /**
     * Checks if a point is inside the circular button area.
     * Uses the distance formula to check if the point lies within the radius.
     */
    public boolean method_25405(double mouseX, double mouseY) {
        // An inactive button reports every point as outside.
        if (!active) return false;
        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        // Compares squared distances to avoid a square root. Points exactly on the edge count as
        // inside.
        return dx * dx + dy * dy <= radius * radius;
    }

    /**
     * Renders a semi-transparent white overlay when hovered, filling only the circular area.
     * Checks each pixel in the bounding box to determine if it's within the circle.
     */
    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (active && method_49606()) {
            for (int x = method_46426(); x < method_46426() + method_25368(); x++) {
                for (int y = method_46427(); y < method_46427() + method_25364(); y++) {
                    // Samples each pixel at its center (+0.5), so the fill stays symmetric around
                    // a fractional center.
                    double dx = (x + 0.5) - centerX;
                    double dy = (y + 0.5) - centerY;
                    if (dx * dx + dy * dy <= radius * radius) {
                        // Draws one 1x1 fill per pixel inside the circle; radius 4 checks 64
                        // pixels per frame. Alpha 0x80 gives half-opacity white.
                        context.method_25294(x, y, x + 1, y + 1, CreatorGuiConstants.HOVER_OVERLAY_COLOR);
                    }
                }
            }
        }
    }

    /**
     * Sets whether this button should respond to hovering and clicking.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns whether this button is currently active.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the tooltip text to display when hovering over this button.
     * 
     * @param title The main tooltip text
     * @param description Optional additional description text
     */
    public void setTooltip(class_2561 title, class_2561 description) {
        this.tooltipTitle = title;
        this.tooltipDescription = description;
    }

    /**
     * Adds tooltip lines to the given list if this button has tooltip text.
     */
    public void appendTooltip(List<class_2561> tooltip) {
        // The description is shown only together with a title; a description on its own adds
        // nothing.
        if (tooltipTitle != null) {
            tooltip.add(tooltipTitle);
            if (tooltipDescription != null) {
                tooltip.add(tooltipDescription);
            }
        }
    }

    /**
     * Renders the button and its tooltip if hovered and has tooltip text.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Draw tooltip if the pointer is inside the circle of an active button and has tooltip text
        if (method_25405(mouseX, mouseY) && tooltipTitle != null) {
            List<class_2561> tooltip = new ArrayList<>();
            appendTooltip(tooltip);
            context.method_51434(class_310.method_1551().field_1772, 
                              tooltip, mouseX, mouseY);
        }
    }
}
