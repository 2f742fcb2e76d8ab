/*
 * Checks each place where the client shows a player's alias instead of the name: chat, the tab
 * list, name tags, the action bar, book and canvas screens and tooltips, claim permissions, the
 * lobby seats and the mailbox tag. Each test asserts the alias first, then repeats the check with
 * its config key set to false, and the key is set back to true even if that check fails. The start
 * gives Bob, Carol and the local Player the aliases Robert, Caz and Pete.
 */
package io.galvino.mod;

import static io.galvino.mod.GameRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import standin.Game;

/** Each hook that shows an alias in place of a name, through its stand-in target with the mixin woven in, with its setting on and off. */
class AliasViewTest {
    @BeforeAll
    static void start() throws Exception {
        GameRun.boot(null);
        run("join Bob", "join Carol", "/id-alias create Bob Robert", "/id-alias create Carol Caz", "/id-alias create Player Pete");
    }

    /** Runs the check with the setting off in the config file, sent to the client by /id-alias reload. */
    static void whenOff(String key, Runnable check) {
        // The finally block turns the key back on, so a failing check cannot leave the setting off
        // for later tests.
        setting(key, false);
        try {
            check.run();
        } finally {
            setting(key, true);
        }
    }

    static void setting(String key, boolean on) {
        Path toml = Game.configDir().resolve("identity-alias.toml");
        try {
            // Rewrites the value of the first line that begins with the key, whatever word it
            // held. A key missing from the file leaves the file unchanged, so the setting stays as
            // it was.
            Files.writeString(toml, Files.readString(toml).replaceFirst("(?m)^" + key + " = \\w+", key + " = " + on));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // With only three clients online, one tick after the reload is enough for the new value to
        // reach the local client.
        run("/id-alias reload", "tick");
    }

    /** The last line of the client's chat after the console line. */
    static String chatAfter(String line) {
        run(line);
        // The newest message is the last entry in the client's chat history.
        List<class_2561> chat = class_310.method_1551().inGameHud.chatHud().messages();
        return chat.get(chat.size() - 1).getString();
    }

    static void assertShows(String expected, String... lines) {
        // run returns all output printed by the lines, so the expected text only has to appear
        // somewhere in it.
        String out = run(lines);
        assertTrue(out.contains(expected), out);
    }

    @Test
    void chatShowsAliasesExceptInTextMarkedNoReplace() {
        // Names in the message body become aliases, and the sender Player is shown as Pete.
        assertEquals("<Pete> hi Robert and Caz", chatAfter("chat hi Bob and Carol"));
        // The command's reply carries the no-replace insertion, so Bob is printed unchanged.
        assertEquals("Bob --> Robert", chatAfter("/id-alias get_alias Bob"));
        whenOff("enable_chat_aliases", () -> assertEquals("<Player> hi Bob", chatAfter("chat hi Bob")));
    }

    @Test
    void tabListShowsAliasAndNameToAnOperator() {
        // Player is an operator, so the tab list shows alias then name. With enable_chat_aliases
        // off, only the name remains.
        assertShows("text \"Robert - Bob\" at 100,", "look");
        whenOff("enable_chat_aliases", () -> assertShows("text \"Bob\" at 100,", "look"));
    }

    @Test
    void tabListShowsTheAliasAloneToAPlayerWhoIsNotAnOperator() {
        try {
            // Player is deopped and rejoins before looking. The finally block ops Player again
            // through the server's command dispatcher and rejoins, so later tests see an operator.
            assertShows("text \"Robert\" at 100,", "/deop Player", "leave Player", "join Player", "look");
        } finally {
            Game.server.method_3734().method_44252(Game.server.method_3739(), "op Player");
            run("leave Player", "join Player");
        }
    }

    @Test
    void nameTagsShowAliasesAndAreHiddenWhenOverheadNamesAreOff() {
        // Name tags show aliases. They show the name again when enable_overhead_names is off, and
        // disappear when show_overhead_names is off or the runner's toggle hides them.
        assertShows("name tag \"Robert\" above Bob", "look");
        whenOff("enable_overhead_names", () -> assertShows("name tag \"Bob\" above Bob", "look"));
        whenOff("show_overhead_names", () -> assertFalse(run("look").contains("name tag \"")));
        run("/id-alias toggleOverheadNames");
        assertFalse(run("look").contains("name tag \""));
        run("/id-alias toggleOverheadNames");
        assertShows("name tag \"Caz\" above Carol", "look");
    }

    @Test
    void actionBarShowsAliases() {
        // Every name in the action-bar message is replaced, both the player entering and the claim
        // owner.
        assertShows("action bar: Robert entered the claim of Caz", "actionbar Bob entered the claim of Carol");
        whenOff("enable_actionbar_names", () -> assertShows("action bar: Bob left", "actionbar Bob left"));
    }

    @Test
    void writtenBookTooltipShowsTheAuthorsAlias() {
        assertShows("tooltip: Notes / by Robert", "book tooltip Bob Notes");
        whenOff("enable_book_tooltip", () -> assertShows("tooltip: Notes / by Bob", "book tooltip Bob Notes"));
    }

    @Test
    void bookSigningScreenShowsTheSignersAlias() {
        // The signing screen shows the local signer, Player, by the alias Pete. The ESCAPE below
        // closes it so the next test starts with no screen open.
        assertShows("text \"by Pete\"", "book sign", "look");
        whenOff("enable_book_signing_screen", () -> assertShows("text \"by Player\"", "book sign", "look"));
        run("press ESCAPE");
    }

    @Test
    void theSelectionScreensAliasBoxDrawsWithoutShadow() {
        // Removing Pete and rejoining opens the selection screen for Player, and the typed text
        // fills its alias box.
        run("/id-alias remove Pete", "leave Player", "join Player", "type Pia");
        String box = run("look").lines().filter(line -> line.contains("text \"Pia\"")).findFirst().orElseThrow();
        // The box's line from look must not end in shadow, so the alias text is drawn flat.
        assertFalse(box.endsWith("shadow"), box);
        // Pete is given back, and the selection screen is closed.
        run("/id-alias create Player Pete", "press ESCAPE");
    }

    @Test
    void claimPermissionNamesShowAliases() {
        assertShows("claimorous: Robert", "claimorous Bob");
        whenOff("enable_claimorous_names", () -> assertShows("claimorous: Bob", "claimorous Bob"));
    }

    @Test
    void playmatLobbyShowsAliasesInSeatOrder() {
        // The aliases come out in seat order.
        assertShows("playmat: Pete, Robert, Caz", "playmat Player Bob Carol");
        whenOff("enable_playmat_names", () -> assertShows("playmat: Player, Bob, Carol", "playmat Player Bob Carol"));
    }

    @Test
    void mailboxNameTagShowsTheOwnersAlias() {
        assertShows("name tag \"Caz\" above the mailbox", "mailbox Carol");
        whenOff("enable_mailbox_name", () -> assertShows("name tag \"Carol\" above the mailbox", "mailbox Carol"));
    }

    @Test
    void canvasSigningScreenShowsTheEditorsAlias() {
        assertShows("text \"by Pete\"", "canvas sign", "look");
        whenOff("enable_canvas_signing_screen", () -> assertShows("text \"by Player\"", "canvas sign", "look"));
        run("press ESCAPE");
    }

    @Test
    void canvasViewShowsTheAuthorsAlias() {
        assertShows("text \"by Robert\"", "canvas view Bob Sunset", "look");
        whenOff("enable_canvas_view_screen", () -> assertShows("text \"by Bob\"", "canvas view Bob Sunset", "look"));
        run("press ESCAPE");
    }

    @Test
    void canvasTooltipShowsTheAuthorsAlias() {
        assertShows("tooltip: Sea / by Caz", "canvas tooltip Carol Sea");
        whenOff("enable_canvas_tooltip", () -> assertShows("tooltip: Sea / by Carol", "canvas tooltip Carol Sea"));
    }

    @Test
    void canvasEaselLabelShowsTheAuthorsAlias() {
        assertShows("label: Sea by Caz", "canvas label Carol Sea");
        whenOff("enable_canvas_entity_name", () -> assertShows("label: Sea by Carol", "canvas label Carol Sea"));
    }
}
