// Stand-in for Minecraft's InputUtil: key types and which keys are held down.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();

    private class_3675() {
    }

    /** isKeyPressed(window, key): whether the key is held down now. */
    public static boolean method_15987(long window, int key) {
        return HELD.contains(key);
    }

    /** The console holds a key down (shift for a shift click, say) or lets it go. */
    public static void hold(int key, boolean down) {
        if (down) {
            HELD.add(key);
        } else {
            HELD.remove(key);
        }
    }

    /** InputUtil.Type */
    public enum class_307 {
        /** KEYSYM: a key named by its GLFW key code. */
        field_1668
    }
}
