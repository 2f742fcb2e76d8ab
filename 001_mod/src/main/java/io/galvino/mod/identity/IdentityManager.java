/*
 * Server-side store of alias profiles keyed by player UUID, built on a persistent state that is
 * fetched on first use and cached. It looks profiles up by UUID, alias or username by scanning the
 * state's live map. Changes either go through the state's putProfile and removeProfile, which mark
 * it dirty, or change a profile in place and then call method_80 directly. Overhead-name
 * visibility overrides live only in an in-memory map and fall back to ModConfig when unset.
 */
package io.galvino.mod.identity;

import io.galvino.mod.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class IdentityManager {
    private final MinecraftServer server;
    private IdentityPersistentState persistentState;
    /**
     * Kept only in memory; it is not written to the persistent state.
     */
    private final Map<UUID, Boolean> overheadNameOverrides = new HashMap<>();

    public IdentityManager(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Every accessor goes through here, so the first call of any of them fetches the state and
     * later calls reuse it.
     */
    private IdentityPersistentState getState() {
        if (persistentState == null) {
            persistentState = IdentityPersistentState.create(server);
        }
        return persistentState;
    }

    public Optional<AliasProfile> get(UUID uuid) {
        return Optional.ofNullable(getState().getProfiles().get(uuid));
    }

    public boolean hasProfile(UUID uuid) {
        return getState().getProfiles().containsKey(uuid);
    }

    /**
     * putProfile replaces any profile already stored under this UUID, and alias uniqueness is not
     * checked here.
     */
    public void create(UUID uuid, String alias, String username) {
        AliasProfile profile = new AliasProfile(uuid, alias, username);
        getState().putProfile(profile);
    }

    /**
     * Returns null when the UUID has no profile.
     */
    public String getAlias(UUID uuid) {
        return get(uuid).map(AliasProfile::getAlias).orElse(null);
    }

    /**
     * A null username or an unchanged one writes nothing and does not mark the state dirty.
     */
    public void updateUsername(UUID uuid, String username) {
        get(uuid).ifPresent(profile -> {
            if (username != null && !username.equals(profile.getUsername())) {
                profile.setUsername(username);
                getState().method_80();
            }
        });
    }

    /**
     * Returns null when no override was set, which lets callers tell "unset" apart from false.
     */
    public Boolean getOverheadNameOverride(UUID uuid) {
        return overheadNameOverrides.get(uuid);
    }

    public void setOverheadNameOverride(UUID uuid, boolean visible) {
        overheadNameOverrides.put(uuid, visible);
    }

    public boolean isOverheadNameVisible(UUID uuid) {
        Boolean override = overheadNameOverrides.get(uuid);
        if (override != null) {
            return override;
        }
        ModConfig config = ModConfig.get();
        // Without an override the name is visible when the mod is disabled or overhead names are
        // enabled; enabled with names off gives false.
        return !config.isEnabled() || config.isShowOverheadNames();
    }

    public Map<UUID, AliasProfile> getAllProfiles() {
        // The map is a shallow copy, so the AliasProfile objects are shared with the state.
        return new HashMap<>(getState().getProfiles());
    }

    public boolean isAliasTaken(String alias, UUID excludeUuid) {
        // The comparison is case-sensitive, and excludeUuid lets a player keep their own alias;
        // with a null excludeUuid every profile is checked.
        return getState().getProfiles().values().stream()
                .anyMatch(profile -> !profile.getUuid().equals(excludeUuid) &&
                        profile.getAlias().equals(alias));
    }

    public Optional<AliasProfile> getByAlias(String alias) {
        // When several profiles share an alias, which one is returned depends on HashMap iteration
        // order.
        return getState().getProfiles().values().stream()
                .filter(p -> p.getAlias().equals(alias))
                .findFirst();
    }

    public Optional<AliasProfile> getByUsername(String username) {
        // username must be non-null; profiles whose stored username is null never match.
        return getState().getProfiles().values().stream()
                .filter(p -> username.equals(p.getUsername()))
                .findFirst();
    }

    public boolean removeByAlias(String alias) {
        Optional<AliasProfile> profile = getByAlias(alias);
        if (profile.isPresent()) {
            getState().removeProfile(profile.get().getUuid());
            return true;
        }
        return false;
    }

    public boolean updateAlias(String currentAlias, String newAlias) {
        Optional<AliasProfile> profile = getByAlias(currentAlias);
        if (profile.isPresent()) {
            // The profile is changed in place, so the state has to be marked dirty here.
            profile.get().setAlias(newAlias);
            getState().method_80();
            return true;
        }
        return false;
    }

    /**
     * Fails when the name lookup finds no player or the UUID already has a profile; the alias is
     * not checked for uniqueness.
     */
    public boolean createByUsername(String username, String alias) {
        class_3222 player = server.method_3760().method_14566(username);
        if (player == null) {
            return false;
        }
        UUID uuid = player.method_5667();
        if (hasProfile(uuid)) {
            return false;
        }
        create(uuid, alias, username);
        return true;
    }
}
