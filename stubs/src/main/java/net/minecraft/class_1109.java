// Stand-in for Minecraft's PositionedSoundInstance: a sound played at the listener.
package net.minecraft;

public record class_1109(class_3414 sound, float pitch) implements class_1113 {
    /** master(sound, pitch) */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, pitch);
    }
}
