// Stand-in for Minecraft's ClickableWidget: a rectangle on a screen with a message that can be hovered, focused and clicked.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068 {
    /** x */
    protected int field_22760;
    /** y */
    protected int field_22761;
    /** width */
    protected int field_22758;
    /** height */
    protected int field_22759;
    /** active */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;
    /** hovered */
    protected boolean field_22762;
    private boolean focused;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.field_22760 = x;
        this.field_22761 = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /** getX() */
    public int method_46426() {
        return field_22760;
    }

    /** getY() */
    public int method_46427() {
        return field_22761;
    }

    /** getWidth() */
    public int method_25368() {
        return field_22758;
    }

    /** getHeight() */
    public int method_25364() {
        return field_22759;
    }

    /** getMessage() */
    public class_2561 method_25369() {
        return message;
    }

    /** setMessage(text) */
    public void method_25355(class_2561 text) {
        this.message = text;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            field_22762 = mouseX >= field_22760 && mouseY >= field_22761 && mouseX < field_22760 + field_22758
                    && mouseY < field_22761 + field_22759;
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    /** renderWidget(context, mouseX, mouseY, delta) */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** appendClickableNarrations(builder) */
    protected abstract void method_47399(class_6382 builder);

    /** isHovered() */
    public boolean method_49606() {
        return field_22762;
    }

    /** isSelected(): hovered or focused */
    public boolean method_25367() {
        return field_22762 || focused;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    /** onClick(x, y) */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** playDownSound(soundManager) */
    public void method_25354(class_1144 soundManager) {
        soundManager.method_4873(class_1109.method_4758(class_3417.UI_BUTTON_CLICK, 1.0F));
    }

    /** clicked(x, y): active, visible and inside */
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= field_22760 && mouseY >= field_22761
                && mouseX < field_22760 + field_22758 && mouseY < field_22761 + field_22759;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return method_25361(mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0 && field_22763 && field_22764 && method_25405(mouseX, mouseY)) {
            method_25354(class_310.method_1551().method_1483());
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }
}
