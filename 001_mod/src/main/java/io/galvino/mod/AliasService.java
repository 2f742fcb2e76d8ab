/*
 * Resolves display names on the client by looking aliases up in the shared AliasCache singleton,
 * with a profile-based overload that falls back to the profile's own name when no alias, or a null
 * one, is stored.
 */
package io.galvino.mod;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AliasService {
    private static AliasService instance;

    private AliasService() {
    }

    public static AliasService getInstance() {
        if (instance == null) {
            instance = new AliasService();
        }
        return instance;
    }

    public String getDisplayName(UUID uuid) {
        return AliasCache.getInstance().get(uuid);
    }

    public String getDisplayName(GameProfile profile) {
        String alias = getDisplayName(profile.getId());
        return alias != null ? alias : profile.getName();
    }

    public boolean hasAlias(UUID uuid) {
        return AliasCache.getInstance().has(uuid);
    }
}
