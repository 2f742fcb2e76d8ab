/*
 * Defines a Forge common config spec of boolean toggles in three sections (features, bonemeal,
 * debug) and holds their live values in one shared instance. The static initializer passes a
 * builder through the private constructor, which both lays out the spec and keeps a handle to each
 * value. Callers read toggles by string key through isFeatureEnabled, or read debug logging
 * directly.
 */
package io.galvino.mod.cropsneedsky;

import net.minecraftforge.common.ForgeConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ConfigManager {
    public static final ForgeConfigSpec COMMON_SPEC;
    private static final ConfigManager INSTANCE;

    // Feature toggles
    private final ForgeConfigSpec.BooleanValue cropsEnabled;
    private final ForgeConfigSpec.BooleanValue bambooEnabled;
    private final ForgeConfigSpec.BooleanValue sugarCaneEnabled;
    private final ForgeConfigSpec.BooleanValue cactusEnabled;
    private final ForgeConfigSpec.BooleanValue sweetBerryEnabled;
    private final ForgeConfigSpec.BooleanValue bonemealEnabled;
    private final ForgeConfigSpec.BooleanValue debugLoggingEnabled;

    static {
        // configure calls the constructor with the builder and then builds the spec, so INSTANCE
        // and COMMON_SPEC always describe the same set of values.
        final Pair<ConfigManager, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder()
                .configure(ConfigManager::new);
        INSTANCE = specPair.getLeft();
        COMMON_SPEC = specPair.getRight();
    }

    private ConfigManager(ForgeConfigSpec.Builder builder) {
        // Each comment call attaches to the next push or define. Each push must be matched by a
        // pop, because nesting sets the key paths: features.crops, bonemeal.enabled,
        // debug.logging.
        builder.comment("CropsNeedSky Configuration",
                       "This file controls which features are enabled in the mod.",
                       "All plants affected by this mod will immediately die and turn into dead bushes when they don't have direct sky access.");

        // Feature toggles
        builder.push("features");

        cropsEnabled = builder
                .comment("When enabled, growing crops will die and turn into dead bushes if they don't have direct sky access")
                .define("crops", true);

        bambooEnabled = builder
                .comment("When enabled, growing bamboo will die and turn into dead bushes if they don't have direct sky access")
                .define("bamboo", true);

        sugarCaneEnabled = builder
                .comment("When enabled, growing sugar cane will die and turn into dead bushes if they don't have direct sky access")
                .define("sugar_cane", true);

        cactusEnabled = builder
                .comment("When enabled, growing cacti will die and turn into dead bushes if they don't have direct sky access")
                .define("cactus", true);

        sweetBerryEnabled = builder
                .comment("When enabled, growing sweet berry bushes will die and turn into dead bushes if they don't have direct sky access")
                .define("sweet_berry", true);

        builder.pop();

        // Bonemeal settings
        builder.push("bonemeal");
        bonemealEnabled = builder
                .comment("When enabled, bonemeal cannot be used on plants that don't have direct sky access")
                .define("enabled", true);
        builder.pop();

        // Debug settings
        builder.push("debug");
        debugLoggingEnabled = builder
                .comment("When enabled, debug messages will be printed to the console")
                .define("logging", false);
        builder.pop();
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keys match the define names, except "bonemeal", which reads bonemeal.enabled; debug logging
     * has no key here. Any other string, such as "sugarcane" or null-free typos, falls to the
     * default.
     */
    public boolean isFeatureEnabled(String feature) {
        return switch (feature) {
            case "crops" -> cropsEnabled.get();
            case "bamboo" -> bambooEnabled.get();
            case "sugar_cane" -> sugarCaneEnabled.get();
            case "cactus" -> cactusEnabled.get();
            case "sweet_berry" -> sweetBerryEnabled.get();
            case "bonemeal" -> bonemealEnabled.get();
            // An unknown key reports the feature as disabled instead of failing, so a misspelled
            // key at a call site silently turns that check off.
            default -> false;
        };
    }

    public boolean isDebugLoggingEnabled() {
        return debugLoggingEnabled.get();
    }
}
