// Stand-in for Minecraft's BlockState under its Mojang names; the world's states (class_2680) are these.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public interface BlockState {
    /** getBlock() */
    Block m_60734_();

    /** getValue(property) */
    Integer m_61143_(IntegerProperty property);

    /** setValue(property, value) */
    BlockState m_61124_(IntegerProperty property, Integer value);
}
