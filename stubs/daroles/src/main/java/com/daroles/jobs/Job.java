// Stand-in for a DaRoles job: its type and the players (by name) who hold it, with their level.
package com.daroles.jobs;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Job {
    private final JobType type;
    private final Map<String, Integer> members = new LinkedHashMap<>();

    Job(JobType type) {
        this.type = type;
    }

    public JobType getJobType() {
        return type;
    }

    public Map<String, Integer> getMembers() {
        return members;
    }
}
