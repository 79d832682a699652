/*
 * Static helper that loads each world's icon.png into a registered dynamic texture the first time
 * it is needed, caches the texture location per world folder name, and draws it over world list
 * rows with an optional hover zoom. Three maps keyed by folder name hold the shared state: texture
 * locations, the current animation value, and when each world's animation clock was last reset.
 * renderWorldIcon, called from the world event handler every frame, chooses animated, static or
 * placeholder drawing. getWorldIcon lets the loading screen read the cache, and the two clear
 * methods remove state.
 */
package com.welbemex.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.welbemex.WelbeMexMod;
import com.welbemex.config.ModConfig;
import com.welbemex.util.AnimationUtil;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.LevelSummary;

public class EnhancedWorldSelectionScreen {
    
    /**
     * Only successful loads are stored here, so a world without an icon is looked up on disk again
     * every frame it is drawn.
     */
    private static final Map<String, ResourceLocation> worldIcons = new HashMap<>();
    /**
     * Holds values from 0 (at rest) to 1 (fully zoomed), which renderAnimatedIcon maps onto the
     * scale.
     */
    private static final Map<String, Float> animationStates = new HashMap<>();
    /**
     * While a world's value is at its target, its clock is reset every frame, so after a hover
     * change the elapsed time counts from roughly that change.
     */
    private static final Map<String, Long> animationStartTimes = new HashMap<>();
    
    public static void renderWorldIcon(GuiGraphics guiGraphics, LevelSummary levelSummary, 
                                     int x, int y, int width, int height, boolean isHovered) {
        String worldDirectoryName = levelSummary.m_78358_();
        
        // Load world icon if not already loaded
        ResourceLocation iconTexture = getOrLoadWorldIcon(worldDirectoryName, levelSummary);
        
        // Zoom applies only when a texture exists. A world without an icon always gets the grey
        // placeholder, whatever the config says.
        if (iconTexture != null && ModConfig.ENABLE_ZOOM_ANIMATION.get()) {
            renderAnimatedIcon(guiGraphics, iconTexture, worldDirectoryName, x, y, width, height, isHovered);
        } else if (iconTexture != null) {
            renderStaticIcon(guiGraphics, iconTexture, x, y, width, height);
        } else {
            // Render default icon
            renderDefaultIcon(guiGraphics, x, y, width, height);
        }
    }
    
    private static void renderAnimatedIcon(GuiGraphics guiGraphics, ResourceLocation texture, String worldDirectoryName,
                                         int x, int y, int width, int height, boolean isHovered) {
        
        long currentTime = System.currentTimeMillis();
        float animationProgress = getAnimationProgress(worldDirectoryName, isHovered, currentTime);
        
        // Apply zoom animation
        float maxScale = ModConfig.ZOOM_SCALE.get().floatValue();
        // Progress maps linearly onto scale. With the default zoomScale of 1.5, a progress of 0.5
        // gives 1.25.
        float scale = 1.0f + (maxScale - 1.0f) * animationProgress;
        
        PoseStack poseStack = guiGraphics.m_280168_();
        // This push must be matched by the pop at the end, or the translate and scale would also
        // apply to everything drawn later in the frame.
        poseStack.m_85836_();
        
        // Center the scaling transformation
        float centerX = x + width / 2.0f;
        float centerY = y + height / 2.0f;
        
        // The pose moves to the icon's centre, scales there, then steps back by half the size.
        // That makes the icon grow around its centre, which is why the texture is drawn at 0,0 in
        // local space rather than at x,y.
        poseStack.m_252880_(centerX, centerY, 0.0f);
        poseStack.m_85841_(scale, scale, 1.0f);
        poseStack.m_252880_(-width / 2.0f, -height / 2.0f, 0.0f);
        
        // Render the world icon
        RenderSystem.setShaderTexture(0, texture);
        guiGraphics.m_280163_(texture, 0, 0, 0.0f, 0.0f, width, height, width, height);
        
        poseStack.m_85849_();
    }
    
    private static void renderStaticIcon(GuiGraphics guiGraphics, ResourceLocation texture,
                                       int x, int y, int width, int height) {
        RenderSystem.setShaderTexture(0, texture);
        guiGraphics.m_280163_(texture, x, y, 0.0f, 0.0f, width, height, width, height);
    }
    
    private static void renderDefaultIcon(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Render default Minecraft world icon
        guiGraphics.m_280509_(x, y, x + width, y + height, 0xFF3F3F3F);
        // The inner rectangle is inset 2 pixels on each side, leaving a darker border. At 32x32 it
        // covers 2 to 30 on both axes.
        guiGraphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, 0xFF5F5F5F);
    }
    
    private static float getAnimationProgress(String worldDirectoryName, boolean isHovered, long currentTime) {
        // The first time a world is seen, it starts at rest with its clock set to now.
        if (!animationStartTimes.containsKey(worldDirectoryName)) {
            animationStartTimes.put(worldDirectoryName, currentTime);
            animationStates.put(worldDirectoryName, 0.0f);
        }
        
        long startTime = animationStartTimes.get(worldDirectoryName);
        long elapsed = currentTime - startTime;
        int duration = ModConfig.ANIMATION_DURATION.get();
        
        float targetState = isHovered ? 1.0f : 0.0f;
        float currentState = animationStates.get(worldDirectoryName);
        
        // If state changed, restart animation
        if (Math.abs(targetState - currentState) > 0.01f) {
            // Progress is the share of the configured duration since the clock reset, capped at 1;
            // for example, 250 ms of 1000 ms gives 0.25. The eased result is stored as the new
            // current state, so the next frame eases from it towards the target.
            float progress = Math.min(1.0f, (float) elapsed / duration);
            float easedProgress = AnimationUtil.easeInOutCubic(progress, currentState, targetState);
            
            animationStates.put(worldDirectoryName, easedProgress);
            
            return easedProgress;
        }
        
        // Once the value is within 0.01 of the target, it is returned unchanged and the clock
        // restarts at now.
        animationStartTimes.put(worldDirectoryName, currentTime);
        return currentState;
    }
    
    private static ResourceLocation getOrLoadWorldIcon(String worldDirectoryName, LevelSummary levelSummary) {
        if (worldIcons.containsKey(worldDirectoryName)) {
            return worldIcons.get(worldDirectoryName);
        }
        
        // Try to load the world's icon.png file
        try {
            // If m_230875_ gives null or a path that does not exist, nothing is cached and the
            // method returns null.
            Path iconPath = levelSummary.m_230875_();
            if (iconPath != null && Files.exists(iconPath)) {
                try (InputStream inputStream = Files.newInputStream(iconPath)) {
                    NativeImage nativeImage = NativeImage.m_85058_(inputStream);
                    DynamicTexture dynamicTexture = new DynamicTexture(nativeImage);
                    // The location path is built from the folder name's int hashCode rather than
                    // from the name itself.
                    ResourceLocation textureLocation = new ResourceLocation(WelbeMexMod.MOD_ID, 
                        "world_icon_" + worldDirectoryName.hashCode());
                    
                    // Registering the texture with the texture manager makes the location
                    // drawable. clearWorldIcon later releases it through the same manager.
                    Minecraft.m_91087_().m_91097_().m_118495_(textureLocation, dynamicTexture);
                    worldIcons.put(worldDirectoryName, textureLocation);
                    return textureLocation;
                }
            }
        } catch (Exception e) {
            // Silently fail - will render default icon
        }
        
        // This point is reached when there is no icon file or when any exception was caught while
        // reading or registering it. Nothing is cached, so the caller draws the placeholder.
        return null;
    }
    
    /**
     * Returns null for worlds whose icon the world list has not loaded in this session, or whose
     * icon has since been cleared.
     */
    public static ResourceLocation getWorldIcon(String worldDirectoryName) {
        return worldIcons.get(worldDirectoryName);
    }
    
    /**
     * Only empties the three maps. Unlike clearWorldIcon, it makes no call to the texture manager.
     */
    public static void clearCache() {
        worldIcons.clear();
        animationStates.clear();
        animationStartTimes.clear();
    }
    
    public static void clearWorldIcon(String worldDirectoryName) {
        // Remove from cache
        ResourceLocation oldTexture = worldIcons.remove(worldDirectoryName);
        // The texture manager is only called for a location that was cached. A world with no
        // loaded icon just has its animation state removed.
        if (oldTexture != null) {
            // Close the old texture to free memory
            Minecraft.m_91087_().m_91097_().m_118513_(oldTexture);
        }
        
        // Clear animation state
        animationStates.remove(worldDirectoryName);
        // With both animation entries gone, the next draw starts this world again at rest.
        animationStartTimes.remove(worldDirectoryName);
    }
}
