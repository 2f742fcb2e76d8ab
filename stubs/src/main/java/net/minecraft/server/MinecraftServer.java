// Stand-in for Minecraft's integrated server: holds the overworld saved under the world folder.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path worldDir;
    private class_3218 overworld;
    private class_1863 recipes;
    private final class_3324 playerManager = new class_3324(this);
    private class_2170 commandManager;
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
    public void reloadResources() {
        try {
            recipes = new class_1863(method_27050(class_5218.field_24186));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ResourceManagerHelper.get(class_3264.field_14190).reloaded(new class_3300() {
        });
    }

    /** getOverworld() */
    public class_3218 method_30002() {
        return overworld;
    }

    /** getPlayerManager() */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager() */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getCommandSource(): the server console, at the top permission level. */
    public class_2168 method_3739() {
        return new class_2168(this, null, "Server", 4);
    }

    /** Runs a task on the server thread; the stand-in game has one thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }

    public void start() throws Exception {
        Files.createDirectories(worldDir);
        overworld = new class_3218(this);
        reloadResources();
        commandManager = new class_2170();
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
