// Stand-in for Minecraft's Items: the built-in items the mods name.
package net.minecraft;

public final class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = get("air");
    /** The item the mods show as an icon: here the crafting table. */
    public static final class_1792 field_8465 = get("crafting_table");

    private class_1802() {
    }

    private static class_1792 get(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }
}
