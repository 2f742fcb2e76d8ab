// Stand-in for Minecraft's Items under their Mojang names: the items of the blocks the mod puts down.
package net.minecraft.world.item;

import net.minecraft.class_1792;
import net.minecraft.class_2246;

public final class Items {
    /** DEAD_BUSH */
    public static final Item f_41866_ = new class_1792(class_2246.field_10428);
    /** DIRT */
    public static final Item f_42329_ = new class_1792(class_2246.field_10566);

    private Items() {
    }
}
