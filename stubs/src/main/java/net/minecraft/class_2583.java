// Stand-in for Minecraft's Style: colour, insertion and hover event of a piece of text.
package net.minecraft;

public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    private final Integer color;
    private final String insertion;
    private final class_2568 hoverEvent;

    private class_2583(Integer color, String insertion, class_2568 hoverEvent) {
        this.color = color;
        this.insertion = insertion;
        this.hoverEvent = hoverEvent;
    }

    /** The colour as 0xRRGGBB, or null for the parent's. */
    public Integer color() {
        return color;
    }

    /** withColor(Formatting) */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting == null ? null : formatting.rgb(), insertion, hoverEvent);
    }

    /** withColor(int rgb) */
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb, insertion, hoverEvent);
    }

    /** withInsertion(String) */
    public class_2583 method_10975(String text) {
        return new class_2583(color, text, hoverEvent);
    }

    /** getInsertion() */
    public String method_10955() {
        return insertion;
    }

    public class_2583 withHoverEvent(class_2568 event) {
        return new class_2583(color, insertion, event);
    }

    /** getHoverEvent() */
    public class_2568 method_10969() {
        return hoverEvent;
    }

    /** This style, with what it leaves unset taken from the parent. */
    public class_2583 withParent(class_2583 parent) {
        return new class_2583(color != null ? color : parent.color, insertion != null ? insertion : parent.insertion,
                hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? "none" : String.format("#%06X", color)) + ", insertion=" + insertion + "}";
    }
}
