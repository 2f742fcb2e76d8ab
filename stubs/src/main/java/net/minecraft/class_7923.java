// Stand-in for Minecraft's Registries: the item registry, filled with the built-in items and item tags.
package net.minecraft;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.Vanilla;

public final class class_7923 {
    /** ITEM */
    public static final class_2378<class_1792> field_41178 = new class_2378<>(new class_2960("air"));

    static {
        for (JsonElement id : Vanilla.data().getAsJsonArray("items")) {
            field_41178.register(new class_2960(id.getAsString()), new class_1792());
        }
        // Tags are fixed at class load here; Minecraft binds them from datapacks at each reload.
        for (Map.Entry<String, JsonElement> tag : Vanilla.data().getAsJsonObject("tags").entrySet()) {
            List<class_1792> members = new ArrayList<>();
            tag.getValue().getAsJsonArray().forEach(id -> members.add(field_41178.method_10223(new class_2960(id.getAsString()))));
            field_41178.tag(new class_6862<>(new class_2960(tag.getKey())), members);
        }
    }

    private class_7923() {
    }
}
