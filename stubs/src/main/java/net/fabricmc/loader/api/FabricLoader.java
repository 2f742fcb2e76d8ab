// Stand-in for the Fabric loader: the loaded mods are those whose fabric.mod.json is on the class path; the game is a client.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import standin.Game;
import standin.agent.ModJsons;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Game.configDir();
    }

    /** The game runs the client, with its integrated server. */
    public EnvType getEnvironmentType() {
        return EnvType.CLIENT;
    }

    public boolean isModLoaded(String id) {
        return ModJsons.all().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }
}
