/*
 * A button with empty text that draws nothing of its own except a translucent white overlay while
 * method_49606() is true. While that condition holds over consecutive frames, it times how long it
 * has held, and once 350 ms have passed it draws a tooltip built from the strings given to
 * setTooltip. The timer is held in hoverStartTime and reset whenever the condition goes false.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class InvisibleButton extends class_4185 {
    /**
     * -1 means no hover is being timed. Any other value is the time in milliseconds when the
     * current hover began.
     */
    private long hoverStartTime = -1;
    /**
     * This is in milliseconds, because it is compared against differences of
     * System.currentTimeMillis().
     */
    private static final long TOOLTIP_DELAY = 350;
    private List<String> tooltipLines = new ArrayList<>();

    public InvisibleButton(int x, int y, int width, int height, class_4185.class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43473(), onPress, field_40754);
    }

    public void setTooltip(String... lines) {
        // Arrays.asList returns a fixed-size list backed by the varargs array. Calling it with no
        // arguments gives an empty list.
        this.tooltipLines = Arrays.asList(lines);
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (method_49606()) {
            guiGraphics.method_25294(
                    method_46426(), method_46427(),
                    method_46426() + field_22758, method_46427() + field_22759,
                    EditorGuiConstants.HOVER_OVERLAY_COLOR
            );

            // Tooltip logic
            if (hoverStartTime == -1) {
                // The first frame only records the start time. For example, if the start is 1000,
                // a frame at 1349 shows nothing and a frame at 1350 shows the tooltip.
                hoverStartTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - hoverStartTime >= TOOLTIP_DELAY) {
                List<class_2561> tooltip = new ArrayList<>();

                // Lines prefixed with the gray formatting code are drawn gray without the code
                for(String line : tooltipLines) {
                    // The prefix is two characters long, so substring(2) removes exactly it and
                    // keeps the rest of the line.
                    if(line.startsWith("\u00a77")) {
                        tooltip.add(
                                class_2561.method_43470(line.substring(2)).method_10862(
                                        class_2583.field_24360.method_10977(class_124.field_1080)
                                )
                        );
                    } else {
                        tooltip.add(
                                class_2561.method_43470(line)
                        );
                    }
                }

                guiGraphics.method_51434(
                        class_310.method_1551().field_1772,
                        tooltip,
                        mouseX, mouseY
                );
            }
        } else {
            // Resetting here means a new hover waits the full delay again instead of showing the
            // tooltip at once.
            hoverStartTime = -1;
        }
    }
}
