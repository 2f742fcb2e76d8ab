/*
 * Follows one fresh world with the default config, from a new player's first join, through
 * choosing an alias and roles on the selection screen, to keeping that alias. It then checks that
 * the server drops refused submissions, that aliases persist across a restart, and that the
 * overhead override follows a disconnect. The first four tests hand state from one to the next and
 * are pinned with @Order. The unordered tests run after them and touch only Bob's profile, the
 * validator or a state object of their own.
 */
package io.galvino.mod;

import static io.galvino.mod.GameRun.manager;
import static io.galvino.mod.GameRun.run;
import static io.galvino.mod.GameRun.self;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import io.galvino.mod.config.ClientConfigState;
import io.galvino.mod.gui.AliasSelectionScreen;
import io.galvino.mod.identity.AliasProfile;
import io.galvino.mod.identity.IdentityPersistentState;
import io.galvino.mod.validation.AliasValidator;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3324;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import standin.Game;

/** A new player joins with DaRoles loaded and the default config, picks an alias, and keeps it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AliasSelectionTest {
    @BeforeAll
    static void start() throws Exception {
        GameRun.boot(null);
        // Bob holds Zed from the start, so Zed counts as taken on the screen, and the local Player
        // is the one left without an alias.
        run("join Bob", "/id-alias create Bob Zed");
    }

    @Test
    @Order(1)
    void joiningWithoutAnAliasOpensTheLargeScreenThatChecksAsItTypesAndSetsClassAndJob() {
        // Player joined without an alias, so the selection screen is already open before any
        // input.
        assertInstanceOf(AliasSelectionScreen.class, class_310.method_1551().field_1755);
        assertTrue(ClientConfigState.get().isViewerOp(), "the config reached the client");
        String look = run("look");
        // With roles offered, the large 146x166 background is used; SmallLayoutTest shows the
        // 146x99 one once roles are switched off.
        assertTrue(look.contains("identity-alias-large.png 146x166") && look.contains("\"Choose an Alias\""), look);
        assertTrue(look.contains("\"Warrior\"") && look.contains("\"Miner\"") && !look.contains("\"None\""), look);
        // The three clicks choose the roles that later come back as Mage and Miner, then reach the
        // alias box. The message is checked after each keystroke, so two letters already fail the
        // three-character minimum.
        assertTrue(run("click 300 150", "click 300 168", "click 310 240", "type ab", "look").contains("Alias must be at least 3 characters"));
        assertTrue(run("type 1", "look").contains("Alias can only contain"));
        // Three backspaces clear "ab1". Typing zED is reported as taken by Zed, so the taken check
        // ignores case.
        assertTrue(run("press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "type zED", "look").contains("This alias is already taken"));
        // A valid, free alias shows Confirm at 280,268, 80 wide and 20 high, so the click at
        // 320,278 falls inside it.
        assertTrue(run("press BACKSPACE", "press BACKSPACE", "press BACKSPACE", "type Neo", "look").contains("button \"Confirm\" 80x20 at 280,268\n"));
        assertTrue(run("click 320 278").contains("ConfirmSelectionScreen"));
        // The click at 275,207 accepts the confirmation screen. Only then is the alias stored and
        // the class and job commands run.
        String accepted = run("click 275 207");
        assertTrue(accepted.contains("Set Player's class to Mage") && accepted.contains("Set Player's job to Miner"), accepted);
        assertTrue(accepted.contains("alias_created -> Bob"), accepted);
        assertEquals("Neo", manager().getAlias(self()));
        // The server store and the client cache both hold Neo, and the next line shows that no
        // screen is left open.
        assertEquals("Neo", AliasCache.getInstance().get(self()));
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    @Order(2)
    void theServerDropsASubmissionItRefuses() {
        String before = manager().getAlias(self());
        // Zed belongs to Bob and Neo2 contains a digit, so both submissions are dropped. Player
        // keeps Neo, and only Bob's and Player's profiles exist.
        SubmitAliasPacket.send(self(), "Zed", "none", "none");
        SubmitAliasPacket.send(self(), "Neo2", "none", "none");
        assertEquals(before, manager().getAlias(self()));
        assertEquals(2, manager().getAllProfiles().size());
    }

    @Test
    @Order(3)
    void aliasesSurviveARestartAndAPlayerWithOneGetsNoScreenButTheFullList() throws Exception {
        // The client cache is emptied first, so finding Bob's alias after the restart shows that
        // the full list arrives again on join.
        AliasCache.getInstance().replaceAll(Map.of(), Map.of());
        Game.restart();
        assertTrue(Files.exists(Game.worldDir().resolve("data/identity_alias_data.dat")));
        assertEquals("Neo", manager().getAlias(self()));
        assertEquals("Zed", AliasCache.getInstance().get(class_3324.offlineUuid("Bob")));
        // Player already has an alias, so no selection screen opens.
        assertNull(class_310.method_1551().field_1755);
    }

    @Test
    @Order(4)
    void disconnectDropsTheOverheadOverrideAndJoiningBringsItBack() {
        // The override is cleared on the client when Player leaves and is sent again on join, so
        // the server still holds it across the reconnect.
        run("/id-alias toggleOverheadNames");
        assertFalse(ClientConfigState.get().isOverheadNameTagVisible());
        run("leave Player");
        assertTrue(ClientConfigState.get().isOverheadNameTagVisible());
        assertTrue(run("join Player").contains("overhead_visibility -> Player"));
        assertFalse(ClientConfigState.get().isOverheadNameTagVisible());
    }

    @Test
    void aRenamedPlayerKeepsItsOneProfile() {
        UUID bob = class_3324.offlineUuid("Bob");
        // Bob's UUID joins under the new name Robert. The existing profile takes the new username
        // and keeps Zed, and no second profile appears.
        Game.server.method_3760().join(new GameProfile(bob, "Robert"), null, 0);
        assertEquals("Robert", manager().get(bob).get().getUsername());
        assertEquals("Zed", manager().getAlias(bob));
        assertEquals(1, manager().getAllProfiles().values().stream().filter(p -> p.getUuid().equals(bob)).count());
    }

    @Test
    void theValidatorTakesThreeToSixteenLettersOrUnderscores() {
        // validate returns null for a valid alias. Lengths 3 and 16 pass and 17 and 2 fail, a
        // space breaks the letters-or-underscore rule, and blank input is reported as empty.
        assertNull(AliasValidator.validate("Ab_"));
        assertNull(AliasValidator.validate("abcdefghijklmnop"));
        assertTrue(AliasValidator.validate("abcdefghijklmnopq").contains("exceed 16"));
        assertTrue(AliasValidator.validate("ab").contains("at least 3"));
        assertTrue(AliasValidator.validate("abc d").contains("only contain"));
        assertTrue(AliasValidator.validate("  ").contains("empty"));
    }

    @Test
    void theStateReadsBackWhatItWrites() {
        UUID id = UUID.randomUUID();
        IdentityPersistentState state = new IdentityPersistentState();
        state.putProfile(new AliasProfile(id, "Neo", null));
        // The state is written into a new compound, and a second state is built from that
        // compound; a null username comes back as an empty string.
        AliasProfile read = new IdentityPersistentState(state.method_75(new class_2487())).getProfiles().get(id);
        assertEquals("Neo", read.getAlias());
        assertEquals("", read.getUsername());
    }
}
