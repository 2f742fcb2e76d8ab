// Stand-in for Xerca paint's GuiCanvasEdit, on its signing view: who signs the canvas being painted.
package xerca.xercapaint.client;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class GuiCanvasEdit extends class_437 {
    private class_1657 editingPlayer;

    public GuiCanvasEdit(class_1657 player) {
        super(class_2561.method_43470("Sign Canvas"));
        this.editingPlayer = player;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        drawSigning(context);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Only the "by" author line is drawn; Xerca paint's editing screen also draws the canvas being
     * painted.
     */
    private void drawSigning(class_332 context) {
        String author = editingPlayer.method_5477().getString();
        context.method_51433(field_22793, "by " + author, field_22789 / 2 - 20, 60, 0x808080, false);
    }
}
