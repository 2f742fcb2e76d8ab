// Stand-in for Minecraft's Registry: ids and values in registration order, with tags, and a default value for unknown ids.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final Map<class_6862<T>, List<T>> tags = new LinkedHashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) {
        this.defaultId = defaultId;
    }

    public T register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
        return value;
    }

    public void tag(class_6862<T> tag, List<T> members) {
        tags.put(tag, members);
    }

    /** getId(value) */
    public class_2960 method_10221(T value) {
        return ids.getOrDefault(value, defaultId);
    }

    /** get(id): the default value for an unknown id. */
    public T method_10223(class_2960 id) {
        return byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
    }

    /** streamTags() */
    public Stream<class_6862<T>> method_40273() {
        return tags.keySet().stream();
    }

    /** iterateEntries(tag): the tag's members, none for an unknown tag. */
    public Iterable<class_6880<T>> method_40286(class_6862<T> tag) {
        List<class_6880<T>> entries = new ArrayList<>();
        for (T value : members(tag)) {
            entries.add(new class_6880<>(value, this));
        }
        return entries;
    }

    public List<T> members(class_6862<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
