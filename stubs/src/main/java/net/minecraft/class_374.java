// Stand-in for Minecraft's ToastManager: the toasts on show, drawn stacked in the top right corner for `look`.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.Console;
import standin.Input;

public class class_374 {
    private final class_310 client;
    /** Each toast on show, with the time it was added. */
    private final Map<class_368, Long> toasts = new LinkedHashMap<>();

    public class_374(class_310 client) {
        this.client = client;
        Input.LOOK_SECTIONS.add(this::look);
    }

    /** add(toast) */
    public void method_1999(class_368 toast) {
        toasts.put(toast, System.currentTimeMillis());
    }

    /** getClient() */
    public class_310 method_1995() {
        return client;
    }

    /** Draws every toast with the time since it was added; a toast that answers HIDE is dropped. */
    private void look() {
        int y = 0;
        for (Map.Entry<class_368, Long> toast : new ArrayList<>(toasts.entrySet())) {
            class_332 context = new class_332();
            context.method_51448().method_46416(client.method_22683().method_4486() - 160, y, 0);
            if (toast.getKey().method_1986(context, this, System.currentTimeMillis() - toast.getValue()) == class_368.class_369.field_2209) {
                toasts.remove(toast.getKey());
            }
            Console.say("toast " + toast.getKey().getClass().getSimpleName() + ":");
            context.draws().forEach(draw -> Console.say("  " + draw));
            y += 32;
        }
    }
}
