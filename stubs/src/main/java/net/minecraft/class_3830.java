// Stand-in for Minecraft's SweetBerryBushBlock: ages one stage a random tick up to 3.
package net.minecraft;

import net.minecraft.world.level.block.SweetBerryBushBlock;

public class class_3830 extends class_2248 implements class_2256, SweetBerryBushBlock {
    public static final class_2758 AGE = class_2758.of("age", 0, 3);

    public class_3830(String id) {
        super(id, AGE);
    }

    @Override
    public boolean hasRandomTicks(class_2680 state) {
        return state.method_11654(AGE) < 3;
    }

    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Ignores random, unlike Minecraft, which ages the bush on about one tick in five and only
        // with enough light.
        ageOneStage(state, world, pos, AGE);
    }

    @Override
    public void grow(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        world.method_8652(pos, state.method_11657(AGE, Math.min(3, state.method_11654(AGE) + 1)), 2);
    }
}
