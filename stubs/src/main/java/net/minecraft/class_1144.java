// Stand-in for Minecraft's SoundManager: nothing is heard, each sound played is printed.
package net.minecraft;

import standin.Console;

public class class_1144 {
    /** play(sound) */
    public void method_4873(class_1113 sound) {
        Console.say("sound " + sound.sound().id());
    }
}
