// Stand-in for Minecraft's SugarCaneBlock: grows a block taller each random tick up to a height of 3.
package net.minecraft;

import net.minecraft.world.level.block.SugarCaneBlock;

public class class_2523 extends ColumnPlant implements SugarCaneBlock {
    public class_2523(String id) {
        super(id, 3);
    }

    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        growUp(state, world, pos);
    }
}
