/*
 * Holds the client's view of player aliases and usernames as two UUID-keyed maps in a lazily
 * created singleton. A full sync swaps both maps wholesale through replaceAll, and single
 * additions go through put. Readers get one alias, a copy of the alias map, or a username-to-alias
 * map built by joining the two.
 */
package io.galvino.mod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side alias and username maps keyed by UUID. Not synchronized; every write runs inside
 * client.execute.
 */
@Environment(EnvType.CLIENT)
public class AliasCache {
    private static AliasCache instance;

    private final Map<UUID, String> aliases = new HashMap<>();
    private final Map<UUID, String> usernames = new HashMap<>();

    private AliasCache() {
    }

    public static AliasCache getInstance() {
        if (instance == null) {
            instance = new AliasCache();
        }
        return instance;
    }

    /**
     * Clearing before copying means UUIDs missing from the new maps are dropped rather than kept
     * from the previous sync.
     */
    public void replaceAll(Map<UUID, String> newUsernames, Map<UUID, String> newAliases) {
        usernames.clear();
        usernames.putAll(newUsernames);
        aliases.clear();
        aliases.putAll(newAliases);
    }

    public void put(UUID uuid, String username, String alias) {
        usernames.put(uuid, username);
        aliases.put(uuid, alias);
    }

    public void remove(UUID uuid) {
        usernames.remove(uuid);
        aliases.remove(uuid);
    }

    public String get(UUID uuid) {
        return aliases.get(uuid);
    }

    public boolean has(UUID uuid) {
        return aliases.containsKey(uuid);
    }

    public Map<UUID, String> getAll() {
        return new HashMap<>(aliases);
    }

    /**
     * Joins the two maps on UUID: username "Steve" with alias "Wanderer" gives Steve -> Wanderer.
     * A null alias, a missing or empty username, or an alias equal to the username is left out. If
     * two UUIDs share a username, whichever one the HashMap visits last wins.
     */
    public Map<String, String> getNameToAlias() {
        Map<String, String> map = new HashMap<>();
        for (var entry : aliases.entrySet()) {
            String alias = entry.getValue();
            if (alias == null) {
                continue;
            }
            String username = usernames.get(entry.getKey());
            if (username != null && !username.isEmpty() && !username.equals(alias)) {
                map.put(username, alias);
            }
        }
        return map;
    }
}
