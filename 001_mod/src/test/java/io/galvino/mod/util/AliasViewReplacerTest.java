/*
 * Calls ComponentAliasReplacer directly on strings and text components built by hand, and checks
 * the whole-word rule, style kept per segment, translated text, player hovers and the no-replace
 * insertion. Before each test the client cache is filled afresh with three players. One alias
 * holds $1 and a backslash, which checks that aliases are inserted literally.
 */
package io.galvino.mod.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.galvino.mod.AliasCache;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_1299;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

/** ComponentAliasReplacer's rules, as its code and comments state them. */
class AliasViewReplacerTest {
    static final UUID BOB = UUID.randomUUID();
    static final UUID CAROL = UUID.randomUUID();
    static final UUID DAN = UUID.randomUUID();

    @BeforeEach
    void aliases() {
        // replaceAll swaps in both maps, usernames and aliases by UUID, so every test starts from
        // the same three players whatever an earlier test left.
        AliasCache.getInstance().replaceAll(Map.of(BOB, "Bob", CAROL, "Carol", DAN, "Dan"),
                Map.of(BOB, "Robert", CAROL, "Caz", DAN, "D$1\\n"));
    }

    static class_5250 hovering(String text, UUID player) {
        // Builds a segment whose style carries a player hover holding the given UUID, which the
        // replacer treats as naming that player.
        class_2568 hover = new class_2568(class_2568.class_5247.field_24344,
                new class_2568.class_5248(class_1299.field_6097, player, class_2561.method_43470("?")));
        return class_2561.method_43470(text).method_10862(class_2583.field_24360.withHoverEvent(hover));
    }

    @Test
    void namesAreReplacedAsWholeWordsCaseSensitiveWithTheAliasTakenLiterally() {
        // Bobby and bob are left alone because only whole words with matching case change. Dan's
        // alias keeps its $1 and \n exactly as written.
        assertEquals("Robert, Bobby, bob and Caz met D$1\\n.", ComponentAliasReplacer.replaceString("Bob, Bobby, bob and Carol met Dan."));
        assertNull(ComponentAliasReplacer.replaceString(null));
        assertNull(ComponentAliasReplacer.replace(null));
    }

    @Test
    void nestedTextKeepsEachSegmentsStyleButANameSplitAcrossSegmentsStays() {
        class_5250 text = class_2561.method_43470("Hi ").method_10852(
                class_2561.method_43470("Bob").method_10862(class_2583.field_24360.method_36139(0xFF5555)));
        // "Ca" and "rol" sit in separate segments, so the replacer never sees Carol as one word.
        text.method_10852(class_2561.method_43470(" and Ca")).method_10852(class_2561.method_43470("rol"));
        class_2561 replaced = ComponentAliasReplacer.replace(text);
        assertEquals("Hi Robert and Carol", replaced.getString());
        // The second child is the red Bob segment; after replacement it reads Robert and keeps the
        // colour 0xFF5555.
        class_2561 alias = replaced.method_10855().get(1);
        assertEquals("Robert", alias.getString());
        assertEquals(0xFF5555, alias.method_10866().color());
    }

    @Test
    void translatableTextIsReplacedInItsTranslation() {
        // Both the component argument and the plain-string argument of the translation are
        // replaced.
        assertEquals("Robert met Caz", ComponentAliasReplacer.replace(class_2561.method_43469("test.met", class_2561.method_43470("Bob"), "Carol")).getString());
    }

    @Test
    void aPlayerHoverWithAnAliasReplacesTheWholeSegmentAndOneWithoutFallsBackToNames() {
        // A hover on a player who has an alias replaces the whole segment with that alias. A hover
        // on an unknown UUID falls back to replacing names in the text.
        assertEquals("Caz", ComponentAliasReplacer.replace(hovering("the captain", CAROL)).getString());
        assertEquals("Robert waves", ComponentAliasReplacer.replace(hovering("Bob waves", UUID.randomUUID())).getString());
    }

    @Test
    void theNoReplaceInsertionReturnsTheSameTextAndAnotherInsertionDoesNot() {
        class_5250 marked = class_2561.method_43470("Bob").method_10862(class_2583.field_24360.method_10975("identityalias:noreplace"));
        // Marked text is returned as the very same object.
        assertSame(marked, ComponentAliasReplacer.replace(marked));
        // Only the exact noreplace value counts; any other insertion is replaced as usual.
        class_5250 other = class_2561.method_43470("Bob").method_10862(class_2583.field_24360.method_10975("Bob"));
        assertEquals("Robert", ComponentAliasReplacer.replace(other).getString());
    }
}
