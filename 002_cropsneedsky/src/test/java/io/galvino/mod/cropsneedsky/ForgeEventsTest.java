/*
 * Boots once with two files already in the config folder: cropsneedsky.toml turns every feature
 * off, and cropsneedsky-common.toml holds only debug logging on. Each test still expects roofed
 * plants to wither, so the plants' handling follows the common file. Each test builds in its own x
 * column under a stone block at y 80, drives the game with console lines ("set", "place", "tick",
 * "use"), and reads block states back as strings. Because setup runs once for the class, the world
 * is shared, so each test keeps to its own column two blocks from the next.
 */
package io.galvino.mod.cropsneedsky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_2338;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;
import standin.Game;

/** The Fabric file's branches are off and the Forge file's are on, so CropEvents handles every plant. */
class ForgeEventsTest {
    @BeforeAll
    static void start() throws Exception {
        Game.runDir = Path.of("forge-events").toAbsolutePath();
        if (Files.exists(Game.runDir)) {
            try (Stream<Path> files = Files.walk(Game.runDir)) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // The folder and both files must exist before Game.boot, or the boot would write its own
        // defaults instead.
        Files.createDirectories(Game.configDir());
        Files.writeString(Game.configDir().resolve("cropsneedsky.toml"), """
                [features]
                crops = false
                bamboo = false
                sugar_cane = false
                cactus = false
                sweet_berry = false
                [bonemeal]
                enabled = false
                """);
        // The common file sets only logging. The other keys are absent here, so the tests depend
        // on the values the mod uses when a key is missing.
        Files.writeString(Game.configDir().resolve("cropsneedsky-common.toml"), "[debug]\nlogging = true\n");
        Game.boot();
    }

    /** Runs console lines, each a line of text, with a stone roof over column x,z. */
    private static void roofed(int x, int z, String... lines) {
        // Every plant a test builds sits at most at y 67, under this block at y 80, so its column
        // has no sky. The roof is set before the plant lines, so the first tick already sees it.
        Console.exec("set " + x + " 80 " + z + " stone");
        for (String line : lines) {
            Console.exec(line);
        }
    }

    /**
     * Gives the block state's text form, e.g. "minecraft:wheat[age=0]", which the assertions
     * compare against.
     */
    private static String at(int x, int y, int z) {
        return Game.server.overworld().method_8320(new class_2338(x, y, z)).toString();
    }

    @Test
    void cropAndStemRegressThenBecomeDeadBushOverDirt() {
        // Only the second call ticks, and that single tick covers both columns. Wheat at age 1
        // drops to 0. The stem, already at age 0, becomes a dead bush, and its farmland turns to
        // dirt. The next tick takes the wheat from age 0 to a dead bush the same way.
        roofed(0, 0, "set 0 64 0 farmland", "set 0 65 0 wheat[age=1]");
        roofed(2, 0, "set 2 64 0 farmland", "set 2 65 0 pumpkin_stem[age=0]", "tick 1");
        assertEquals("minecraft:wheat[age=0]", at(0, 65, 0));
        assertEquals("minecraft:dead_bush", at(2, 65, 0));
        assertEquals("minecraft:dirt", at(2, 64, 0));
        Console.exec("tick 1");
        assertEquals("minecraft:dead_bush", at(0, 65, 0));
        assertEquals("minecraft:dirt", at(0, 64, 0));
    }

    @Test
    void beetrootRegressesByItsOwnAge() {
        // One tick lowers beetroots from age 2 to 1 on their own age property, the same single
        // step that wheat takes.
        roofed(4, 0, "set 4 64 0 farmland", "set 4 65 0 beetroots[age=2]", "tick 1");
        assertEquals("minecraft:beetroots[age=1]", at(4, 65, 0));
    }

    @Test
    void cactusAndSugarCaneColumnsLeaveADeadBushAtTheirBase() {
        // The cactus line has no tick of its own; the tick at the end of the cane line covers both
        // columns. In each column the base block becomes a dead bush, the blocks above it become
        // air, and the sand below stays.
        roofed(6, 0, "set 6 64 0 sand", "set 6 65 0 cactus", "set 6 66 0 cactus");
        roofed(8, 0, "set 8 64 0 sand", "set 8 65 0 sugar_cane", "set 8 66 0 sugar_cane", "tick 1");
        for (int x : new int[] {6, 8}) {
            assertEquals("minecraft:dead_bush", at(x, 65, 0));
            assertEquals("minecraft:air", at(x, 66, 0));
            assertEquals("minecraft:air", at(x, 67, 0));
            assertEquals("minecraft:sand", at(x, 64, 0));
        }
    }

    @Test
    void columnWalkFromAMiddleBlockClearsToTheTopAndReplacesTheBase() {
        // Placing cane into the gap at 65, between canes at 64 and 66, triggers the check with no
        // tick. The placed block and everything above it are cleared, the column's base at 64
        // becomes a dead bush, and the sand under it is kept.
        roofed(10, 0, "set 10 63 0 sand", "set 10 64 0 sugar_cane", "set 10 66 0 sugar_cane", "place 10 65 0 sugar_cane");
        assertEquals("minecraft:sand", at(10, 63, 0));
        assertEquals("minecraft:dead_bush", at(10, 64, 0));
        assertEquals("minecraft:air", at(10, 65, 0));
        assertEquals("minecraft:air", at(10, 66, 0));
    }

    @Test
    void sweetBerryBushRegressesThenDiesLeavingTheGroundBelow() {
        // Age 1 drops to 0 on the first tick and becomes a dead bush on the second. Unlike
        // farmland under crops, the grass block below is left as it was.
        roofed(12, 0, "set 12 64 0 grass_block", "set 12 65 0 sweet_berry_bush[age=1]", "tick 1");
        assertEquals("minecraft:sweet_berry_bush[age=0]", at(12, 65, 0));
        Console.exec("tick 1");
        assertEquals("minecraft:dead_bush", at(12, 65, 0));
        assertEquals("minecraft:grass_block", at(12, 64, 0));
    }

    @Test
    void bambooWithoutSkyIsHandledOnANeighbourChange() {
        // A single bamboo block at 65 becomes a dead bush after one tick, and the space above it
        // stays air.
        roofed(14, 0, "set 14 64 0 dirt", "set 14 65 0 bamboo", "tick 1");
        assertEquals("minecraft:dead_bush", at(14, 65, 0));
        assertEquals("minecraft:air", at(14, 66, 0));
    }

    @Test
    void caneOrCactusPlacedUnderARoofIsRemovedAtOnce() {
        // Neither line ticks, so the dead bushes come from the placement alone.
        roofed(16, 0, "set 16 64 0 sand", "place 16 65 0 sugar_cane");
        roofed(18, 0, "set 18 64 0 sand", "place 18 65 0 cactus");
        assertEquals("minecraft:dead_bush", at(16, 65, 0));
        assertEquals("minecraft:dead_bush", at(18, 65, 0));
    }

    @Test
    void boneMealUnderARoofIsCancelled() {
        // The take() before the use empties earlier output, so the next take() holds only the bone
        // meal line. The wheat staying at age 0 shows the growth was not applied.
        roofed(20, 0, "set 20 64 0 farmland", "set 20 65 0 wheat[age=0]");
        Console.take();
        Console.exec("use 20 65 0 bone_meal");
        assertTrue(Console.take().contains("use bone_meal -> FAIL"));
        assertEquals("minecraft:wheat[age=0]", at(20, 65, 0));
    }

    @Test
    void debugLoggingPrintsTheHandlersLines() {
        // System.err is swapped to capture the mod's debug line and restored in finally, so a
        // failing run does not leave later output going into the buffer. Carrots at age 3 regress
        // to 2, and the message prints the position in BlockPos form.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            roofed(22, 0, "set 22 64 0 farmland", "set 22 65 0 carrots[age=3]", "tick 1");
        } finally {
            System.setErr(err);
        }
        assertTrue(captured.toString().contains("Crop at BlockPos{x=22, y=65, z=0} regressed due to lack of sky access. New age: 2"),
                captured.toString());
    }
}
