/*
 * Holds the mod's toggles in memory: five named plant features in an insertion-ordered map, a
 * separate bonemeal flag, and one description per key. ConfigManager writes these descriptions as
 * comments in the saved file. Every toggle starts enabled. isFeatureEnabled answers for both kinds
 * of key, so callers can ask by name alone.
 */
package io.galvino.mod.cropsneedsky.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModConfig {
    /**
     * Insertion order fixes the order in which ConfigManager loads and writes the keys.
     */
    private final Map<String, FeatureConfig> features = new LinkedHashMap<>();
    private boolean bonemealEnabled = true;
    /**
     * Has six entries, one more than features, because "bonemeal" is described here but stored in
     * its own field.
     */
    private final Map<String, String> descriptions = new LinkedHashMap<>();
    
    public ModConfig() {
        // Initialize with all features enabled by default
        features.put("crops", new FeatureConfig(true));
        features.put("bamboo", new FeatureConfig(true));
        features.put("sugar_cane", new FeatureConfig(true));
        features.put("cactus", new FeatureConfig(true));
        features.put("sweet_berry", new FeatureConfig(true));
        
        // Initialize default descriptions
        descriptions.put("crops", "When enabled, growing crops will die and turn into dead bushes if they don't have direct sky access");
        descriptions.put("bamboo", "When enabled, growing bamboo will die and turn into dead bushes if they don't have direct sky access");
        descriptions.put("sugar_cane", "When enabled, growing sugar cane will die and turn into dead bushes if they don't have direct sky access");
        descriptions.put("cactus", "When enabled, growing cacti will die and turn into dead bushes if they don't have direct sky access");
        descriptions.put("sweet_berry", "When enabled, growing sweet berry bushes will die and turn into dead bushes if they don't have direct sky access");
        descriptions.put("bonemeal", "When enabled, bonemeal cannot be used on plants that don't have direct sky access");
    }
    
    public boolean isFeatureEnabled(String feature) {
        // "bonemeal" is not a key in features, so it is routed to the boolean field.
        if ("bonemeal".equals(feature)) {
            return bonemealEnabled;
        }
        FeatureConfig config = features.get(feature);
        // An unknown name gives false, not an exception. For example, "wheat" returns false.
        return config != null && config.isEnabled();
    }
    
    /**
     * Returns the live map. ConfigManager flips entries through it while loading.
     */
    public Map<String, FeatureConfig> getFeatures() {
        return features;
    }
    
    public boolean isBonemealEnabled() {
        return bonemealEnabled;
    }
    
    public void setBonemealEnabled(boolean bonemealEnabled) {
        this.bonemealEnabled = bonemealEnabled;
    }
    
    public Map<String, String> getDescriptions() {
        return descriptions;
    }
}
