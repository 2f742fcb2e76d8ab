// Stand-in for Minecraft's client (MinecraftClient): one local player in the integrated server's world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private MinecraftServer server;

    protected class_310() {
    }

    /** getInstance() */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    public MinecraftServer server() {
        return server;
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
