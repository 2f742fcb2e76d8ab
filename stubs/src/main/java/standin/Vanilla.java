// Stand-in for the game's built-in data: the vanilla items, item tags and crafting recipes of standin/vanilla.json.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class Vanilla {
    private static JsonObject data;

    private Vanilla() {
    }

    /** The named part of the built-in data: "items", "tags" or "recipes". */
    public static synchronized JsonObject data() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(Vanilla.class.getResourceAsStream("/standin/vanilla.json"), StandardCharsets.UTF_8)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("cannot read standin/vanilla.json", e);
            }
        }
        return data;
    }
}
