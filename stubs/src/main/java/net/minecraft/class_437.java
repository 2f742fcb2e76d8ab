// Stand-in for Minecraft's Screen: a titled set of widgets that gets the mouse and keyboard while it is open.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364, class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle() */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): the widgets are made anew */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    /** init() */
    protected void method_25426() {
    }

    /** addDrawableChild(widget) */
    protected <T extends class_364 & class_4068> T method_37063(T widget) {
        drawables.add(widget);
        children.add(widget);
        return widget;
    }

    /** remove(child) */
    protected void method_37066(class_364 child) {
        children.remove(child);
        drawables.remove(child);
        if (focused == child) {
            focused = null;
        }
    }

    public List<class_364> method_25396() {
        return children;
    }

    /** tick() */
    public void method_25393() {
    }

    /** removed(): the screen is no longer shown */
    public void method_25432() {
    }

    /** close() */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause() */
    public boolean method_25421() {
        return true;
    }

    /** shouldCloseOnEsc() */
    public boolean method_25422() {
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : new ArrayList<>(drawables)) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground(context) */
    public void method_25420(class_332 context) {
        // One flat fill, unlike Minecraft, which draws a gradient when a world is loaded and a
        // background texture otherwise.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** getFocused() */
    public class_364 method_25399() {
        return focused;
    }

    /** setFocused(child) */
    public void method_25395(class_364 child) {
        if (focused != null && focused != child) {
            focused.method_25365(false);
        }
        if (child != null) {
            child.method_25365(true);
        }
        focused = child;
    }

    @Override
    public void method_25365(boolean focused) {
    }

    @Override
    public boolean method_25370() {
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                if (button == 0) {
                    dragging = true;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        dragging = false;
        for (class_364 child : new ArrayList<>(children)) {
            // Each hovered child is tried in turn until one accepts, unlike Minecraft, which
            // offers the release only to the first hovered child.
            if (child.method_25405(mouseX, mouseY) && child.method_25406(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return focused != null && dragging && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        for (class_364 child : new ArrayList<>(children)) {
            if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        if (focused != null && focused.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Tab only moves forward, and only through text fields and buttons in the order they were
        // added; Minecraft moves focus through every selectable element and goes backward with
        // Shift+Tab.
        if (keyCode == 258) {
            List<class_364> focusable = children.stream().filter(c -> c instanceof class_342 || c instanceof class_4185).toList();
            if (!focusable.isEmpty()) {
                int next = (focusable.indexOf(focused) + 1) % focusable.size();
                method_25395(focusable.get(next));
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
