// Stand-in for Minecraft's World: the blocks of one dimension, kept sparse, with sky access read from what stands above.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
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
