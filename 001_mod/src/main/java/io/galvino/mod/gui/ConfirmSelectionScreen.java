/*
 * Modal popup that asks the player to confirm the choice made on the parent screen. method_25426
 * places two buttons: the left one runs onAccept, and the right one hands the stored parent screen
 * to method_1507, as Escape also does. method_25394 dims the whole screen and draws a 200 by 90
 * box with a 1-pixel border. It then draws the title and the wrapped body text, whose translation
 * key depends on the daroles flag.
 */
package io.galvino.mod.gui;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ConfirmSelectionScreen extends class_437 {

    private static final int POPUP_WIDTH = 200;
    private static final int POPUP_HEIGHT = 90;
    private static final int BUTTON_WIDTH = 80;
    private static final int BUTTON_HEIGHT = 20;
    private static final int TEXT_COLOR = 0xFF000000;
    private static final int TITLE_COLOR = 0xFFCC0000;

    private final class_437 parent;
    private final Runnable onAccept;
    /**
     * Only selects which body text key is shown.
     */
    private final boolean daroles;

    public ConfirmSelectionScreen(class_437 parent, Runnable onAccept, boolean daroles) {
        super(class_2561.method_43471("gui.identity-alias.confirm.title"));
        this.parent = parent;
        this.onAccept = onAccept;
        this.daroles = daroles;
    }

    @Override
    protected void method_25426() {
        int popupX = (this.field_22789 - POPUP_WIDTH) / 2;
        int popupY = (this.field_22790 - POPUP_HEIGHT) / 2;
        // The buttons sit 8 pixels above the popup's bottom edge: popupY + 90 - 20 - 8 = popupY +
        // 62.
        int buttonY = popupY + POPUP_HEIGHT - BUTTON_HEIGHT - 8;
        int gap = 10;

        // The two buttons mirror each other around the center with a 10-pixel gap. Accept spans
        // popupX + 15 to popupX + 95, and cancel spans popupX + 105 to popupX + 185.
        method_37063(
                class_4185.method_46430(
                        class_2561.method_43471("gui.identity-alias.confirm.accept"),
                        b -> onAccept.run()
                ).method_46434(popupX + POPUP_WIDTH / 2 - BUTTON_WIDTH - gap / 2, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                        .method_46431()
        );

        method_37063(
                class_4185.method_46430(
                        class_2561.method_43471("gui.identity-alias.confirm.cancel"),
                        b -> this.field_22787.method_1507(parent)
                ).method_46434(popupX + POPUP_WIDTH / 2 + gap / 2, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // These rectangles are drawn before super, so the buttons appear over the dimmed
        // background and the light box. The four 1-pixel strips below form the border.
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        int popupX = (this.field_22789 - POPUP_WIDTH) / 2;
        int popupY = (this.field_22790 - POPUP_HEIGHT) / 2;
        guiGraphics.method_25294(popupX, popupY, popupX + POPUP_WIDTH, popupY + POPUP_HEIGHT, 0xFFEFEFEF);
        guiGraphics.method_25294(popupX, popupY, popupX + POPUP_WIDTH, popupY + 1, 0xFF5B2312);
        guiGraphics.method_25294(popupX, popupY + POPUP_HEIGHT - 1, popupX + POPUP_WIDTH, popupY + POPUP_HEIGHT, 0xFF5B2312);
        guiGraphics.method_25294(popupX, popupY, popupX + 1, popupY + POPUP_HEIGHT, 0xFF5B2312);
        guiGraphics.method_25294(popupX + POPUP_WIDTH - 1, popupY, popupX + POPUP_WIDTH, popupY + POPUP_HEIGHT, 0xFF5B2312);

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.method_27534(
                this.field_22793,
                class_2561.method_43471("gui.identity-alias.confirm.title"),
                this.field_22789 / 2, popupY + 10,
                TITLE_COLOR
        );

        class_2561 body = daroles
            ? class_2561.method_43471("gui.identity-alias.confirm.body_daroles")
            : class_2561.method_43471("gui.identity-alias.confirm.body");
        // The body wraps to POPUP_WIDTH - 16 = 184 pixels, leaving 8 on each side to match the x
        // offset used below.
        List<class_5481> lines = this.field_22793.method_1728(
                body,
                POPUP_WIDTH - 16
        );
        // Lines start 24 pixels down and step by 9. With the buttons at popupY + 62, four full
        // lines fit above them.
        int textY = popupY + 24;
        for (class_5481 line : lines) {
            guiGraphics.method_51430(this.field_22793, line, popupX + 8, textY, TEXT_COLOR, false);
            textY += 9;
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }
}
