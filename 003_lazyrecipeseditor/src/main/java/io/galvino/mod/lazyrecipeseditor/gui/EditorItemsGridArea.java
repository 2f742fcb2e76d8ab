/*
 * Supplies the tooltip for one item slot in the editor's grid by overriding createTooltipLines
 * from CreatorItemsGridArea. Its first line is always the item's id: the first part of the id and
 * a ':' separator come first, followed by the rest of the id, and the first part is styled
 * differently from the other two. A display mode set from outside decides whether a second block
 * naming the recipe is added below.
 */
package io.galvino.mod.lazyrecipeseditor.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EditorItemsGridArea extends CreatorItemsGridArea {
    /** Display mode; mode 2 adds the recipe ID to the tooltip. */
    private int displayMode = 0;

    /**
     * The recipeName argument is not stored or passed on. Only the position reaches the
     * superclass.
     */
    public EditorItemsGridArea(int x, int y, String recipeName) {
        super(x, y);
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    protected List<class_2561> createTooltipLines() {
        List<class_2561> tooltipLines =  new ArrayList<>();

        // The id is looked up from the item of the current stack, so getStack() must hold an item
        // every time a tooltip is built.
        class_2960 itemId = class_7923.field_41178.method_10221(getStack().method_7909());
        class_2561 modText = class_2561.method_43470(itemId.method_12836()).method_10862(class_2583.field_24360.method_10977(class_124.field_1054));
        class_2561 separatorText = class_2561.method_43470(":").method_10862(class_2583.field_24360.method_10977(class_124.field_1068));
        class_2561 itemText = class_2561.method_43470(itemId.method_12832()).method_10862(class_2583.field_24360.method_10977(class_124.field_1068));
        class_2561 tooltip = class_2561.method_43473().method_10852(modText).method_10852(separatorText).method_10852(itemText);
        tooltipLines.add(tooltip);

        // Only mode 2 adds the recipe line, and only when the stack has NBT. Any other
        // mode value shows just the id line.
        if(displayMode == 2 && getStack().method_7985()) {
            // method_7985() returned true just above, so the tag is expected to be present here.
            // The assert only runs when assertions are enabled.
            assert getStack().method_7969() != null;
            String recipeId = getStack().method_7969().method_10558("recipeId");
            // When the string is null or empty, the tooltip stays at one line. Otherwise a blank
            // line and the "Recipe ID:" line follow, for three lines in all.
            if(recipeId != null && !recipeId.isEmpty()) {
                tooltipLines.add(class_2561.method_43473());
                tooltipLines.add(
                        class_2561.method_43470("Recipe ID: ").method_10862(class_2583.field_24360.method_10977(class_124.field_1080))
                                .method_10852(class_2561.method_43470(recipeId).method_10862(class_2583.field_24360.method_10977(class_124.field_1060)))
                );
            }
        }
        return tooltipLines;
    }
}
