/*
 * Carries an alias choice from the client to the server. send builds the packet, writes it into a
 * fresh buffer and sends it on the submit_alias channel, while the buffer constructor reads the
 * same four fields back.
 */
package io.galvino.mod;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;

@Environment(EnvType.CLIENT)
public class SubmitAliasPacket {
    private final UUID uuid;
    private final String alias;
    private final String selectedClassId;
    private final String selectedJobId;

    public SubmitAliasPacket(UUID uuid, String alias, String selectedClassId, String selectedJobId) {
        this.uuid = uuid;
        this.alias = alias;
        this.selectedClassId = selectedClassId;
        this.selectedJobId = selectedJobId;
    }

    public SubmitAliasPacket(class_2540 buf) {
        this.uuid = buf.method_10790();
        this.alias = buf.method_19772();
        this.selectedClassId = buf.method_19772();
        this.selectedJobId = buf.method_19772();
    }

    /**
     * Write order is the UUID first, then alias, class id and job id as strings. The buffer
     * constructor reads in exactly this order, so changing one side without the other shifts every
     * later field.
     */
    public void encode(class_2540 buf) {
        buf.method_10797(uuid);
        buf.method_10814(alias);
        buf.method_10814(selectedClassId);
        buf.method_10814(selectedJobId);
    }

    public static void send(UUID uuid, String alias, String classId, String jobId) {
        SubmitAliasPacket packet = new SubmitAliasPacket(uuid, alias, classId, jobId);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);
        ClientPlayNetworking.send(IdentityAlias.id("submit_alias"), buf);
    }
}
