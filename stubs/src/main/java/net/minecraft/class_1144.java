// Stand-in for Minecraft's SoundManager: nothing is heard; the sounds played are kept in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_3414> played = new ArrayList<>();

    /** play(sound) */
    public void method_4873(class_1113 sound) {
        played.add(sound.sound());
    }

    public List<class_3414> played() {
        return played;
    }
}
