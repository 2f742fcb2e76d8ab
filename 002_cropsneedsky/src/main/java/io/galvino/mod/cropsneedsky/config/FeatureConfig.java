package io.galvino.mod.cropsneedsky.config;

/**
 * One on/off setting of the features table in cropsneedsky.toml.
 */
public class FeatureConfig {
    private boolean enabled;

    public FeatureConfig(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
