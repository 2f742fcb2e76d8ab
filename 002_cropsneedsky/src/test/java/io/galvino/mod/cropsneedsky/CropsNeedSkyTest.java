/*
 * Boots the crops mod on a wiped config and world, places plants through console lines, covers
 * them with a block, ticks, and reads back block states as strings. The tests check the default
 * config written on first start, covered crops and stems losing one age per tick before dying,
 * bamboo, cactus and sugar cane dying at once, and bone meal needing sky above the plant. Each
 * test works in its own x column so its blocks don't affect another test's.
 */
package io.galvino.mod.cropsneedsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.class_2338;
import standin.Console;
import standin.Game;

/** The mod's first start with the default config: each plant under a roof, through its woven mixin. */
class CropsNeedSkyTest {
    @BeforeAll
    static void start() throws Exception {
        // Deleting config and world makes this a first start, so the mod writes the default config
        // that the first test reads.
        for (String dir : new String[] {"config", "world"}) {
            Path path = Game.runDir.resolve(dir);
            if (Files.exists(path)) {
                try (var files = Files.walk(path)) {
                    // Reverse order puts every file ahead of the directory that holds it, so each
                    // directory is already empty when its turn comes to be deleted.
                    files.sorted((a, b) -> b.compareTo(a)).forEach(p -> p.toFile().delete());
                }
            }
        }
        Game.boot();
    }

    /**
     * Console output is not drained here; tests that inspect it call Console.take themselves.
     */
    static void run(String... lines) {
        for (String line : lines) {
            Console.exec(line);
        }
    }

    static String at(int x, int y, int z) {
        // Returns a block state's text, such as minecraft:wheat[age=4], which the assertions
        // compare as strings.
        return Game.server.overworld().method_8320(new class_2338(x, y, z)).toString();
    }

    @Test
    void firstStartWritesTheConfigWithItsComments() throws Exception {
        String toml = Files.readString(Game.configDir().resolve("cropsneedsky.toml"));
        assertTrue(toml.contains("[features]"), toml);
        for (String key : new String[] {"crops", "bamboo", "sugar_cane", "cactus", "sweet_berry"}) {
            assertTrue(toml.contains(key + " = true"), key);
        }
        assertTrue(toml.contains("[bonemeal]") && toml.contains("enabled = true"), toml);
        assertTrue(toml.contains("# When enabled, bonemeal cannot be used"), toml);
    }

    @Test
    void cropUnderARoofRegressesEachTickThenDiesAndTheFarmlandTurnsToDirt() {
        // Age 2 falls to 1 and then to 0. The third tick turns the crop into a dead bush and the
        // farmland below into dirt.
        run("set 0 64 0 farmland", "set 0 65 0 carrots[age=2]", "set 0 70 0 stone", "tick");
        assertEquals("minecraft:carrots[age=1]", at(0, 65, 0));
        run("tick");
        assertEquals("minecraft:carrots[age=0]", at(0, 65, 0));
        run("tick");
        assertEquals("minecraft:dead_bush", at(0, 65, 0));
        assertEquals("minecraft:dirt", at(0, 64, 0));
    }

    @Test
    void cropUnderOpenSkyGrows() {
        // Under open sky, wheat goes from age 2 to 4 in two ticks.
        run("set 2 64 0 farmland", "set 2 65 0 wheat[age=2]", "tick 2");
        assertEquals("minecraft:wheat[age=4]", at(2, 65, 0));
    }

    @Test
    void stemUnderARoofRegressesThenDies() {
        // Glass two blocks above counts as a roof.
        run("set 4 64 0 farmland", "set 4 65 0 melon_stem[age=1]", "set 4 67 0 glass", "tick");
        assertEquals("minecraft:melon_stem[age=0]", at(4, 65, 0));
        run("tick");
        assertEquals("minecraft:dead_bush", at(4, 65, 0));
        assertEquals("minecraft:dirt", at(4, 64, 0));
    }

    @Test
    void bambooCactusAndSugarCaneUnderARoofDieAtOnce() {
        run("set 6 64 0 grass_block", "set 6 65 0 bamboo", "set 7 64 0 sand", "set 7 65 0 cactus",
                "set 8 64 0 sand", "set 8 65 0 sugar_cane", "set 6 80 0 stone", "set 7 80 0 stone", "set 8 80 0 stone", "tick");
        assertEquals("minecraft:dead_bush", at(6, 65, 0));
        assertEquals("minecraft:dead_bush", at(7, 65, 0));
        assertEquals("minecraft:dead_bush", at(8, 65, 0));
        // The sand under the sugar cane stays sand, while farmland and grass below other plants
        // turn to dirt.
        assertEquals("minecraft:sand", at(8, 64, 0));
    }

    @Test
    void sweetBerryBushUnderARoofDiesAndItsGroundTurnsToDirt() {
        run("set 10 64 0 grass_block", "set 10 65 0 sweet_berry_bush[age=2]", "set 10 70 0 stone", "tick");
        assertEquals("minecraft:dead_bush", at(10, 65, 0));
        // The grass block under the bush becomes dirt, as farmland does under crops.
        assertEquals("minecraft:dirt", at(10, 64, 0));
    }

    @Test
    void boneMealFailsWithNoSkyAboveThePlantAndWorksUnderSky() {
        run("set 12 65 0 wheat", "set 12 70 0 stone");
        // Earlier output is drained, so the next take holds only the bone-meal result.
        Console.take();
        run("use 12 65 0 bone_meal");
        assertTrue(Console.take().contains("-> FAIL"));
        assertEquals("minecraft:wheat[age=0]", at(12, 65, 0));
        run("set 12 70 0 air", "use 12 65 0 bone_meal");
        assertTrue(Console.take().contains("-> SUCCESS"));
        // With the stone removed, bone meal succeeds and the wheat's age changes.
        assertTrue(!at(12, 65, 0).equals("minecraft:wheat[age=0]"));
    }

    @Test
    void boneMealTestsTheSkyFromTheBlockAboveThePlant() {
        // A block right on top of the plant stands at the tested position, not above it.
        run("set 14 65 0 wheat", "set 14 66 0 glass", "use 14 65 0 bone_meal");
        assertTrue(Console.take().contains("-> SUCCESS"));
    }
}
