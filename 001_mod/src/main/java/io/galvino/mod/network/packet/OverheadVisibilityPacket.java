/*
 * Carries one boolean flag from the server to a single player. send wraps the flag in a packet,
 * encodes it into a fresh unpooled buffer, and hands it to Fabric's ServerPlayNetworking on the
 * overhead_visibility channel; the buffer constructor reads the flag back.
 */
package io.galvino.mod.network.packet;

import io.netty.buffer.Unpooled;
import io.galvino.mod.IdentityAlias;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class OverheadVisibilityPacket {
    private final boolean visible;
    
    /**
     * Reads exactly what encode writes, which is one boolean and nothing else.
     */
    public OverheadVisibilityPacket(class_2540 buf) {
        this.visible = buf.readBoolean();
    }
    
    public OverheadVisibilityPacket(boolean visible) {
        this.visible = visible;
    }
    
    public void encode(class_2540 buf) {
        buf.writeBoolean(visible);
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public static void send(class_3222 player, boolean visible) {
        OverheadVisibilityPacket packet = new OverheadVisibilityPacket(visible);
        
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);
        ServerPlayNetworking.send(player, IdentityAlias.id("overhead_visibility"), buf);
    }
}
