/*
 * Declares the client config values on one shared builder and builds them into SPEC, which the mod
 * class registers as a CLIENT config. Callers read each value with get() every time they use it
 * rather than keeping a copy.
 */
package com.welbemex.config;

import com.welbemex.WelbeMexMod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = WelbeMexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {
    
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    
    public static final ForgeConfigSpec.BooleanValue ENABLE_SCREENSHOTS = BUILDER
        .comment("Enable automatic screenshot capture on world logout")
        .define("enableScreenshots", true);
    
    /**
     * The spec limits this value to 0-5000.
     */
    public static final ForgeConfigSpec.IntValue SCREENSHOT_DELAY = BUILDER
        .comment("Delay in milliseconds before taking screenshot (0-5000)")
        .defineInRange("screenshotDelay", 500, 0, 5000);
    
    public static final ForgeConfigSpec.BooleanValue ENABLE_ZOOM_ANIMATION = BUILDER
        .comment("Enable zoom animation for world icons")
        .define("enableZoomAnimation", true);
    
    /**
     * The lower bound of 500 means getAnimationProgress never divides by zero when it turns
     * elapsed time into progress.
     */
    public static final ForgeConfigSpec.IntValue ANIMATION_DURATION = BUILDER
        .comment("Duration of zoom animation in milliseconds")
        .defineInRange("animationDuration", 1000, 500, 3000);
    
    public static final ForgeConfigSpec.DoubleValue ZOOM_SCALE = BUILDER
        .comment("Maximum zoom scale for animation")
        .defineInRange("zoomScale", 1.5, 1.1, 3.0);
    
    public static final ForgeConfigSpec.BooleanValue USE_WORLD_ICON_BACKGROUND = BUILDER
        .comment("Use world icon as loading screen background")
        .define("useWorldIconBackground", true);
    
    /**
     * ZoomLoadingScreen multiplies its alpha by 1 - blur * 0.5, so the default of 0.3 keeps 85% of
     * the faded opacity.
     */
    public static final ForgeConfigSpec.DoubleValue BACKGROUND_BLUR = BUILDER
        .comment("Blur amount for loading screen background (0.0-1.0)")
        .defineInRange("backgroundBlur", 0.3, 0.0, 1.0);
    
    /**
     * Static fields initialise in text order, so SPEC must be built after every define call above.
     * A value defined below this line would not be part of the spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
    
    /**
     * The class-level annotation registers this on the mod bus. It does nothing on load or reload.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Config loading callback
    }
}
