// Stand-in for the game's window and keyboard: reads one action a line and prints what happened.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Console {
    /** One console word and what it does with the rest of the line. */
    public interface Verb {
        void run(String rest) throws Exception;
    }

    private static final Map<String, Verb> VERBS = new LinkedHashMap<>();
    private static final StringBuilder OUTPUT = new StringBuilder();

    private Console() {
    }

    /** Adds a console word; a later one with the same word replaces it. */
    public static void verb(String word, Verb verb) {
        VERBS.put(word, verb);
    }

    /** Prints a line of what happened, and keeps it for {@link #take()}. */
    public static synchronized void say(String line) {
        System.out.println(line);
        OUTPUT.append(line).append('\n');
    }

    /** What was said since the last call. */
    public static synchronized String take() {
        String text = OUTPUT.toString();
        OUTPUT.setLength(0);
        return text;
    }

    /** Runs one console line. Returns false for quit. */
    public static boolean exec(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) {
            return true;
        }
        if (line.equals("quit")) {
            return false;
        }
        String word;
        String rest;
        if (line.startsWith("/")) {
            word = "/";
            rest = line.substring(1);
        } else {
            int space = line.indexOf(' ');
            word = space < 0 ? line : line.substring(0, space);
            rest = space < 0 ? "" : line.substring(space + 1).strip();
        }
        Verb verb = VERBS.get(word);
        if (verb == null) {
            verb = VERBS.get("chat");
            rest = line;
        }
        try {
            if (verb == null) {
                say("unknown: " + word + " (words: " + String.join(", ", VERBS.keySet()) + ")");
            } else {
                verb.run(rest);
            }
        } catch (Exception e) {
            say("error: " + e);
        }
        return true;
    }

    static void loop() throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        say("ready; type help for the console words");
        String line;
        while ((line = in.readLine()) != null) {
            if (!exec(line)) {
                break;
            }
        }
    }

    static void help() {
        say("console words: " + String.join(", ", VERBS.keySet()) + ", quit");
    }
}
