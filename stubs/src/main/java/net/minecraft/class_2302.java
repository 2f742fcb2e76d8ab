// Stand-in for Minecraft's CropBlock: ages one stage a random tick up to its maximum.
package net.minecraft;

import net.minecraft.world.level.block.CropBlock;

public class class_2302 extends class_2248 implements class_2256, CropBlock {
    public static final class_2758 AGE = class_2758.of("age", 0, 7);
    private final class_2758 age;

    public class_2302(String id) {
        this(id, AGE);
    }

    protected class_2302(String id, class_2758 age) {
        super(id, age);
        this.age = age;
    }

    /** getAgeProperty() */
    protected class_2758 method_9824() {
        return age;
    }

    @Override
    public boolean hasRandomTicks(class_2680 state) {
        return state.method_11654(age) < age.max();
    }

    /**
     * Ages on every random tick, unlike Minecraft, where crops need light and grow only by a
     * moisture-based chance.
     */
    @Override
    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        ageOneStage(state, world, pos, age);
    }

    @Override
    public void grow(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        int next = Math.min(age.max(), state.method_11654(age) + 2 + random.nextInt(4));
        world.method_8652(pos, state.method_11657(age, next), 2);
    }
}
