// Stand-in for Xerca paint's client start: the console word that signs, views and hovers canvases.
package xerca.xercapaint;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import standin.ClientVerbs;
import standin.Console;
import xerca.xercapaint.client.GuiCanvasEdit;
import xerca.xercapaint.client.GuiCanvasView;
import xerca.xercapaint.item.ItemCanvas;

public class XercaPaintClient implements ClientModInitializer {
    private static final ItemCanvas CANVAS = new ItemCanvas();

    @Override
    public void onInitializeClient() {
        // canvas sign: the local player signs a canvas; canvas view|tooltip|label AUTHOR TITLE: a
        // canvas AUTHOR signed, opened, hovered, or on an easel.
        Console.verb("canvas", rest -> {
            String[] args = rest.split("\\s+", 3);
            class_310 client = class_310.method_1551();
            if (args[0].equals("sign")) {
                client.method_1507(new GuiCanvasEdit(client.field_1724));
                return;
            }
            if (args.length < 2) {
                throw new IllegalArgumentException("canvas sign | canvas view|tooltip|label AUTHOR TITLE");
            }
            class_1799 canvas = new class_1799(CANVAS);
            canvas.method_7948().method_10582("author", args[1]);
            canvas.method_7948().method_10582("title", args.length > 2 ? args[2] : "");
            switch (args[0]) {
                case "view" -> client.method_1507(new GuiCanvasView(canvas));
                case "tooltip" -> ClientVerbs.sayTooltip(canvas);
                case "label" -> Console.say("label: " + ItemCanvas.getFullLabel(canvas).getString());
                default -> throw new IllegalArgumentException("canvas sign | canvas view|tooltip|label AUTHOR TITLE");
            }
        });
    }
}
