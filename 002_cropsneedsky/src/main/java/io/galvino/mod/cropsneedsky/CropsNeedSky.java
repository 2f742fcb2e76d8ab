package io.galvino.mod.cropsneedsky;

import io.galvino.mod.cropsneedsky.config.ConfigManager;

import net.fabricmc.api.ModInitializer;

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
		
		LOGGER.info("Initializing CropsNeedSky mod");
	}
}
