// Stand-in for Minecraft's client (MinecraftClient): one local player in the integrated server's world, the open screen and the window.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import standin.Console;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private MinecraftServer server;
    private final class_1041 window = new class_1041();
    private final class_1144 soundManager = new class_1144();

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;

    protected class_310() {
    }

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    public MinecraftServer server() {
        return server;
    }

    /** getWindow() */
    public class_1041 method_22683() {
        return window;
    }

    /** getSoundManager() */
    public class_1144 method_1483() {
        return soundManager;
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
    }

    /** The local player leaves the world, before the server stops. */
    public void leaveWorld() {
        this.server = null;
    }
}
