/*
 * Carries the server's feature switches, plus one per-player operator flag, to a client as 17
 * booleans. send builds the packet, encodes it into a fresh buffer and sends it on the config_sync
 * channel, and the buffer constructor decodes the same fields in the same order. The getters fold
 * the master enabled switch into every feature flag except showOverheadNames and viewerIsOp, so
 * client code tests one getter instead of two.
 */
package io.galvino.mod.network.packet;

import io.netty.buffer.Unpooled;
import io.galvino.mod.IdentityAlias;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class ConfigSyncPacket {
    /**
     * Master switch. When false, every getter that combines it returns false, whatever the
     * individual flag says.
     */
    private final boolean enabled;
    private final boolean enableOverheadNames;
    /**
     * Its getter does not combine it with enabled, so it passes through unchanged even when the
     * master switch is off.
     */
    private final boolean showOverheadNames;
    private final boolean enableChatAliases;
    private final boolean enableBookSigningScreen;
    private final boolean enableBookTooltip;
    /**
     * Set for each recipient by the sender rather than from shared config, so two players can
     * receive packets that differ only in this field. Its getter ignores enabled.
     */
    private final boolean viewerIsOp;

    private final boolean enableCanvasTooltip;
    private final boolean enableCanvasSigningScreen;
    private final boolean enableCanvasViewScreen;
    private final boolean enableCanvasEntityName;
    private final boolean enableLetterTooltip;
    private final boolean enableMailboxName;
    private final boolean enableMarketOrderNames;
    private final boolean enablePlaymatNames;
    private final boolean enableClaimorousNames;
    private final boolean enableActionbarNames;

    /**
     * Parameter order matches the wire order used by encode and the buffer constructor. Every
     * parameter has the same type, so a swapped argument compiles silently and lands in the wrong
     * field.
     */
    public ConfigSyncPacket(boolean enabled, boolean enableOverheadNames, boolean showOverheadNames,
                            boolean enableChatAliases, boolean enableBookSigningScreen,
                            boolean enableBookTooltip, boolean viewerIsOp,
                            boolean enableCanvasTooltip, boolean enableCanvasSigningScreen,
                            boolean enableCanvasViewScreen, boolean enableCanvasEntityName,
                            boolean enableLetterTooltip, boolean enableMailboxName,
                            boolean enableMarketOrderNames, boolean enablePlaymatNames,
                            boolean enableClaimorousNames, boolean enableActionbarNames) {
        this.enabled = enabled;
        this.enableOverheadNames = enableOverheadNames;
        this.showOverheadNames = showOverheadNames;
        this.enableChatAliases = enableChatAliases;
        this.enableBookSigningScreen = enableBookSigningScreen;
        this.enableBookTooltip = enableBookTooltip;
        this.viewerIsOp = viewerIsOp;
        this.enableCanvasTooltip = enableCanvasTooltip;
        this.enableCanvasSigningScreen = enableCanvasSigningScreen;
        this.enableCanvasViewScreen = enableCanvasViewScreen;
        this.enableCanvasEntityName = enableCanvasEntityName;
        this.enableLetterTooltip = enableLetterTooltip;
        this.enableMailboxName = enableMailboxName;
        this.enableMarketOrderNames = enableMarketOrderNames;
        this.enablePlaymatNames = enablePlaymatNames;
        this.enableClaimorousNames = enableClaimorousNames;
        this.enableActionbarNames = enableActionbarNames;
    }

    /**
     * Each readBoolean consumes one byte, in the exact order encode writes them, so a full packet
     * is 17 bytes. A new flag must go in at the same position here, in encode, in both parameter
     * lists and in every caller of send.
     */
    public ConfigSyncPacket(class_2540 buf) {
        this.enabled = buf.readBoolean();
        this.enableOverheadNames = buf.readBoolean();
        this.showOverheadNames = buf.readBoolean();
        this.enableChatAliases = buf.readBoolean();
        this.enableBookSigningScreen = buf.readBoolean();
        this.enableBookTooltip = buf.readBoolean();
        this.viewerIsOp = buf.readBoolean();
        this.enableCanvasTooltip = buf.readBoolean();
        this.enableCanvasSigningScreen = buf.readBoolean();
        this.enableCanvasViewScreen = buf.readBoolean();
        this.enableCanvasEntityName = buf.readBoolean();
        this.enableLetterTooltip = buf.readBoolean();
        this.enableMailboxName = buf.readBoolean();
        this.enableMarketOrderNames = buf.readBoolean();
        this.enablePlaymatNames = buf.readBoolean();
        this.enableClaimorousNames = buf.readBoolean();
        this.enableActionbarNames = buf.readBoolean();
    }

    /**
     * Write order defines the wire layout that the buffer constructor reads back. With Netty's
     * writeBoolean each flag takes one byte.
     */
    public void encode(class_2540 buf) {
        buf.writeBoolean(enabled);
        buf.writeBoolean(enableOverheadNames);
        buf.writeBoolean(showOverheadNames);
        buf.writeBoolean(enableChatAliases);
        buf.writeBoolean(enableBookSigningScreen);
        buf.writeBoolean(enableBookTooltip);
        buf.writeBoolean(viewerIsOp);
        buf.writeBoolean(enableCanvasTooltip);
        buf.writeBoolean(enableCanvasSigningScreen);
        buf.writeBoolean(enableCanvasViewScreen);
        buf.writeBoolean(enableCanvasEntityName);
        buf.writeBoolean(enableLetterTooltip);
        buf.writeBoolean(enableMailboxName);
        buf.writeBoolean(enableMarketOrderNames);
        buf.writeBoolean(enablePlaymatNames);
        buf.writeBoolean(enableClaimorousNames);
        buf.writeBoolean(enableActionbarNames);
    }

    /**
     * Entry point for callers such as ConfigBroadcastTask. The booleans are forwarded positionally
     * into the constructor, then encoded into a new unpooled buffer that is sent to this one
     * player.
     */
    public static void send(class_3222 player, boolean enabled, boolean enableOverheadNames, boolean showOverheadNames,
                            boolean enableChatAliases, boolean enableBookSigningScreen, boolean enableBookTooltip,
                            boolean viewerIsOp,
                            boolean enableCanvasTooltip, boolean enableCanvasSigningScreen,
                            boolean enableCanvasViewScreen, boolean enableCanvasEntityName,
                            boolean enableLetterTooltip, boolean enableMailboxName,
                            boolean enableMarketOrderNames, boolean enablePlaymatNames,
                            boolean enableClaimorousNames, boolean enableActionbarNames) {
        ConfigSyncPacket packet = new ConfigSyncPacket(enabled, enableOverheadNames, showOverheadNames,
                enableChatAliases, enableBookSigningScreen, enableBookTooltip, viewerIsOp,
                enableCanvasTooltip, enableCanvasSigningScreen, enableCanvasViewScreen,
                enableCanvasEntityName, enableLetterTooltip, enableMailboxName,
                enableMarketOrderNames, enablePlaymatNames, enableClaimorousNames,
                enableActionbarNames);
        class_2540 buf = new class_2540(Unpooled.buffer());
        packet.encode(buf);
        ServerPlayNetworking.send(player, IdentityAlias.id("config_sync"), buf);
    }

    /**
     * Raw master switch, the value that each combined getter below ANDs in.
     */
    public boolean isEnabled() { return enabled; }
    /**
     * Example: enabled = false with enableOverheadNames = true makes this return false. Both must
     * be true for a true result, and the remaining feature getters follow the same rule.
     */
    public boolean isEnableOverheadNames() { return enabled && enableOverheadNames; }
    /**
     * Returns the raw flag with no enabled check, unlike the feature getters around it.
     */
    public boolean isShowOverheadNames() { return showOverheadNames; }
    public boolean isEnableChatAliases() { return enabled && enableChatAliases; }
    public boolean isEnableBookSigningScreen() { return enabled && enableBookSigningScreen; }
    public boolean isEnableBookTooltip() { return enabled && enableBookTooltip; }
    /**
     * Also ignores enabled; it reports the per-player value exactly as received.
     */
    public boolean isViewerOp() { return viewerIsOp; }
    public boolean isEnableCanvasTooltip() { return enabled && enableCanvasTooltip; }
    public boolean isEnableCanvasSigningScreen() { return enabled && enableCanvasSigningScreen; }
    public boolean isEnableCanvasViewScreen() { return enabled && enableCanvasViewScreen; }
    public boolean isEnableCanvasEntityName() { return enabled && enableCanvasEntityName; }
    public boolean isEnableLetterTooltip() { return enabled && enableLetterTooltip; }
    public boolean isEnableMailboxName() { return enabled && enableMailboxName; }
    public boolean isEnableMarketOrderNames() { return enabled && enableMarketOrderNames; }
    public boolean isEnablePlaymatNames() { return enabled && enablePlaymatNames; }
    public boolean isEnableClaimorousNames() { return enabled && enableClaimorousNames; }
    public boolean isEnableActionbarNames() { return enabled && enableActionbarNames; }
}
