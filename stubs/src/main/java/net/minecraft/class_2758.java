// Stand-in for Minecraft's IntProperty: an integer block state property with a range.
package net.minecraft;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class class_2758 extends class_2769<Integer> implements IntegerProperty {
    private final int min;
    private final int max;

    protected class_2758(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    public static class_2758 of(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    public int min() {
        return min;
    }

    public int max() {
        return max;
    }

    @Override
    public Integer parse(String text) {
        return Integer.valueOf(text.strip());
    }

    @Override
    public boolean allows(Integer value) {
        return value >= min && value <= max;
    }
}
