// Stand-in for Minecraft's CropBlock under its Mojang names; the crops (class_2302) are these.
package net.minecraft.world.level.block;

import net.minecraft.class_2302;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface CropBlock {
    IntegerProperty AGE = class_2302.AGE;
}
