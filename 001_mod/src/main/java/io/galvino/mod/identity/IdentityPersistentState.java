/*
 * Saved world data holding the alias profiles as a UUID-keyed map. create fetches it from the
 * server's data storage under DATA_NAME, using the no-argument constructor when nothing is stored
 * yet and the tag constructor when loading. method_75 writes each profile as a compound with uuid,
 * alias and username under "profiles", the same layout the tag constructor reads back. putProfile
 * and removeProfile mark the state dirty, but changes made through getProfiles do not.
 */
package io.galvino.mod.identity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.server.MinecraftServer;

public class IdentityPersistentState extends class_18 {
    private static final String DATA_NAME = "identity_alias_data";

    private final Map<UUID, AliasProfile> profiles = new HashMap<>();

    public IdentityPersistentState() {
    }

    public IdentityPersistentState(class_2487 tag) {
        // Element type 10 (compound) here matches the cast to a compound below.
        class_2499 profilesList = tag.method_10554("profiles", 10);
        for (class_2520 t : profilesList) {
            class_2487 profileTag = (class_2487) t;
            UUID uuid = profileTag.method_25926("uuid");
            String alias = profileTag.method_10558("alias");
            String username = profileTag.method_10558("username");
            // If a UUID appears twice in the list, the later entry replaces the earlier one.
            profiles.put(uuid, new AliasProfile(uuid, alias, username));
        }
    }

    public static IdentityPersistentState create(MinecraftServer server) {
        // The supplier constructor serves the first load, and the tag constructor serves every
        // later one.
        return server.method_30002().method_17983()
                .method_17924(IdentityPersistentState::new, IdentityPersistentState::new, DATA_NAME);
    }

    /**
     * Live map; changes made through it do not mark the state dirty.
     */
    public Map<UUID, AliasProfile> getProfiles() {
        return profiles;
    }

    public void putProfile(AliasProfile profile) {
        profiles.put(profile.getUuid(), profile);
        method_80();
    }

    public void removeProfile(UUID uuid) {
        profiles.remove(uuid);
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2499 profilesList = new class_2499();
        for (AliasProfile profile : profiles.values()) {
            class_2487 profileTag = new class_2487();
            profileTag.method_25927("uuid", profile.getUuid());
            profileTag.method_10582("alias", profile.getAlias());
            // A null username is written as an empty string, so it reloads as that string rather
            // than null.
            profileTag.method_10582("username", profile.getUsername() != null ? profile.getUsername() : "");
            profilesList.add(profileTag);
        }
        tag.method_10566("profiles", profilesList);
        return tag;
    }
}
