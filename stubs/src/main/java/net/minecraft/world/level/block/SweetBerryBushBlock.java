// Stand-in for Minecraft's SweetBerryBushBlock under its Mojang names; the bushes (class_3830) are these.
package net.minecraft.world.level.block;

import net.minecraft.class_3830;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface SweetBerryBushBlock {
    /** AGE */
    IntegerProperty f_57244_ = class_3830.AGE;
}
