/*
 * Entry point that Forge builds when it loads the mod. The constructor adds two setup listeners to
 * the mod event bus and registers ModConfig.SPEC as a client config. Other classes reach the one
 * static logger through getLogger.
 */
package com.welbemex;

import com.welbemex.config.ModConfig;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(WelbeMexMod.MOD_ID)
public class WelbeMexMod {
    public static final String MOD_ID = "welbemex";
    public static final String MOD_NAME = "World Screenshots";
    public static final String VERSION = "1.0.0";
    
    private static final Logger LOGGER = LogManager.getLogger();
    
    public WelbeMexMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Register mod setup
        modEventBus.addListener(this::setup);
        // Both listeners go on the mod bus because Forge fires the lifecycle setup events there
        // during loading. Each one only logs a line.
        modEventBus.addListener(this::doClientStuff);
        
        // Register client config
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.CLIENT, ModConfig.SPEC);
        
        // Game event handler: WorldEventHandler subscribes itself through @Mod.EventBusSubscriber
        
        LOGGER.info("World Screenshots Mod initialized");
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        // Common setup code
        LOGGER.info("World Screenshots Mod common setup");
    }
    
    private void doClientStuff(final FMLClientSetupEvent event) {
        // Client-only setup code
        LOGGER.info("World Screenshots Mod client setup");
    }
    
    /**
     * Lets other classes, such as the world event handler, log through the logger created here
     * instead of making their own.
     */
    public static Logger getLogger() {
        return LOGGER;
    }
}
