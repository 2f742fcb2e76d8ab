// Stand-in for Minecraft's Blocks under their Mojang names.
package net.minecraft.world.level.block;

import net.minecraft.class_2246;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = class_2246.AIR;

    private Blocks() {
    }
}
