// Stand-in for Minecraft's client (MinecraftClient): one local player in the integrated server's world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private MinecraftServer server;
    /** world: the client's view of the world, null out of a world. */
    public class_638 field_1687;
    private final class_1144 sounds = new class_1144();

    protected class_310() {
    }

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    public MinecraftServer server() {
        return server;
    }

    /** getSoundManager() */
    public class_1144 method_1483() {
        return sounds;
    }

    /** execute(task): the client's own thread runs the task at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /** getServer(): the integrated server. */
    public class_1132 method_1576() {
        return (class_1132) server;
    }

    /** The local player joins the integrated server. */
    public void joinWorld(MinecraftServer server) {
        this.server = server;
        this.field_1687 = new class_638(server);
    }

    /** The local player leaves the world, before the server stops. */
    public void leaveWorld() {
        this.server = null;
        this.field_1687 = null;
    }
}
