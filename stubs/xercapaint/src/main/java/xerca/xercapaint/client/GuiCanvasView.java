// Stand-in for Xerca paint's GuiCanvasView: a signed canvas shown with its title and author.
package xerca.xercapaint.client;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class GuiCanvasView extends class_437 {
    private final String canvasTitle;
    private final String authorName;

    public GuiCanvasView(class_1799 canvas) {
        super(class_2561.method_43470("Canvas"));
        this.canvasTitle = canvas.method_7948().method_10558("title");
        this.authorName = canvas.method_7948().method_10558("author");
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the title and author text are drawn, not the painted pixels that Xerca paint's view
        // shows.
        context.method_51433(field_22793, canvasTitle, field_22789 / 2 - 20, 20, 0xFFFFFF, true);
        context.method_51433(field_22793, "by " + authorName, field_22789 / 2 - 20, 30, 0xA0A0A0, true);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
