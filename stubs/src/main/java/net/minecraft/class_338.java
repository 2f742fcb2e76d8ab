// Stand-in for Minecraft's ChatHud: the chat lines the client has received, drawn by `look` (the server side prints them as sent).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final List<class_2561> messages = new ArrayList<>();

    /** addMessage(message) */
    public void method_44811(class_2561 message) {
        messages.add(message);
    }

    public List<class_2561> messages() {
        return messages;
    }

    /** render: the last ten lines, the newest at the bottom */
    public void render(class_332 context, class_327 font) {
        int first = Math.max(0, messages.size() - 10);
        for (int i = first; i < messages.size(); i++) {
            context.method_27535(font, messages.get(i), 4, 200 - (messages.size() - i) * 9, 0xFFFFFF);
        }
    }
}
