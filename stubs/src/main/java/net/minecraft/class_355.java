// Stand-in for Minecraft's PlayerListHud: the tab list of the players the client knows.
package net.minecraft;

import java.util.List;

public class class_355 {
    private final class_310 client;

    public class_355(class_310 client) {
        this.client = client;
    }

    /** getPlayerName(entry): the name shown for one player */
    public class_2561 method_1918(class_640 entry) {
        return class_2561.method_43470(entry.method_2966().getName());
    }

    /** render: one line a player */
    public void render(class_332 context) {
        List<class_640> entries = client.field_1724.field_3944.playerList();
        for (int i = 0; i < entries.size(); i++) {
            context.method_27535(client.field_1772, method_1918(entries.get(i)), 100, 10 + i * 9, 0xFFFFFF);
        }
    }
}
