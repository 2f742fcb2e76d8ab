// Stand-in for Minecraft's Blocks: the blocks the stand-in world knows, by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.BeetrootBlock;

/**
 * Holds only the blocks listed below, keyed by bare id in a plain map, unlike Minecraft's Blocks,
 * which registers the game's full block set in the block registry.
 */
public final class class_2246 {
    public static final Map<String, class_2248> BY_ID = new LinkedHashMap<>();

    public static final class_2248 AIR = add(new class_2248("air"));
    public static final class_2248 STONE = add(new class_2248("stone"));
    public static final class_2248 GLASS = add(new class_2248("glass"));
    public static final class_2248 SAND = add(new class_2248("sand"));
    public static final class_2248 GRASS_BLOCK = add(new class_2248("grass_block"));
    /** DIRT */
    public static final class_2248 field_10566 = add(new class_2248("dirt"));
    public static final class_2248 FARMLAND = add(new class_2248("farmland", class_2758.of("moisture", 0, 7)));
    /** DEAD_BUSH */
    public static final class_2248 field_10428 = add(new class_2248("dead_bush"));
    public static final class_2248 WHEAT = add(new class_2302("wheat"));
    public static final class_2248 CARROTS = add(new class_2302("carrots"));
    public static final class_2248 POTATOES = add(new class_2302("potatoes"));
    public static final class_2248 BEETROOTS = add(new BeetrootBlock("beetroots"));
    public static final class_2248 PUMPKIN_STEM = add(new class_2513("pumpkin_stem"));
    public static final class_2248 MELON_STEM = add(new class_2513("melon_stem"));
    public static final class_2248 BAMBOO = add(new class_2211("bamboo"));
    public static final class_2248 CACTUS = add(new class_2266("cactus"));
    public static final class_2248 SUGAR_CANE = add(new class_2523("sugar_cane"));
    public static final class_2248 SWEET_BERRY_BUSH = add(new class_3830("sweet_berry_bush"));

    private class_2246() {
    }

    private static class_2248 add(class_2248 block) {
        BY_ID.put(block.id(), block);
        return block;
    }

    /** Parses "wheat", "minecraft:wheat" or "wheat[age=3]" into a state. */
    public static class_2680 parseState(String text) {
        String id = text.strip();
        String props = "";
        int bracket = id.indexOf('[');
        if (bracket >= 0) {
            props = id.substring(bracket + 1, id.lastIndexOf(']'));
            id = id.substring(0, bracket);
        }
        if (id.startsWith("minecraft:")) {
            id = id.substring("minecraft:".length());
        }
        class_2248 block = BY_ID.get(id);
        if (block == null) {
            throw new IllegalArgumentException("unknown block " + id + " (known: " + String.join(", ", BY_ID.keySet()) + ")");
        }
        class_2680 state = block.method_9564();
        for (String pair : props.split(",")) {
            if (!pair.isBlank()) {
                String[] kv = pair.split("=");
                state = withParsed(state, kv[0].strip(), kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 withParsed(class_2680 state, String name, String value) {
        for (class_2769<?> property : state.method_26204().properties()) {
            if (property.getName().equals(name)) {
                @SuppressWarnings("unchecked")
                class_2769<T> typed = (class_2769<T>) property;
                return state.method_11657(typed, typed.parse(value));
            }
        }
        throw new IllegalArgumentException(state.method_26204() + " has no property " + name);
    }
}
