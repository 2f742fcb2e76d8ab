// Stand-in for Minecraft's OrderedText: one laid-out line of text.
package net.minecraft;

public interface class_5481 {
    /** The characters of the line. */
    String string();

    static class_5481 of(String text) {
        return () -> text;
    }
}
