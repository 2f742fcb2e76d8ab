/*
 * Reaches the optional DaRoles mod only through reflection, so this code loads and runs whether or
 * not that mod is present. isAvailable caches a single FabricLoader check. fetchCombatClasses and
 * fetchJobs turn DaRoles' registries into RoleOption lists and drop the "none" entry.
 * applySelection re-fetches those lists and issues the "class set" or "job set" text only for ids
 * found in them. Every failure path gives an empty list instead of an exception, so callers treat
 * "not installed", "reflection failed" and "nothing registered" the same way.
 */
package io.galvino.mod.daroles;

import io.galvino.mod.IdentityAlias;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class DarolesIntegration {

    private static final String MOD_ID = "daroles";
    /**
     * checked and available form a lazy cache shared by all callers. After the first isAvailable
     * call the loader is never asked again, so a later change in loaded mods is not seen.
     */
    private static boolean checked = false;
    private static boolean available = false;

    public static boolean isAvailable() {
        if (!checked) {
            checked = true;
            available = FabricLoader.getInstance().isModLoaded(MOD_ID);
        }
        return available;
    }

    @SuppressWarnings("unchecked")
    public static List<RoleOption> fetchCombatClasses() {
        if (!isAvailable()) return Collections.emptyList();
        // Classes and methods are looked up by name at call time. A missing class, a missing
        // method or a wrong cast all land in the catch below. Entries come from the map's keys, so
        // the list follows the map's iteration order, and AliasSelectionScreen preselects
        // whichever entry comes first.
        try {
            Class<?> classSystemClass = Class.forName("com.daroles.combatclass.CombatClassSystem");
            Object instance = classSystemClass.getMethod("getInstance").invoke(null);
            Map<?, ?> combatClasses = (Map<?, ?>) classSystemClass.getMethod("getCombatClasses").invoke(instance);
            List<RoleOption> result = new ArrayList<>();
            for (Map.Entry<?, ?> entry : combatClasses.entrySet()) {
                Object combatClassType = entry.getKey();
                String id = (String) combatClassType.getClass().getMethod("getId").invoke(combatClassType);
                String displayName = (String) combatClassType.getClass().getMethod("getDisplayName").invoke(combatClassType);
                if (!"none".equals(id)) {
                    result.add(new RoleOption(id, displayName));
                }
            }
            return result;
        } catch (Exception e) {
            IdentityAlias.LOGGER.warn("Failed to fetch combat classes from DaRoles via reflection", e);
            return Collections.emptyList();
        }
    }

    @SuppressWarnings("unchecked")
    public static List<RoleOption> fetchJobs() {
        if (!isAvailable()) return Collections.emptyList();
        try {
            Class<?> jobSystemClass = Class.forName("com.daroles.jobs.JobSystem");
            Object instance = jobSystemClass.getMethod("getInstance").invoke(null);
            Collection<?> allJobs = (Collection<?>) jobSystemClass.getMethod("getAllJobs").invoke(instance);
            List<RoleOption> result = new ArrayList<>();
            for (Object job : allJobs) {
                // Each job object is first asked for its job type, and the id and display name are
                // read from that type; for combat classes the map key itself carries them.
                Object jobType = job.getClass().getMethod("getJobType").invoke(job);
                String id = (String) jobType.getClass().getMethod("getId").invoke(jobType);
                String displayName = (String) jobType.getClass().getMethod("getDisplayName").invoke(jobType);
                if (!"none".equals(id)) {
                    result.add(new RoleOption(id, displayName));
                }
            }
            return result;
        } catch (Exception e) {
            IdentityAlias.LOGGER.warn("Failed to fetch jobs from DaRoles via reflection", e);
            return Collections.emptyList();
        }
    }

    public static void applySelection(MinecraftServer server,
                                      class_3222 player,
                                      String classId,
                                      String jobId) {
        String username = player.method_7334().getName();
        // The id is checked against a fresh fetch, so an id that DaRoles does not list issues
        // nothing. The same holds for any id when DaRoles is absent, because the fetch then
        // returns an empty list. Example: a player named PlayerOne choosing mage yields the text
        // "class set PlayerOne mage 1".
        if (classId != null && !classId.equals("none") && containsId(fetchCombatClasses(), classId)) {
            server.method_3734().method_44252(
                    server.method_3739().method_9206(4),
                    "class set " + username + " " + classId + " 1"
            );
        }
        if (jobId != null && !jobId.equals("none") && containsId(fetchJobs(), jobId)) {
            server.method_3734().method_44252(
                    server.method_3739().method_9206(4),
                    "job set " + username + " " + jobId + " 1"
            );
        }
    }

    /**
     * Exact, case-sensitive linear match. id must be non-null, which both callers ensure by
     * checking for null first.
     */
    private static boolean containsId(List<RoleOption> options, String id) {
        for (RoleOption option : options) {
            if (id.equals(option.id())) {
                return true;
            }
        }
        return false;
    }
}
