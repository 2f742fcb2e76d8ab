// Stand-in for Minecraft's DrawContext: draws nothing to pixels, but records each draw (text, texture, fill, tooltip) for `look`.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final List<String> draws = new ArrayList<>();

    /** What was drawn, one line a draw, in order. */
    public List<String> draws() {
        return draws;
    }

    public void record(String draw) {
        draws.add(draw);
    }

    private String at(int x, int y) {
        return " at " + matrices.x(x) + "," + matrices.y(y);
    }

    private static String color(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    /** getMatrices() */
    public class_4587 method_51448() {
        return matrices;
    }

    /** fill(x1, y1, x2, y2, argb) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill " + matrices.x(x1) + "," + matrices.y(y1) + " to " + matrices.x(x2) + "," + matrices.y(y2)
                + String.format(" #%08X", color));
    }

    /** drawTexture(id, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        record("texture " + texture + " " + width + "x" + height + " from " + (int) u + "," + (int) v + " of "
                + texWidth + "x" + texHeight + at(x, y) + shipped(texture));
    }

    /** drawTexture(id, x, y, u, v, width, height) on a 256x256 texture */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    private static String shipped(class_2960 texture) {
        String path = "assets/" + texture.method_12836() + "/" + texture.method_12832();
        return ClassLoader.getSystemResource(path) != null ? " (shipped)" : " (MISSING " + path + ")";
    }

    private int text(String text, int x, int y, int color, boolean shadow) {
        record("text \"" + text + "\"" + at(x, y) + " " + color(color) + (shadow ? " shadow" : ""));
        return x + text.length() * 6 + (shadow ? 1 : 0);
    }

    /** drawText(renderer, String, x, y, color, shadow) */
    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return text(text, x, y, color, shadow);
    }

    /** drawText(renderer, Text, x, y, color, shadow) */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return text(text.getString(), x, y, color, shadow);
    }

    /** drawText(renderer, OrderedText, x, y, color, shadow) */
    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return text(text.string(), x, y, color, shadow);
    }

    /** drawTextWithShadow(renderer, String, x, y, color) */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return text(text, x, y, color, true);
    }

    /** drawTextWithShadow(renderer, Text, x, y, color) */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return text(text.getString(), x, y, color, true);
    }

    /** drawTextWithShadow(renderer, OrderedText, x, y, color) */
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return text(text.string(), x, y, color, true);
    }

    /** drawCenteredTextWithShadow(renderer, Text, centerX, y, color) */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        text(text.getString(), centerX - renderer.method_27525(text) / 2, y, color, true);
    }

    /** drawTooltip(renderer, lines, x, y) */
    public void method_51434(class_327 renderer, List<class_2561> lines, int x, int y) {
        record("tooltip " + lines.stream().map(line -> "\"" + line.getString() + "\"").collect(Collectors.joining(" / "))
                + at(x, y));
    }
}
