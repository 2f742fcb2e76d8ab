// Stand-in for Minecraft's SoundInstance: one playing of a sound.
package net.minecraft;

public interface class_1113 {
    class_3414 sound();
}
