// Stand-in for Minecraft's client (MinecraftClient): one local player in the integrated server's world, the open screen and the window.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The local player's name; the player is an operator. */
    public static final String PLAYER_NAME = "Player";
    private MinecraftServer server;
    /** player: the local player, null out of a world */
    public class_746 field_1724;
    /** world: the client's view of the world, null out of a world. */
    public class_638 field_1687;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();
    private final class_374 toastManager = new class_374(this);

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;
    public final class_329 inGameHud = new class_329(this);

    protected class_310() {
    }

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Runs a task on the client thread; the stand-in game has one thread, so it runs now. */
    public void execute(Runnable task) {
        task.run();
    }

    public MinecraftServer server() {
        return server;
    }

    /** getServer(): the integrated server. */
    public class_1132 method_1576() {
        return (class_1132) server;
    }

    /** getWindow() */
    public class_1041 method_22683() {
        return window;
    }

    /** getSoundManager() */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getToastManager() */
    public class_374 method_1566() {
        return toastManager;
    }

    /** setScreen(screen): the old screen is removed, the new one is laid out for the window */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
        Console.say("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\""));
    }

    /** One client tick: the open screen ticks. */
    public void tick() {
        if (field_1755 != null) {
            field_1755.method_25393();
        }
    }

    /** The local player joins the integrated server. */
    public void joinWorld(MinecraftServer server) {
        this.server = server;
        GameProfile profile = new GameProfile(class_3324.offlineUuid(PLAYER_NAME), PLAYER_NAME);
        field_1724 = new class_746(profile, new class_634());
        field_1687 = new class_638(server);
        server.method_3760().join(profile, field_1724.field_3944, 4);
    }

    /** The local player leaves the world, before the server stops. */
    public void leaveWorld() {
        class_634 connection = field_1724.field_3944;
        server.method_3760().leave(connection.server.method_32311());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        if (field_1755 != null) {
            method_1507(null);
        }
        field_1724 = null;
        field_1687 = null;
        this.server = null;
    }
}
