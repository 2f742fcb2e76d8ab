// Stand-in for Minecraft's TextFieldWidget: a one-line edit box that takes typed characters when focused.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private int editableColor = 0xE0E0E0;
    private boolean drawsBackground = true;
    private class_2561 placeholder;
    private Consumer<String> changedListener;
    private int focusedTicks;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setChangedListener(listener) */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** setMaxLength(length): a longer text is cut */
    public void method_1880(int length) {
        this.maxLength = length;
        if (text.length() > length) {
            setTextAndNotify(text.substring(0, length));
        }
    }

    /** setEditableColor(color) */
    public void method_1868(int color) {
        this.editableColor = color;
    }

    /** setDrawsBackground(draws) */
    public void method_1858(boolean draws) {
        this.drawsBackground = draws;
    }

    /** setPlaceholder(text) */
    public void method_47404(class_2561 text) {
        this.placeholder = text;
    }

    /** setText(text) */
    public void method_1852(String newText) {
        setTextAndNotify(newText.length() > maxLength ? newText.substring(0, maxLength) : newText);
        cursor = text.length();
    }

    /** getText() */
    public String method_1882() {
        return text;
    }

    /** tick(): the cursor blinks */
    public void method_1865() {
        focusedTicks++;
    }

    private void setTextAndNotify(String newText) {
        text = newText;
        cursor = Math.min(cursor, text.length());
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22763 || !field_22764 || !method_25370() || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        if (text.length() < maxLength) {
            String newText = text.substring(0, cursor) + chr + text.substring(cursor);
            cursor++;
            setTextAndNotify(newText);
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764 || !method_25370()) {
            return false;
        }
        switch (keyCode) {
            case 259 -> { // backspace
                if (cursor > 0) {
                    cursor--;
                    setTextAndNotify(text.substring(0, cursor) + text.substring(cursor + 1));
                }
                return true;
            }
            case 261 -> { // delete
                if (cursor < text.length()) {
                    setTextAndNotify(text.substring(0, cursor) + text.substring(cursor + 1));
                }
                return true;
            }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && field_22764 && method_25405(mouseX, mouseY)) {
            cursor = text.length();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (drawsBackground) {
            context.method_25294(field_22760 - 1, field_22761 - 1, field_22760 + field_22758 + 1, field_22761 + field_22759 + 1,
                    method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(field_22760, field_22761, field_22760 + field_22758, field_22761 + field_22759, 0xFF000000);
        }
        int x = drawsBackground ? field_22760 + 4 : field_22760;
        int y = drawsBackground ? field_22761 + (field_22759 - 8) / 2 : field_22761;
        int end = x;
        if (!text.isEmpty()) {
            end = context.method_25303(textRenderer, text, x, y, editableColor);
        } else if (placeholder != null && !method_25370()) {
            context.method_27535(textRenderer, placeholder, x, y, 0xFF707070);
        }
        if (method_25370() && focusedTicks / 6 % 2 == 0) {
            context.method_25303(textRenderer, "_", end, y, editableColor);
        }
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.parts.add(class_2561.method_43470(text));
    }
}
