// Stand-in for Forge's ModLoadingContext: the mod being loaded now, whose config files are registered and loaded at once.
package net.minecraftforge.fml;

import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import standin.Game;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeMod;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The loader names the mod whose entry point runs now. */
    public void setActiveMod(String modId) {
        this.activeMod = modId;
    }

    /** Reads (or first writes) config/MODID-TYPE.toml, so the spec's values can be read from now on. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(Game.configDir().resolve(activeMod + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
