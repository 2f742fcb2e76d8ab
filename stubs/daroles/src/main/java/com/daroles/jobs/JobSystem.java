// Stand-in for DaRoles' job system: every job and who holds it.
package com.daroles.jobs;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public final class JobSystem {
    private static final JobSystem INSTANCE = new JobSystem();
    private final Map<JobType, Job> jobs = new EnumMap<>(JobType.class);

    private JobSystem() {
        for (JobType type : JobType.values()) {
            jobs.put(type, new Job(type));
        }
    }

    public static JobSystem getInstance() {
        return INSTANCE;
    }

    public Collection<Job> getAllJobs() {
        return jobs.values();
    }

    /** Gives the player one job, taking any other. */
    public void set(String player, JobType type, int level) {
        jobs.values().forEach(job -> job.getMembers().remove(player));
        jobs.get(type).getMembers().put(player, level);
    }
}
