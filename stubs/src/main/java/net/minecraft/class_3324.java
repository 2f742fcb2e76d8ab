// Stand-in for Minecraft's PlayerManager: the players online on the server, and each player's permission level while it runs.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /** Each player's permission level by id, kept while the server runs, so it holds when a player leaves and joins again. */
    private final Map<UUID, Integer> levels = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** The id an offline-mode server gives a name. */
    public static UUID offlineUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getPlayerList() */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer(String name), ignoring case; null when that player is not online. */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** A player joins: connected to client (null for none), then the join event fires; permissionLevel is the level of a first join. */
    public class_3222 join(GameProfile profile, class_634 client, int permissionLevel) {
        levels.putIfAbsent(profile.getId(), permissionLevel);
        class_3222 player = new class_3222(server, profile);
        class_3244 handler = new class_3244(player, client);
        if (client != null) {
            client.server = handler;
        }
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler, server);
        return player;
    }

    public int permissionLevel(GameProfile profile) {
        return levels.getOrDefault(profile.getId(), 0);
    }

    /** What op and deop do: sets the level of the player by that name, online or not. */
    public void setPermissionLevel(String name, int level) {
        class_3222 online = method_14566(name);
        levels.put(online != null ? online.method_5667() : offlineUuid(name), level);
    }

    public void leave(class_3222 player) {
        players.remove(player);
    }

    /** A message to every player online. */
    public void broadcast(class_2561 message) {
        List.copyOf(players).forEach(player -> player.sendMessage(message));
    }
}
