// Stand-in for Minecraft's InputUtil: which keys the console holds down.
package net.minecraft;

import standin.Input;

public final class class_3675 {
    private class_3675() {
    }

    /** isKeyPressed(window, key) */
    public static boolean method_15987(long window, int key) {
        return Input.isHeld(key);
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** KEYSYM */
        field_1668,
        /** SCANCODE */
        field_1671,
        /** MOUSE */
        field_1672
    }
}
