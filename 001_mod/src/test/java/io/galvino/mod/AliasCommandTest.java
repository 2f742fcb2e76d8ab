/*
 * Drives the /id-alias commands through console lines against one booted game, checking the
 * printed replies, the server's alias store, the client cache and what survives a restart. The
 * start joins Bob and Cid and gives Bob the alias Bobby, and most tests rely on that. No test is
 * given an @Order, so each test undoes what it changed and leaves the shared state as it began.
 * Bare command lines run as the local operator, Player; lines beginning "as Bob" run as Bob, who
 * is not an operator.
 */
package io.galvino.mod;

import static io.galvino.mod.GameRun.manager;
import static io.galvino.mod.GameRun.player;
import static io.galvino.mod.GameRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import io.galvino.mod.config.ClientConfigState;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The /id-alias commands as the local operator runs them, and as Bob, who is not an operator. */
class AliasCommandTest {
    @BeforeAll
    static void start() throws Exception {
        GameRun.boot(null);
        // Bob's alias Bobby is the fixture behind the lookups, the taken-alias refusals and the
        // permission test. Cid is left without an alias.
        run("join Bob", "join Cid", "/id-alias create Bob Bobby");
    }

    @Test
    void reloadSendsTheEditedConfigToEveryClientTwentyPlayersATick() throws Exception {
        Path toml = Game.configDir().resolve("identity-alias.toml");
        String config = Files.readString(toml);
        // The (?m) flag lets ^ match at each line start, so only a line that begins exactly
        // "enabled = true" is flipped.
        Files.writeString(toml, config.replaceFirst("(?m)^enabled = true", "enabled = false"));
        // These 42 joined players, plus Player, Bob and Cid already online, make 45 clients for
        // the broadcast to reach.
        for (int i = 0; i < 42; i++) {
            run("join P" + i);
        }
        List<class_3222> players = Game.server.method_3760().method_14571();
        // Each send log is emptied first, so any config_sync packet counted below can only have
        // come from this reload.
        players.forEach(p -> p.networkHandler.sent.clear());
        assertTrue(run("/id-alias reload").contains("Config reloaded and broadcast queued"));
        // Twenty more clients are reached per tick: 20 after the first tick, 40 after the second,
        // and the last 5 of 45 after the third.
        int[] expected = {20, 40, 45};
        for (int sent : expected) {
            run("tick");
            assertEquals(sent, players.stream().filter(p -> p.networkHandler.sent.contains(IdentityAlias.id("config_sync"))).count());
        }
        assertFalse(ClientConfigState.get().isEnabled());
        // Putting the original file back and reloading re-enables the mod; three ticks are again
        // enough to cover all 45 clients.
        Files.writeString(toml, config);
        run("/id-alias reload", "tick 3");
        assertTrue(ClientConfigState.get().isEnabled());
        // The extra players leave so that player counts in the other tests stay as the start left
        // them.
        for (int i = 0; i < 42; i++) {
            run("leave P" + i);
        }
    }

    @Test
    void getNicknameAndGetAliasAnswerFoundAndNotFound() {
        // Whichever name is looked up comes first in the reply: alias --> username for
        // get_nickname, and username --> alias for get_alias.
        assertTrue(run("/id-alias get_nickname Bobby").contains("Bobby --> Bob"));
        assertTrue(run("/id-alias get_nickname Nobody").contains("No player found with alias 'Nobody'"));
        assertTrue(run("/id-alias get_alias Bob").contains("Bob --> Bobby"));
        assertTrue(run("/id-alias get_alias Nobody").contains("No alias found for player 'Nobody'"));
    }

    @Test
    void createTellsEveryPlayerAndRefusesOfflineTakenOrBadAliases() {
        // The refusals, in order: a player who is not online, an alias Bob already holds, and an
        // alias containing a digit.
        assertTrue(run("/id-alias create Ghost Ghosty").contains("Player 'Ghost' is not online"));
        assertTrue(run("/id-alias create Cid Bobby").contains("Alias 'Bobby' is already taken"));
        assertTrue(run("/id-alias create Cid C1d").contains("Invalid alias"));
        String out = run("/id-alias create Cid Cidney");
        // A successful create is also announced to the other clients as alias_created; here it is
        // seen arriving at Bob.
        assertTrue(out.contains("Created alias 'Cidney' for Cid") && out.contains("alias_created -> Bob"), out);
        assertEquals("Cidney", AliasCache.getInstance().get(class_3324.offlineUuid("Cid")));
        // Removing Cidney leaves Cid without an alias again, as the permission test expects.
        run("/id-alias remove Cidney");
    }

    @Test
    void editAndRemoveChangeTheStoreKeptAfterRestartAndTheClientsCaches() throws Exception {
        // Dee and Eve get aliases of their own, so this test's edits never touch Bob's or Cid's.
        run("join Dee", "/id-alias create Dee Deedee", "join Eve", "/id-alias create Eve Evie");
        // A rename onto an alias another player holds is refused.
        assertTrue(run("/id-alias edit Deedee Bobby").contains("already taken"));
        assertTrue(run("/id-alias edit Deedee Dido").contains("Renamed alias 'Deedee' to 'Dido'"));
        assertTrue(run("/id-alias remove Evie").contains("Removed alias 'Evie' (was: Eve)"));
        assertEquals("Dido", AliasCache.getInstance().get(class_3324.offlineUuid("Dee")));
        assertFalse(AliasCache.getInstance().has(class_3324.offlineUuid("Eve")));
        // After the restart the manager is read back from saved data. Dido being present and Eve's
        // alias being absent show that both the edit and the removal were stored.
        Game.restart();
        assertEquals("Dido", manager().getAlias(class_3324.offlineUuid("Dee")));
        assertNull(manager().getAlias(class_3324.offlineUuid("Eve")));
        // Bob and Cid are joined again after the restart so that the other tests find them online.
        run("/id-alias remove Dido", "join Bob", "join Cid");
    }

    @Test
    void showAllPagesEightAtATimeAndClampsAPagePastTheEnd() {
        // Nine new aliases plus Bobby make 10 stored. At 8 per page that is 2 pages: 8 lines on
        // the first and 2 on the second.
        for (int i = 0; i < 9; i++) {
            run("join Q" + i, "/id-alias create Q" + i + " Alias_" + (char) ('a' + i));
        }
        String first = run("/id-alias show_all");
        assertTrue(first.contains("(page 1/2, 10 total)") && first.contains("Use /id-alias show_all 2 for next page"), first);
        assertEquals(8, first.lines().filter(l -> l.contains(" --> ")).count());
        // Page 7 is past the end and is clamped to the last page, 2, which shows no next-page
        // hint.
        String past = run("/id-alias show_all 7");
        assertTrue(past.contains("(page 2/2, 10 total)") && !past.contains("next page"), past);
        assertEquals(2, past.lines().filter(l -> l.contains(" --> ")).count());
        // Page 0 is refused by the integer argument's minimum of 1 before the command itself runs.
        assertTrue(run("/id-alias show_all 0").contains("Integer must not be less than 1"));
        // A profile with a random UUID and no username makes 11 entries. It is listed last, with
        // its missing username printed as null.
        manager().create(UUID.randomUUID(), "Nameless", null);
        String nameless = run("/id-alias show_all 2");
        assertTrue(nameless.contains("(page 2/2, 11 total)") && nameless.strip().endsWith("null --> Nameless"), nameless);
        manager().removeByAlias("Nameless");
        for (int i = 0; i < 9; i++) {
            run("/id-alias remove Alias_" + (char) ('a' + i), "leave Q" + i);
        }
    }

    @Test
    void toggleOverheadNamesFlipsTheRunnersOverrideAndSendsIt() {
        // The toggle flips the runner's own overhead name-tag override, sends it to that player as
        // overhead_visibility and reports it as hidden; the second toggle below restores it.
        String out = run("/id-alias toggleOverheadNames");
        assertTrue(out.contains("overhead_visibility -> Player") && out.contains("hidden"), out);
        assertFalse(ClientConfigState.get().isOverheadNameTagVisible());
        run("/id-alias toggleOverheadNames");
        assertTrue(ClientConfigState.get().isOverheadNameTagVisible());
    }

    @Test
    void tabCompletionOffersStoredAliasesAndNicknames() {
        // A partial argument is matched against stored aliases, so b completes to Bobby and Bob's
        // username is not offered here.
        assertTrue(run("suggest /id-alias get_nickname b").contains("suggestions: Bobby\n"));
        // create completes with usernames, and edit with aliases.
        assertTrue(run("suggest /id-alias create |").contains("suggestions: Bob\n"));
        assertTrue(run("suggest /id-alias edit |").contains("suggestions: Bobby\n"));
    }

    @Test
    void aPlayerBelowLevelTwoCanRunNoneOfThem() {
        // Every subcommand is tried as Bob. Each one fails as an unknown command, and the checks
        // after the loop show that no alias changed.
        for (String command : new String[] {"reload", "get_nickname Bobby", "get_alias Bob", "create Cid Cidney",
                "edit Bobby Bobbo", "remove Bobby", "show_all", "toggleOverheadNames"}) {
            assertTrue(run("as Bob /id-alias " + command).contains("Bob <- (error) Unknown or incomplete command"), command);
        }
        assertEquals("Bobby", manager().getAlias(class_3324.offlineUuid("Bob")));
        assertNull(manager().getAlias(class_3324.offlineUuid("Cid")));
    }

    @Test
    void repliesCarryTheNoReplaceInsertion() {
        // The two replies, one found and one not found, are the last two messages Player received.
        // Both carry the insertion that marks text for chat replacement to leave alone.
        run("/id-alias get_alias Bob", "/id-alias get_alias Nobody");
        List<class_2561> replies = player("Player").messages;
        for (class_2561 reply : replies.subList(replies.size() - 2, replies.size())) {
            assertEquals("identityalias:noreplace", reply.method_10866().method_10955());
        }
    }
}
