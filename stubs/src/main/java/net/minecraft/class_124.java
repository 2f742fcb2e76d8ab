// Stand-in for Minecraft's Formatting: the chat colours the mods use.
package net.minecraft;

public enum class_124 {
    /** YELLOW */
    field_1054(0xFFFF55),
    /** GREEN */
    field_1060(0x55FF55),
    /** DARK_GRAY */
    field_1063(0x555555),
    /** GOLD */
    field_1065(0xFFAA00),
    /** WHITE */
    field_1068(0xFFFFFF),
    /** DARK_RED */
    field_1079(0xAA0000),
    /** GRAY */
    field_1080(0xAAAAAA);

    private final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }

    public int rgb() {
        return rgb;
    }
}
