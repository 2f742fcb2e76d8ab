/*
 * Keeps one shared ConfigManager, created on first use, that finds cropsneedsky.toml in the Fabric
 * config directory and fills a ModConfig from it. Construction loads the file if it exists. If the
 * file is missing, or reading it throws, the current in-memory values are written back to disk.
 * The mixins reach the settings through getInstance().getConfig() on every random tick, so loading
 * happens only once.
 */
package io.galvino.mod.cropsneedsky.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import io.galvino.mod.cropsneedsky.CropsNeedSky;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    /**
     * Set by the first getInstance call and reused after that, so the file is read only once per
     * run.
     */
    private static ConfigManager INSTANCE;
    private final Path configPath;
    private ModConfig config;
    
    private ConfigManager() {
        // The path is fixed when the instance is built, and both load and save use it.
        this.configPath = FabricLoader.getInstance().getConfigDir().resolve("cropsneedsky.toml");
        this.loadConfig();
    }
    
    public static ConfigManager getInstance() {
        // The first caller pays for the file read or write that the constructor does.
        if (INSTANCE == null) {
            INSTANCE = new ConfigManager();
        }
        return INSTANCE;
    }
    
    private void loadConfig() {
        // Starts from defaults where every toggle is true, so a key missing from the file keeps
        // its default.
        config = new ModConfig();
        
        if (configPath.toFile().exists()) {
            try (CommentedFileConfig fileConfig = CommentedFileConfig.builder(configPath)
                    .sync()
                    .build()) {
                fileConfig.load();
                
                // Load bonemeal setting
                config.setBonemealEnabled(fileConfig.getOrElse("bonemeal.enabled", true));
                
                // Load feature settings
                for (String feature : config.getFeatures().keySet()) {
                    // Only the five known feature names are looked up. Extra keys under "features"
                    // in the file are ignored, and a missing key yields true.
                    boolean enabled = fileConfig.getOrElse("features." + feature, true);
                    config.getFeatures().get(feature).setEnabled(enabled);
                }
                
                CropsNeedSky.LOGGER.info("Loaded configuration from {}", configPath);
            } catch (Exception e) {
                CropsNeedSky.LOGGER.error("Failed to load configuration", e);
                // Any value set before the exception is kept. The file is then overwritten with
                // the current state, so an unreadable file is replaced.
                saveConfig();
            }
        } else {
            // On first run this writes a file with all toggles enabled.
            saveConfig();
        }
    }
    
    private void saveConfig() {
        // REPLACE writing mode overwrites any existing file rather than merging into it.
        try (CommentedFileConfig fileConfig = CommentedFileConfig.builder(configPath)
                .sync()
                .writingMode(WritingMode.REPLACE)
                .build()) {
            
            // Header comment
            fileConfig.setComment("", " CropsNeedSky Configuration\n" +
                " This file controls which features are enabled in the mod.\n" +
                " All plants affected by this mod will immediately die and turn into dead bushes when they don't have direct sky access.");
            
            // Save each feature setting
            for (String feature : config.getFeatures().keySet()) {
                // LinkedHashMap order puts the keys in the file as crops, bamboo, sugar_cane,
                // cactus, sweet_berry.
                String path = "features." + feature;
                fileConfig.set(path, config.getFeatures().get(feature).isEnabled());
                fileConfig.setComment(path, " " + config.getDescriptions().get(feature));
            }
            
            // Save bonemeal setting
            fileConfig.set("bonemeal.enabled", config.isBonemealEnabled());
            // The description is looked up under "bonemeal", not under the file key
            // "bonemeal.enabled".
            fileConfig.setComment("bonemeal.enabled", " " + config.getDescriptions().get("bonemeal"));
            
            fileConfig.save();
            CropsNeedSky.LOGGER.info("Saved configuration to {}", configPath);
        } catch (Exception e) {
            // A failed save is only logged. The in-memory config stays in use.
            CropsNeedSky.LOGGER.error("Failed to save configuration", e);
        }
    }
    
    public ModConfig getConfig() {
        return config;
    }
}
