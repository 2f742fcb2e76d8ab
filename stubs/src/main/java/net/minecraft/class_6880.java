// Stand-in for Minecraft's RegistryEntry: a value held by a registry, which knows its tags.
package net.minecraft;

import java.util.stream.Stream;

public record class_6880<T>(T comp_349, class_2378<T> registry) {
    /** streamTags() */
    public Stream<class_6862<T>> method_40228() {
        return registry.method_40273().filter(tag -> registry.members(tag).contains(comp_349));
    }
}
