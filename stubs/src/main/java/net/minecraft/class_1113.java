// Stand-in for Minecraft's SoundInstance: one sound to play.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();
}
