// Stand-in for Minecraft's TagKey: the id of a tag of registry entries.
package net.minecraft;

public record class_6862<T>(class_2960 comp_327) {
    @Override
    public String toString() {
        return "#" + comp_327;
    }
}
