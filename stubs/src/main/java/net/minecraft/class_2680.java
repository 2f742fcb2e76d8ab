// Stand-in for Minecraft's BlockState: a block with values for its properties, one shared instance per combination.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class class_2680 implements BlockState {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock() */
    public class_2248 method_26204() {
        return block;
    }

    @Override
    public class_2248 m_60734_() {
        return block;
    }

    @Override
    public Integer m_61143_(IntegerProperty property) {
        return method_11654((class_2758) property);
    }

    @Override
    public class_2680 m_61124_(IntegerProperty property, Integer value) {
        return method_11657((class_2758) property, value);
    }

    /** get(Property) */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        T value = (T) values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return value;
    }

    /** with(Property, value) */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " as it does not exist in " + block);
        }
        if (!property.allows(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.stateFor(changed);
    }

    public boolean isAir() {
        return block == class_2246.AIR;
    }

    Map<class_2769<?>, Comparable<?>> values() {
        return values;
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        return block + values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }
}
