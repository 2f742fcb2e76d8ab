// Stand-in for Minecraft's StemBlock (pumpkin and melon stems): ages one stage a random tick up to 7.
package net.minecraft;

import net.minecraft.world.level.block.StemBlock;

public class class_2513 extends class_2248 implements class_2256, StemBlock {
    /** AGE */
    public static final class_2758 field_11584 = class_2758.of("age", 0, 7);

    public class_2513(String id) {
        super(id, field_11584);
    }

    @Override
    public boolean hasRandomTicks(class_2680 state) {
        return true;
    }

    /**
     * Only ages; in Minecraft a fully grown stem places its fruit beside it instead.
     */
    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        ageOneStage(state, world, pos, field_11584);
    }

    @Override
    public void grow(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        int next = Math.min(7, state.method_11654(field_11584) + 2 + random.nextInt(4));
        world.method_8652(pos, state.method_11657(field_11584, next), 2);
    }
}
