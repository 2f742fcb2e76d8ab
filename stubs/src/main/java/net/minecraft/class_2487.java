// Stand-in for Minecraft's NbtCompound: named string values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, String> strings = new LinkedHashMap<>();

    /** getString(key): "" when missing. */
    public String method_10558(String key) {
        return strings.getOrDefault(key, "");
    }

    /** putString(key, value) */
    public void method_10582(String key, String value) {
        strings.put(key, value);
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.strings.putAll(strings);
        return copy;
    }

    @Override
    public String toString() {
        return strings.toString();
    }
}
