// Stand-in for Minecraft's BlockPos under its Mojang names; the world's positions (class_2338) are these.
package net.minecraft.core;

public interface BlockPos {
    /** below() */
    BlockPos m_7495_();

    /** above() */
    BlockPos m_7494_();

    /** getY() */
    int m_123342_();

    /** relative(direction) */
    BlockPos m_121945_(Direction direction);
}
