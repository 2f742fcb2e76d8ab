// Stand-in for Minecraft's Block under its Mojang names; the world's blocks (class_2248) are these.
package net.minecraft.world.level.block;

import net.minecraft.class_1792;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public interface Block {
    /** byItem(item): the block the item places. */
    static Block m_49814_(Item item) {
        return ((class_1792) item).block();
    }

    /** defaultBlockState() */
    BlockState m_49966_();
}
