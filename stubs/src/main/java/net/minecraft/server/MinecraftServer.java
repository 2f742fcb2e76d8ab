// Stand-in for Minecraft's integrated server: holds the overworld saved under the world folder.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final Path worldDir;
    private class_3218 overworld;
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

    public void start() throws Exception {
        Files.createDirectories(worldDir);
        overworld = new class_3218(this);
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
