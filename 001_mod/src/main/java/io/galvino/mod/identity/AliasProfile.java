/*
 * Plain record of one player's alias. The UUID is fixed when the record is built, while the alias
 * and the last-seen username change through setters. Nothing here checks its values, so either
 * string may be null.
 */
package io.galvino.mod.identity;

import java.util.UUID;

/**
 * One player's alias, stored under the player's UUID together with the username last seen.
 */
public class AliasProfile {
    /**
     * The key a profile is stored under. A player who joins under a new name keeps this same
     * profile; only the username changes.
     */
    private final UUID uuid;
    private String alias;
    private String username;

    public AliasProfile(UUID uuid, String alias, String username) {
        this.uuid = uuid;
        this.alias = alias;
        this.username = username;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
