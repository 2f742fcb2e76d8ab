// Stand-in for Minecraft's BambooBlock: grows a block taller each random tick up to a height of 16.
package net.minecraft;

import net.minecraft.world.level.block.BambooStalkBlock;

public class class_2211 extends ColumnPlant implements BambooStalkBlock {
    public class_2211(String id) {
        super(id, 16);
    }

    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        growUp(state, world, pos);
    }
}
