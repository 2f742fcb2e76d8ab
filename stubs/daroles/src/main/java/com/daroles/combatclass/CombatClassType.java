// Stand-in for DaRoles' combat classes, as Identity Alias reads them.
package com.daroles.combatclass;

public enum CombatClassType {
    NONE("none", "None"),
    WARRIOR("warrior", "Warrior"),
    MAGE("mage", "Mage"),
    ARCHER("archer", "Archer");

    private final String id;
    private final String displayName;

    CombatClassType(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
