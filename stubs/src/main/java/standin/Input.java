// Stand-in for the game's keyboard and mouse: key names, held keys and the console words that feed the open screen.
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.IntConsumer;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

public final class Input {
    public static final int LEFT_SHIFT = GLFW.GLFW_KEY_LEFT_SHIFT;
    private static final Set<Integer> HELD = new HashSet<>();
    /** Told of a key pressed while no screen is open (the key bindings listen here). */
    public static final List<IntConsumer> KEY_LISTENERS = new ArrayList<>();
    private static double mouseX;
    private static double mouseY;
    private static int heldButton = -1;

    private Input() {
    }

    public static boolean isHeld(int key) {
        return HELD.contains(key);
    }

    private static final Map<String, Integer> NAMED = Map.of("ENTER", GLFW.GLFW_KEY_ENTER, "TAB", GLFW.GLFW_KEY_TAB,
            "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "DELETE", GLFW.GLFW_KEY_DELETE,
            "SPACE", GLFW.GLFW_KEY_SPACE, "LEFT", GLFW.GLFW_KEY_LEFT, "RIGHT", GLFW.GLFW_KEY_RIGHT,
            "UP", GLFW.GLFW_KEY_UP, "DOWN", GLFW.GLFW_KEY_DOWN);

    /** The GLFW key code of a letter, a digit or a name such as ENTER, TAB, ESCAPE or BACKSPACE. */
    public static int keyCode(String name) {
        String upper = name.strip().toUpperCase(Locale.ROOT);
        if (upper.length() == 1 && (Character.isLetterOrDigit(upper.charAt(0)))) {
            return upper.charAt(0);
        }
        Integer code = NAMED.get(upper);
        if (code == null) {
            throw new IllegalArgumentException("unknown key " + name + " (a letter, a digit or one of " + NAMED.keySet() + ")");
        }
        return code;
    }

    private static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    private static int modifiers() {
        return isHeld(LEFT_SHIFT) ? GLFW.GLFW_MOD_SHIFT : 0;
    }

    /** A key goes down and up: to the open screen, or else to the key bindings. */
    public static void key(int code) {
        HELD.add(code);
        try {
            class_437 screen = screen();
            if (screen != null) {
                screen.method_25404(code, 0, modifiers());
            } else {
                for (IntConsumer listener : new ArrayList<>(KEY_LISTENERS)) {
                    listener.accept(code);
                }
            }
        } finally {
            HELD.remove(code);
        }
    }

    static void register() {
        Console.verb("key", rest -> key(keyCode(rest)));
        Console.verb("press", rest -> key(keyCode(rest)));
        Console.verb("type", rest -> {
            for (char c : rest.toCharArray()) {
                if (screen() != null) {
                    screen().method_25400(c, 0);
                }
            }
        });
        Console.verb("click", rest -> mouse(rest, true, true));
        Console.verb("hold", rest -> mouse(rest, true, false));
        Console.verb("drag", rest -> {
            String[] args = rest.split("\\s+");
            double x = Double.parseDouble(args[0]);
            double y = Double.parseDouble(args[1]);
            if (screen() != null && heldButton >= 0) {
                screen().method_25403(x, y, heldButton, x - mouseX, y - mouseY);
            }
            mouseX = x;
            mouseY = y;
        });
        Console.verb("release", rest -> {
            String[] args = rest.split("\\s+");
            mouseX = Double.parseDouble(args[0]);
            mouseY = Double.parseDouble(args[1]);
            if (screen() != null && heldButton >= 0) {
                screen().method_25406(mouseX, mouseY, heldButton);
            }
            heldButton = -1;
        });
        Console.verb("scroll", rest -> {
            String[] args = rest.split("\\s+");
            mouseX = Double.parseDouble(args[0]);
            mouseY = Double.parseDouble(args[1]);
            if (screen() != null) {
                screen().method_25401(mouseX, mouseY, Double.parseDouble(args[2]));
            }
        });
        Console.verb("look", rest -> look());
    }

    /** click/hold X Y [right] [shift]: the button goes down at X Y, and for click up again. */
    private static void mouse(String rest, boolean down, boolean up) {
        String[] args = rest.split("\\s+");
        mouseX = Double.parseDouble(args[0]);
        mouseY = Double.parseDouble(args[1]);
        List<String> flags = List.of(args).subList(2, args.length);
        int button = flags.contains("right") ? 1 : 0;
        boolean shift = flags.contains("shift");
        if (shift) {
            HELD.add(LEFT_SHIFT);
        }
        try {
            if (screen() != null) {
                if (down) {
                    screen().method_25402(mouseX, mouseY, button);
                    heldButton = button;
                }
                if (up && screen() != null) {
                    screen().method_25406(mouseX, mouseY, button);
                    heldButton = -1;
                }
            }
        } finally {
            if (shift) {
                HELD.remove(LEFT_SHIFT);
            }
        }
    }

    /** Everything `look` prints besides the screen (HUD, chat, tab list...); each adds its own lines. */
    public static final List<Runnable> LOOK_SECTIONS = new ArrayList<>();

    /** Prints the open screen's draws at the last mouse position, then the other sections. */
    public static void look() {
        class_437 screen = screen();
        if (screen == null) {
            Console.say("screen: none");
        } else {
            Console.say("screen: " + screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\" "
                    + screen.field_22789 + "x" + screen.field_22790 + ", mouse at " + (int) mouseX + "," + (int) mouseY);
            class_332 context = new class_332();
            screen.method_25394(context, (int) mouseX, (int) mouseY, 0);
            for (String draw : context.draws()) {
                Console.say("  " + draw);
            }
        }
        for (Runnable section : LOOK_SECTIONS) {
            section.run();
        }
    }
}
