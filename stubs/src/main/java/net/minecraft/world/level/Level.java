// Stand-in for Minecraft's Level under its Mojang names; the world (class_1937) is one.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface Level {
    /** isClientSide() */
    boolean m_5776_();

    /** canSeeSky(pos) */
    boolean m_45527_(BlockPos pos);

    /** getBlockState(pos) */
    BlockState m_8055_(BlockPos pos);

    /** setBlock(pos, state, flags) */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** setBlockAndUpdate(pos, state) */
    boolean m_46597_(BlockPos pos, BlockState state);

    /** destroyBlock(pos, dropItems) */
    boolean m_46961_(BlockPos pos, boolean dropItems);

    /** updateNeighborsAt(pos, block) */
    void m_46672_(BlockPos pos, Block block);
}
