// Stand-in for Minecraft's SoundEvents: the sounds the mods play.
package net.minecraft;

public final class class_3417 {
    /** The sound of a success toast. */
    public static final class_3414 field_14627 = new class_3414(new class_2960("ui.toast.challenge_complete"));
    /** The sound of a failure toast. */
    public static final class_3414 field_15008 = new class_3414(new class_2960("block.note_block.bass"));

    private class_3417() {
    }
}
