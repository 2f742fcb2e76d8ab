// Stand-in for Minecraft's Language: en_us translations read from every mod's assets/<id>/lang/en_us.json.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import standin.agent.ModJsons;

public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    /**
     * Only assets/<id>/lang/en_us.json is read, for the ids in the fabric.mod.json files, and just
     * once into one map. The game instead loads en_us and then the chosen language through its
     * resource manager.
     */
    private static synchronized Map<String, String> translations() {
        if (translations == null) {
            translations = new HashMap<>();
            for (JsonObject mod : ModJsons.all()) {
                String file = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
                try {
                    for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(file))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                                translations.put(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read " + file, e);
                }
            }
        }
        return translations;
    }

    public static boolean has(String key) {
        return translations().containsKey(key);
    }

    /** The translation of key with %s arguments filled in; an unknown key reads as itself. */
    public static String translate(String key, Object... args) {
        String pattern = translations().getOrDefault(key, key);
        try {
            return args.length == 0 ? pattern : String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
