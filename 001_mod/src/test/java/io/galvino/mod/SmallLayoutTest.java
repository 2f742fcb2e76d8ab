/*
 * Boots with a config that switches the DaRoles integration off and sets a title. It then checks
 * that the join screen uses the small 146x99 layout with no role lists, and that accepting sets
 * the alias without running a class or job command.
 */
package io.galvino.mod;

import static io.galvino.mod.GameRun.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DaRoles is loaded but its integration is switched off in the config. */
class SmallLayoutTest {
    @BeforeAll
    static void start() throws Exception {
        GameRun.boot("enable_daroles_integration = false\ngui_title = \"Who are you?\"\n");
    }

    @Test
    void theSmallScreenOffersNoRolesAndAcceptingRunsNoDarolesCommand() {
        String look = run("look");
        assertTrue(look.contains("identity-alias.png 146x99") && look.contains("\"Who are you?\""), look);
        assertFalse(look.contains("Warrior"), look);
        // Without role lists the Confirm button sits higher, so it is clicked at y 244 rather than
        // the large layout's 278.
        String accepted = run("type Solo", "click 320 244", "click 275 207");
        assertEquals("Solo", GameRun.manager().getAlias(GameRun.self()));
        assertFalse(accepted.contains("Set Player's"), accepted);
    }
}
