// Stand-in for Minecraft's client (MinecraftClient): one local player in the integrated server's world.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The local player's name; the player is an operator. */
    public static final String PLAYER_NAME = "Player";
    private MinecraftServer server;
    /** player: the local player, null out of a world */
    public class_746 field_1724;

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

    /** The local player joins the integrated server. */
    public void joinWorld(MinecraftServer server) {
        this.server = server;
        GameProfile profile = new GameProfile(class_3324.offlineUuid(PLAYER_NAME), PLAYER_NAME);
        field_1724 = new class_746(profile, new class_634());
        server.method_3760().join(profile, field_1724.field_3944, 4);
    }

    /** The local player leaves the world, before the server stops. */
    public void leaveWorld() {
        class_634 connection = field_1724.field_3944;
        server.method_3760().leave(connection.server.method_32311());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        field_1724 = null;
        this.server = null;
    }
}
