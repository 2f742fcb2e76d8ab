package io.galvino.mod.cropsneedsky;

import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.fabricmc.api.ModInitializer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CropsNeedSky implements ModInitializer {
	public static final String MOD_ID = "cropsneedsky";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Calling getInstance here reads or creates cropsneedsky.toml at startup, rather than on first
	 * use by a mixin.
	 */
	@Override
	public void onInitialize() {
		// Initialize config
		ConfigManager.getInstance();
		// The Forge-named config is loaded before CropEvents reads a value
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, io.galvino.mod.cropsneedsky.ConfigManager.COMMON_SPEC);
		MinecraftForge.EVENT_BUS.register(new CropEvents());
		
		LOGGER.info("Initializing CropsNeedSky mod");
	}

	/** Logs through LOGGER when debug.logging is on in the Forge-named config. */
	public static void logDebug(String message, Object... args) {
		if (io.galvino.mod.cropsneedsky.ConfigManager.getInstance().isDebugLoggingEnabled()) {
			LOGGER.info(message, args);
		}
	}
}
