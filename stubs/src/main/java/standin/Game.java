// Stand-in for the game itself: one JVM with the mods, the integrated server and the client with a local player.
package standin;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoadingContext;
import standin.agent.ModJsons;

public final class Game {
    /** The working folder: config/ and world/ are made below it. */
    public static Path runDir = Path.of("").toAbsolutePath();
    public static MinecraftServer server;
    private static boolean booted;

    private Game() {
    }

    public static Path configDir() {
        return runDir.resolve("config");
    }

    public static Path worldDir() {
        return runDir.resolve("world");
    }

    /** Runs the mods' main then client entry points, starts the server and joins the local player. */
    public static synchronized void boot() throws Exception {
        if (booted) {
            return;
        }
        booted = true;
        Files.createDirectories(configDir());
        Verbs.register();
        for (String name : ModJsons.entrypoints("main")) {
            ModLoadingContext.get().setActiveMod(ModJsons.modOf(name));
            ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String name : ModJsons.entrypoints("client")) {
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        startServer();
    }

    static void startServer() throws Exception {
        server = new MinecraftServer(worldDir());
        server.start();
        class_310.method_1551().joinWorld(server);
    }

    /** Stops and saves the server, then starts it again on the same world. */
    public static void restart() throws Exception {
        class_310.method_1551().leaveWorld();
        server.stop();
        startServer();
    }

    /** Runs n game ticks: the server's, then the client's. */
    public static void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            class_310 client = class_310.method_1551();
            client.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    static void shutdown() {
        if (server != null) {
            class_310.method_1551().leaveWorld();
            server.stop();
        }
    }
}
