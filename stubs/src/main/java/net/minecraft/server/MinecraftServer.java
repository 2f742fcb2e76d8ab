// Stand-in for Minecraft's integrated server: holds the overworld saved under the world folder.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1863;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private class_3218 overworld;
    private class_1863 recipes;
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
    }

    public Path worldDir() {
        return worldDir;
    }

    public class_3218 overworld() {
        return overworld;
    }

    /** getSavePath(path): a folder inside the world folder. */
    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath());
    }

    public class_1863 recipeManager() {
        return recipes;
    }

    /** Reads the datapacks again, as the reload command does, and tells the reload listeners. */
    public void reloadResources() throws Exception {
        recipes = new class_1863(method_27050(class_5218.field_24186));
        ResourceManagerHelper.get(class_3264.field_14190).reloaded(new class_3300() {
        });
    }

    public void start() throws Exception {
        Files.createDirectories(worldDir);
        overworld = new class_3218(this);
        reloadResources();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        ticks++;
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public int ticks() {
        return ticks;
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        overworld.save();
    }
}
