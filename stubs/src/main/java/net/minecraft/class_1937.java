// Stand-in for Minecraft's World: the blocks of one dimension, kept sparse, with sky access read from what stands above.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class class_1937 implements Level {
    public static final int TOP_Y = 320;

    /** isClient */
    public final boolean field_9236;
    protected final Map<class_2338, class_2680> blocks = new HashMap<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** getBlockState(pos) */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.method_9564());
    }

    /** setBlockState(pos, state, flags); flag 1 tells the neighbours. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if ((flags & 1) != 0) {
            neighboursChanged(pos, state.method_26204());
        }
        return true;
    }

    /** Tells the six blocks around pos that the block at pos changed. */
    public void neighboursChanged(class_2338 pos, class_2248 source) {
        // Only one Forge neighbour-notify event is posted, unlike Minecraft, where each of the six
        // neighbouring blocks gets its own update.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, method_8320(pos)));
    }

    @Override
    public boolean m_5776_() {
        return field_9236;
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        return method_8311((class_2338) pos);
    }

    @Override
    public class_2680 m_8055_(BlockPos pos) {
        return method_8320((class_2338) pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return method_8652((class_2338) pos, (class_2680) state, flags);
    }

    @Override
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropItems) {
        // dropItems is ignored and nothing drops, unlike Minecraft's destroyBlock, which drops the
        // block's loot when it is true.
        return m_7731_(pos, class_2246.AIR.method_9564(), 3);
    }

    @Override
    public void m_46672_(BlockPos pos, Block block) {
        neighboursChanged((class_2338) pos, (class_2248) block);
    }

    /** isSkyVisible(pos): nothing but air stands above pos. */
    public boolean method_8311(class_2338 pos) {
        for (class_2338 entry : blocks.keySet()) {
            if (entry.x() == pos.x() && entry.z() == pos.z() && entry.y() > pos.y() && entry.y() < TOP_Y) {
                return false;
            }
        }
        return true;
    }
}
