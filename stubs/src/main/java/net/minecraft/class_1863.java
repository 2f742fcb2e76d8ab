// Stand-in for Minecraft's RecipeManager: the built-in crafting recipes and those of every datapack in the world, read from their JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import standin.Console;
import standin.Vanilla;

public class class_1863 {
    private final Map<String, class_3955> recipes = new TreeMap<>();

    /**
     * Reads the built-in recipes, then datapacks/&lt;pack&gt;/data/&lt;namespace&gt;/recipes/&lt;path&gt;.json: a datapack recipe
     * replaces the one with the same id, and one that cannot be read (an air result, say) leaves that id with no recipe.
     */
    public class_1863(Path datapacks) throws IOException {
        Map<String, JsonObject> json = new TreeMap<>();
        Vanilla.data().getAsJsonObject("recipes").entrySet().forEach(e -> json.put(e.getKey(), e.getValue().getAsJsonObject()));
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> files = Files.walk(datapacks)) {
                for (Path file : files.sorted().toList()) {
                    Path relative = datapacks.relativize(file);
                    String name = file.getFileName().toString();
                    if (relative.getNameCount() == 5 && relative.getName(1).toString().equals("data")
                            && relative.getName(3).toString().equals("recipes") && name.endsWith(".json")) {
                        String id = relative.getName(2) + ":" + name.substring(0, name.length() - 5);
                        try {
                            json.put(id, JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                        } catch (RuntimeException e) {
                            json.put(id, new JsonObject());
                        }
                    }
                }
            }
        }
        json.forEach((id, recipe) -> {
            try {
                class_3955 read = read(new class_2960(id), recipe);
                if (read != null) {
                    recipes.put(id, read);
                }
            } catch (RuntimeException e) {
                Console.say("recipe " + id + " not loaded: " + e.getMessage());
            }
        });
    }

    /** listAllOfType(type): every crafting recipe, by id. */
    @SuppressWarnings("unchecked")
    public <T> List<T> method_30027(class_3956<T> type) {
        // The type argument is ignored and every loaded recipe is returned, unlike Minecraft,
        // which lists only the recipes of the given type.
        return new ArrayList<>((List<T>) List.copyOf(recipes.values()));
    }

    private static class_3955 read(class_2960 id, JsonObject json) {
        String type = json.has("type") ? json.get("type").getAsString() : "";
        List<class_1856> ingredients = new ArrayList<>();
        switch (type) {
            case "minecraft:crafting_shapeless" -> {
                json.getAsJsonArray("ingredients").forEach(entry -> ingredients.add(class_1856.fromJson(entry)));
                if (ingredients.isEmpty() || ingredients.size() > 9) {
                    throw new IllegalArgumentException("a shapeless recipe takes 1 to 9 ingredients");
                }
                return new class_1867(id, ingredients, result(json));
            }
            case "minecraft:crafting_shaped" -> {
                List<String> rows = new ArrayList<>();
                json.getAsJsonArray("pattern").forEach(row -> rows.add(row.getAsString()));
                int full = rows.isEmpty() ? 0 : rows.get(0).length();
                if (rows.isEmpty() || rows.size() > 3 || full == 0 || full > 3 || rows.stream().anyMatch(r -> r.length() != full)) {
                    throw new IllegalArgumentException("bad pattern " + rows);
                }
                // The spaces around the shape are dropped, so [" A "] reads as a 1x1 pattern.
                int left = full, right = -1;
                List<String> pattern = new ArrayList<>();
                for (String row : rows) {
                    if (!row.isBlank()) {
                        left = Math.min(left, row.length() - row.stripLeading().length());
                        right = Math.max(right, row.stripTrailing().length() - 1);
                    }
                }
                if (right < 0) {
                    throw new IllegalArgumentException("empty pattern");
                }
                int top = 0, bottom = rows.size();
                while (rows.get(top).isBlank()) {
                    top++;
                }
                while (rows.get(bottom - 1).isBlank()) {
                    bottom--;
                }
                for (String row : rows.subList(top, bottom)) {
                    pattern.add(row.substring(left, right + 1));
                }
                int width = right - left + 1;
                JsonObject key = json.getAsJsonObject("key");
                // Key symbols that the pattern never uses are not rejected here, unlike Minecraft,
                // which fails such a shaped recipe.
                for (String row : pattern) {
                    for (char c : row.toCharArray()) {
                        JsonElement entry = key.get(String.valueOf(c));
                        if (c != ' ' && entry == null) {
                            throw new IllegalArgumentException("pattern key " + c + " is not defined");
                        }
                        ingredients.add(c == ' ' ? class_1856.field_9017 : class_1856.fromJson(entry));
                    }
                }
                return new class_1869(id, width, pattern.size(), ingredients, result(json));
            }
            // Any other named type, such as smelting or stonecutting, gives null and the recipe is
            // dropped without a message, where Minecraft reads those types too.
            default -> {
                if (type.isEmpty()) {
                    throw new IllegalArgumentException("no recipe type");
                }
                return null;
            }
        }
    }

    private static class_1799 result(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        class_1792 item = item(result.get("item").getAsString());
        int count = result.has("count") ? result.get("count").getAsInt() : 1;
        if (item == class_1802.field_8162 || count < 1) {
            throw new IllegalArgumentException("empty result");
        }
        return new class_1799(item, count);
    }

    /** The registered item with this id; an unknown id is an error. */
    static class_1792 item(String id) {
        class_2960 parsed = new class_2960(id);
        class_1792 item = class_7923.field_41178.method_10223(parsed);
        if (!class_7923.field_41178.method_10221(item).equals(parsed)) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }
}
