package io.galvino.mod.cropsneedsky;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

/** A start with hand-edited config files: crops and bone meal off in both, the cactus key missing. */
class CropsNeedSkyConfigTest {
    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(Game.configDir());
        Files.writeString(Game.configDir().resolve("cropsneedsky.toml"),
                "[features]\ncrops = false\nbamboo = true\nsugar_cane = true\nsweet_berry = true\n[bonemeal]\nenabled = false\n");
        // The Forge-named file's branches for the same plants are off too, or CropEvents handles them
        Files.writeString(Game.configDir().resolve("cropsneedsky-common.toml"), "[features]\ncrops = false\n[bonemeal]\nenabled = false\n");
        Game.boot();
    }

    @Test
    void aFeatureTurnedOffLetsThatPlantGrowUnderARoof() {
        CropsNeedSkyTest.run("set 0 64 0 farmland", "set 0 65 0 potatoes[age=1]", "set 0 70 0 stone", "tick");
        assertEquals("minecraft:potatoes[age=2]", CropsNeedSkyTest.at(0, 65, 0));
        CropsNeedSkyTest.run("set 2 65 0 beetroots", "set 2 70 0 stone", "use 2 65 0 bone_meal");
        assertEquals(false, CropsNeedSkyTest.at(2, 65, 0).equals("minecraft:beetroots[age=0]"));
    }

    @Test
    void aKeyMissingFromTheFileStaysOn() {
        CropsNeedSkyTest.run("set 4 64 0 sand", "set 4 65 0 cactus", "set 4 70 0 stone", "tick");
        assertEquals("minecraft:dead_bush", CropsNeedSkyTest.at(4, 65, 0));
    }
}
