// Stand-in for Minecraft's StemBlock under its Mojang names; the stems (class_2513) are these.
package net.minecraft.world.level.block;

import net.minecraft.class_2513;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface StemBlock {
    /** AGE */
    IntegerProperty f_57013_ = class_2513.field_11584;
}
