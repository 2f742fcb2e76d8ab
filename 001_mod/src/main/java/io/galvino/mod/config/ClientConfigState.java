/*
 * Keeps one lazily created holder of feature flags that client code reads to decide which alias
 * replacements to apply. update overwrites every stored flag at once. Each feature getter ANDs its
 * flag with the master enabled flag, so turning enabled off hides every feature without changing
 * the individual flags. The exceptions are isEnabled, isViewerOp and isOverheadNameTagVisible. The
 * overhead-name override is separate local state that update never touches.
 */
package io.galvino.mod.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Client-side copy of the server's config state.
 * Everything defaults to enabled until {@link #update} is called.
 */
@Environment(EnvType.CLIENT)
public class ClientConfigState {
    /**
     * Created by the first get() call and shared after that; nothing sets it back to null.
     */
    private static ClientConfigState instance;

    private boolean enabled = true;
    private boolean enableOverheadNames = true;
    private boolean showOverheadNames = true;
    private Boolean overheadNamesOverride = null; // null = follow global setting, true/false = override it
    private boolean enableChatAliases = true;
    private boolean enableBookSigningScreen = true;
    private boolean enableBookTooltip = true;
    /**
     * Starts false, unlike the feature flags, so the viewer counts as non-op until update supplies
     * a value.
     */
    private boolean viewerIsOp = false;
    private boolean enableCanvasTooltip = true;
    private boolean enableCanvasSigningScreen = true;
    private boolean enableCanvasViewScreen = true;
    private boolean enableCanvasEntityName = true;
    private boolean enableLetterTooltip = true;
    private boolean enableMailboxName = true;
    private boolean enableMarketOrderNames = true;
    private boolean enablePlaymatNames = true;
    private boolean enableClaimorousNames = true;
    private boolean enableActionbarNames = true;

    private ClientConfigState() {}

    public static ClientConfigState get() {
        if (instance == null) {
            instance = new ClientConfigState();
        }
        return instance;
    }

    /**
     * The parameters are positional booleans, so callers must pass them in exactly this order.
     * Swapping two arguments still compiles and moves a setting onto the wrong feature. The
     * override is left as it was.
     */
    public void update(boolean enabled, boolean enableOverheadNames, boolean showOverheadNames, boolean enableChatAliases, boolean enableBookSigningScreen, boolean enableBookTooltip, boolean viewerIsOp, boolean enableCanvasTooltip, boolean enableCanvasSigningScreen, boolean enableCanvasViewScreen, boolean enableCanvasEntityName, boolean enableLetterTooltip, boolean enableMailboxName, boolean enableMarketOrderNames, boolean enablePlaymatNames, boolean enableClaimorousNames, boolean enableActionbarNames) {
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

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Needs both switches: with enabled false this returns false whatever enableOverheadNames
     * holds, and the feature getters below follow the same pattern.
     */
    public boolean isEnableOverheadNames() {
        return enabled && enableOverheadNames;
    }

    /**
     * The override is checked first, then the master switch, then showOverheadNames. With override
     * null, enabled false and showOverheadNames false, this returns true, so a disabled mod leaves
     * labels visible. With enabled true the same flags give false. A non-null override wins in
     * every case.
     */
    public boolean isOverheadNameTagVisible() {
        if (overheadNamesOverride != null) {
            return overheadNamesOverride;
        }
        return !enabled || showOverheadNames;
    }

    /**
     * Passing null here has the same effect as clearOverheadNamesOverride.
     */
    public void setOverheadNamesOverride(Boolean override) {
        this.overheadNamesOverride = override;
    }

    public void clearOverheadNamesOverride() {
        this.overheadNamesOverride = null;
    }

    public boolean isEnableChatAliases() {
        return enabled && enableChatAliases;
    }

    public boolean isEnableBookSigningScreen() {
        return enabled && enableBookSigningScreen;
    }

    public boolean isEnableBookTooltip() {
        return enabled && enableBookTooltip;
    }

    /**
     * Not gated by enabled, so it reports the stored op status even while the master switch is
     * off.
     */
    public boolean isViewerOp() {
        return viewerIsOp;
    }

    public boolean isEnableCanvasTooltip() {
        return enabled && enableCanvasTooltip;
    }

    public boolean isEnableCanvasSigningScreen() {
        return enabled && enableCanvasSigningScreen;
    }

    public boolean isEnableCanvasViewScreen() {
        return enabled && enableCanvasViewScreen;
    }

    public boolean isEnableCanvasEntityName() {
        return enabled && enableCanvasEntityName;
    }

    public boolean isEnableLetterTooltip() {
        return enabled && enableLetterTooltip;
    }

    public boolean isEnableMailboxName() {
        return enabled && enableMailboxName;
    }

    public boolean isEnableMarketOrderNames() {
        return enabled && enableMarketOrderNames;
    }

    public boolean isEnablePlaymatNames() {
        return enabled && enablePlaymatNames;
    }

    public boolean isEnableClaimorousNames() {
        return enabled && enableClaimorousNames;
    }

    public boolean isEnableActionbarNames() {
        return enabled && enableActionbarNames;
    }
}
