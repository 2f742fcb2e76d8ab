/*
 * Checks what a game start with an empty run folder produces: the common TOML file written with
 * its comment lines and default values, and how the loaded config answers feature-key lookups. The
 * static setup wipes the folder once and then boots, so both tests read the same freshly written
 * state. A test that ran after another boot in this folder would see an old file instead.
 */
package io.galvino.mod.cropsneedsky;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/** The first start of the game, with no config files yet. */
class ForgeConfigTest {
    @BeforeAll
    static void firstStart() throws Exception {
        Game.runDir = Path.of("forge-first-start").toAbsolutePath();
        if (Files.exists(Game.runDir)) {
            try (Stream<Path> files = Files.walk(Game.runDir)) {
                // Reverse order puts deeper paths before their parents, so each folder is already
                // empty when its own delete runs. A leftover config here would be read instead of
                // written, and the first test would then check the wrong file.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        Game.boot();
    }

    @Test
    void firstStartWritesTheForgeConfigWithItsComments() throws Exception {
        // Every assertion passes the whole file as its failure message, so a missing line shows
        // the text that was actually written.
        String toml = Files.readString(Game.configDir().resolve("cropsneedsky-common.toml"));
        assertTrue(toml.contains("# CropsNeedSky Configuration"), toml);
        assertTrue(toml.contains("# When enabled, growing cacti will die"), toml);
        assertTrue(toml.contains("sweet_berry = true"), toml);
        assertTrue(toml.contains("[bonemeal]"), toml);
        assertTrue(toml.contains("# When enabled, debug messages will be printed to the console"), toml);
        assertTrue(toml.contains("logging = false"), toml);
    }

    @Test
    void unknownFeatureKeyReadsAsOff() {
        ConfigManager config = ConfigManager.getInstance();
        // The first two keys match sections written with the value true and read as on. "debug"
        // reads as off, as logging = false does in the file. "sugarcane" lacks the underscore,
        // matches no key, and reads as off rather than throwing.
        assertTrue(config.isFeatureEnabled("sugar_cane"));
        assertTrue(config.isFeatureEnabled("bonemeal"));
        assertFalse(config.isFeatureEnabled("debug"));
        assertFalse(config.isFeatureEnabled("sugarcane"));
    }
}
