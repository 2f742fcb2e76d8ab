// Stand-in for Minecraft's CactusBlock: grows a block taller each random tick up to a height of 3.
package net.minecraft;

import net.minecraft.world.level.block.CactusBlock;

public class class_2266 extends ColumnPlant implements CactusBlock {
    public class_2266(String id) {
        super(id, 3);
    }

    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        growUp(state, world, pos);
    }
}
