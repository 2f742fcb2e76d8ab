// Stand-in for Minecraft's EntityType: only the player type is named.
package net.minecraft;

public final class class_1299<T> {
    /** PLAYER */
    public static final class_1299<?> field_6097 = new class_1299<>("player");

    private final String id;

    private class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
