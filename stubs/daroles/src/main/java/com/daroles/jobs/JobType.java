// Stand-in for DaRoles' job types, as Identity Alias reads them.
package com.daroles.jobs;

public enum JobType {
    NONE("none", "None"),
    MINER("miner", "Miner"),
    FARMER("farmer", "Farmer"),
    BLACKSMITH("blacksmith", "Blacksmith");

    private final String id;
    private final String displayName;

    JobType(String id, String displayName) {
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
