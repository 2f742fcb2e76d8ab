// Stand-in for Minecraft's Block: an id, its properties, its states and what a random tick does to it.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;

public class class_2248 implements Block {
    private final String id;
    private final List<class_2769<?>> properties;
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;

    public class_2248(String id, class_2769<?>... properties) {
        this.id = id;
        this.properties = List.of(properties);
        Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            defaults.put(property, property instanceof class_2758 ints ? ints.min() : null);
        }
        this.defaultState = stateFor(defaults);
    }

    public String id() {
        return id;
    }

    public List<class_2769<?>> properties() {
        return properties;
    }

    final class_2680 stateFor(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new class_2680(this, v));
    }

    /** getDefaultState() */
    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public class_2680 m_49966_() {
        return defaultState;
    }

    /** Whether the world gives this block random ticks. */
    public boolean hasRandomTicks(class_2680 state) {
        return false;
    }

    public void randomTick(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    /** The growth step of an aging plant: one stage up to the property's maximum, unless a hook denies it. */
    protected void ageOneStage(class_2680 state, class_3218 world, class_2338 pos, class_2758 age) {
        int current = state.method_11654(age);
        if (current < age.max() && world.growthAllowed(pos, state)) {
            world.method_8652(pos, state.method_11657(age, current + 1), 2);
        }
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
