// Stand-in for Minecraft's InGameHud: the chat, the action bar message above the hotbar and the tab list.
package net.minecraft;

import standin.Console;
import standin.Input;

public class class_329 {
    private final class_338 chatHud = new class_338();
    private final class_355 playerListHud;
    private class_2561 overlayMessage;

    public class_329(class_310 client) {
        this.playerListHud = new class_355(client);
        Input.LOOK_SECTIONS.add(() -> look(client));
    }

    /** What `look` prints of the HUD: the action bar, the chat and the tab list. */
    private void look(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }
        class_332 context = new class_332();
        if (overlayMessage != null) {
            context.method_27535(client.field_1772, overlayMessage, 160, 180, 0xFFFFFF);
        }
        chatHud.render(context, client.field_1772);
        playerListHud.render(context);
        Console.say("hud:");
        context.draws().forEach(draw -> Console.say("  " + draw));
    }

    public class_338 chatHud() {
        return chatHud;
    }

    public class_355 playerListHud() {
        return playerListHud;
    }

    /** setOverlayMessage(message, tinted): the action bar message */
    public void method_1758(class_2561 message, boolean tinted) {
        this.overlayMessage = message;
        Console.say("action bar: " + message.getString());
    }

    /** The action bar message shown last, or null. */
    public class_2561 overlayMessage() {
        return overlayMessage;
    }
}
