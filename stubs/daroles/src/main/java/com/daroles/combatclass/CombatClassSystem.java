// Stand-in for DaRoles' combat class system: every class with the players set to it and their level.
package com.daroles.combatclass;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CombatClassSystem {
    private static final CombatClassSystem INSTANCE = new CombatClassSystem();
    private final Map<CombatClassType, Map<String, Integer>> classes = new EnumMap<>(CombatClassType.class);

    private CombatClassSystem() {
        for (CombatClassType type : CombatClassType.values()) {
            classes.put(type, new LinkedHashMap<>());
        }
    }

    public static CombatClassSystem getInstance() {
        return INSTANCE;
    }

    /** Each class with the players (by name) in it and their level. */
    public Map<CombatClassType, Map<String, Integer>> getCombatClasses() {
        return classes;
    }

    /** Puts the player in one class, out of any other. */
    public void set(String player, CombatClassType type, int level) {
        classes.values().forEach(members -> members.remove(player));
        classes.get(type).put(player, level);
    }
}
