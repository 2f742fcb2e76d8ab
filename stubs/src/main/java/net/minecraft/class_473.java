// Stand-in for Minecraft's BookEditScreen, on its signing page: the title being typed and who signs.
package net.minecraft;

public class class_473 extends class_437 {
    private String bookTitle = "";
    /** The "by <player>" line under the title */
    private final class_2561 field_25892;

    public class_473(class_1657 player, class_1799 stack) {
        super(class_2561.method_43470("Sign Book"));
        this.field_25892 = class_2561.method_43470("by ").method_10852(player.method_5476());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(field_22793, bookTitle + "_", field_22789 / 2 - 20, 50, 0, false);
        context.method_51439(field_22793, field_25892, field_22789 / 2 - 20, 60, 0x808080, false);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (bookTitle.length() < 16 && chr >= ' ') {
            bookTitle += chr;
        }
        return true;
    }
}
