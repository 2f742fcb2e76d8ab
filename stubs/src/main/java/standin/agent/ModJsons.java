// Stand-in for the Fabric loader's reading of every fabric.mod.json on the class path.
package standin.agent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModJsons {
    private ModJsons() {
    }

    /** Every fabric.mod.json on the class path, in class path order. */
    public static List<JsonObject> all() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return mods;
    }

    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : all()) {
            if (mod.has("mixins")) {
                for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                    // For an object entry only its config is taken and its environment field is
                    // ignored, so each config is applied on either side. The Fabric loader skips
                    // configs meant for the other environment.
                    configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                }
            }
        }
        return configs;
    }

    /** The id of the mod whose entry points name this class. */
    public static String modOf(String entrypoint) {
        for (JsonObject mod : all()) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points != null && points.toString().contains('"' + entrypoint + '"')) {
                return mod.get("id").getAsString();
            }
        }
        return null;
    }

    /** The entry point class names of one kind ("main", "client") over all mods. */
    public static List<String> entrypoints(String kind) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : all()) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points != null && points.has(kind)) {
                for (JsonElement entry : points.getAsJsonArray(kind)) {
                    // An object entry's adapter field is ignored, where the Fabric loader uses it
                    // to pick the language adapter that creates the entry point.
                    classes.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
                }
            }
        }
        return classes;
    }
}
