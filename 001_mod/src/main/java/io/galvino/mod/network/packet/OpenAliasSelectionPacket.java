/*
 * Tells one client to open the alias selection screen, carrying its title, body text, a sign
 * prefix and two option lists. The layout is three strings, then a count and that many
 * id/displayName pairs for combat classes, then the same for jobs. encode writes it and the buffer
 * constructor reads it back in the same order. send builds the packet and sends it on
 * open_alias_selection.
 */
package io.galvino.mod.network.packet;

import io.netty.buffer.Unpooled;
import io.galvino.mod.IdentityAlias;
import io.galvino.mod.daroles.RoleOption;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class OpenAliasSelectionPacket {

    private final String guiTitle;
    private final String guiText;
    private final String signPrefix;
    private final List<RoleOption> combatClasses;
    private final List<RoleOption> jobs;

    /**
     * Example: two combat classes and one job decode as three strings, count 2, four strings,
     * count 1, then two strings.
     */
    public OpenAliasSelectionPacket(class_2540 buf) {
        this.guiTitle = buf.method_19772();
        this.guiText = buf.method_19772();
        this.signPrefix = buf.method_19772();

        int classCount = buf.method_10816();
        // The decoded count is used as the initial capacity, so the list need not grow while it
        // fills.
        List<RoleOption> classes = new ArrayList<>(classCount);
        for (int i = 0; i < classCount; i++) {
            // Java evaluates the two read calls left to right, so the first string read becomes
            // the first argument. This matches encode writing id before displayName for each
            // option.
            classes.add(new RoleOption(buf.method_19772(), buf.method_19772()));
        }
        this.combatClasses = classes;

        int jobCount = buf.method_10816();
        List<RoleOption> jobs = new ArrayList<>(jobCount);
        for (int i = 0; i < jobCount; i++) {
            jobs.add(new RoleOption(buf.method_19772(), buf.method_19772()));
        }
        this.jobs = jobs;
    }

    /**
     * Stores the given lists by reference without copying; encode reads their contents at the time
     * it runs.
     */
    public OpenAliasSelectionPacket(String guiTitle, String guiText, String signPrefix,
                                     List<RoleOption> combatClasses, List<RoleOption> jobs) {
        this.guiTitle = guiTitle;
        this.guiText = guiText;
        this.signPrefix = signPrefix;
        this.combatClasses = combatClasses;
        this.jobs = jobs;
    }

    public void encode(class_2540 buf) {
        buf.method_10814(guiTitle);
        buf.method_10814(guiText);
        buf.method_10814(signPrefix);

        // Each list is prefixed with its size, so the reader can tell where combat classes end and
        // jobs begin. An empty list writes only a zero count.
        buf.method_10804(combatClasses.size());
        for (RoleOption ro : combatClasses) {
            buf.method_10814(ro.id());
            buf.method_10814(ro.displayName());
        }

        buf.method_10804(jobs.size());
        for (RoleOption ro : jobs) {
            buf.method_10814(ro.id());
            buf.method_10814(ro.displayName());
        }
    }

    public String getGuiTitle() { return guiTitle; }
    public String getGuiText() { return guiText; }
    public String getSignPrefix() { return signPrefix; }
    public List<RoleOption> getCombatClasses() { return combatClasses; }
    public List<RoleOption> getJobs() { return jobs; }

    /**
     * Builds a new buffer on every call, so sending to several players means calling this once per
     * player.
     */
    public static void send(class_3222 player, String guiTitle, String guiText, String signPrefix,
                             List<RoleOption> combatClasses, List<RoleOption> jobs) {
        OpenAliasSelectionPacket packet = new OpenAliasSelectionPacket(
                guiTitle, guiText, signPrefix, combatClasses, jobs);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);
        ServerPlayNetworking.send(player, IdentityAlias.id("open_alias_selection"), buf);
    }
}
