// Stand-in for Four Sides' PlaymatScreenHandler: the lobby of a playmat and the players seated at it.
package io.galvino.mod.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;

public class PlaymatScreenHandler {
    private final List<class_1657> seated;

    public PlaymatScreenHandler(List<class_1657> seated) {
        this.seated = seated;
    }

    /** The seated players' names, in seat order, as the lobby screen lists them. */
    public List<String> getPlayerNames() {
        List<String> names = new ArrayList<>();
        for (class_1657 player : seated) {
            names.add(player.method_7334().getName());
        }
        return names;
    }
}
