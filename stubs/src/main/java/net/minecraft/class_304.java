// Stand-in for Minecraft's KeyBinding: counts the presses of its key until the mod polls them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Input;

public class class_304 {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    static {
        Input.KEY_LISTENERS.add(class_304::onKeyPressed);
    }

    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    /** Adds a binding to the game's controls, as the game's options do. */
    public static void register(class_304 binding) {
        REGISTERED.add(binding);
    }

    /** The key with this GLFW code was pressed out of any screen: each binding on it counts one press. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : REGISTERED) {
            if (binding.code == code) {
                binding.timesPressed++;
            }
        }
    }

    /** wasPressed(): true once for each press not yet polled. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
