// Stand-in for Minecraft's Ingredient: the item stacks one recipe slot accepts, read from an item, a tag or a list of them.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class class_1856 {
    /** EMPTY */
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]);

    private final class_1799[] stacks;

    private class_1856(class_1799[] stacks) {
        this.stacks = stacks;
    }

    /** getMatchingStacks() */
    public class_1799[] method_8105() {
        return stacks.clone();
    }

    @Override
    public String toString() {
        List<String> ids = new ArrayList<>();
        for (class_1799 stack : stacks) {
            ids.add(class_7923.field_41178.method_10221(stack.method_7909()).method_12832());
        }
        return ids.isEmpty() ? "-" : String.join("|", ids);
    }

    /** Reads {"item": id}, {"tag": id} or a list of them, as recipe JSON names an ingredient. */
    public static class_1856 fromJson(JsonElement json) {
        List<class_1799> stacks = new ArrayList<>();
        for (JsonElement entry : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            JsonObject object = entry.getAsJsonObject();
            if (object.has("item")) {
                stacks.add(new class_1799(class_1863.item(object.get("item").getAsString())));
            } else if (object.has("tag")) {
                class_6862<class_1792> tag = new class_6862<>(new class_2960(object.get("tag").getAsString()));
                class_7923.field_41178.members(tag).forEach(item -> stacks.add(new class_1799(item)));
            } else {
                throw new IllegalArgumentException("an ingredient needs an item or a tag: " + entry);
            }
        }
        if (stacks.isEmpty()) {
            throw new IllegalArgumentException("no items match " + json);
        }
        return new class_1856(stacks.toArray(new class_1799[0]));
    }
}
