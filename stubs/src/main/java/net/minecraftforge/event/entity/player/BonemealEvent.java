// Stand-in for Forge's BonemealEvent: posted when bone meal is used on a block; cancelling it stops the use.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class BonemealEvent extends Event {
    private final Level level;
    private final BlockPos pos;

    public BonemealEvent(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }
}
