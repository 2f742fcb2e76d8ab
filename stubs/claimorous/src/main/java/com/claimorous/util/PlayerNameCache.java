// Stand-in for Claimorous' PlayerNameCache: the names of players by id, as the claim permission screen lists them.
package com.claimorous.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_310;
import net.minecraft.class_640;

public class PlayerNameCache {
    private static final Map<UUID, String> NAMES = new HashMap<>();

    /** The name of a player the client knows or has known; the id itself for one never seen. */
    public static String getPlayerName(UUID uuid) {
        for (class_640 entry : class_310.method_1551().field_1724.field_3944.playerList()) {
            NAMES.put(entry.method_2966().getId(), entry.method_2966().getName());
        }
        return NAMES.getOrDefault(uuid, uuid.toString());
    }
}
