/*
 * Stands in for the level loading screen. When enabled and an icon is available, it draws the
 * world's icon as a square covering the screen, zooms it from 1x to 1.5x and fades it over two
 * seconds from construction. On top it adds a dark tint and a "loading level" label with cycling
 * dots. With no icon, or with the background option off, it falls back to Screen's default
 * rendering. Both overridden boolean methods at the end return false.
 */
package com.welbemex.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.welbemex.config.ModConfig;
import com.welbemex.util.AnimationUtil;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ZoomLoadingScreen extends Screen {
    
    private final ResourceLocation worldIcon;
    private final long startTime;
    private final Screen previousScreen;
    /**
     * The zoom length is fixed here and, unlike the world list animation, is not read from config.
     */
    private static final int ZOOM_DURATION = 2000; // 2 seconds
    
    public ZoomLoadingScreen(ResourceLocation worldIcon, Screen previousScreen) {
        super(Component.m_237115_("menu.loadingLevel"));
        this.worldIcon = worldIcon;
        this.previousScreen = previousScreen;
        // The start time is taken in the constructor, so the zoom is timed from when the event
        // handler swaps this screen in, not from the first render.
        this.startTime = System.currentTimeMillis();
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (ModConfig.USE_WORLD_ICON_BACKGROUND.get() && worldIcon != null) {
            renderZoomBackground(guiGraphics, partialTick);
            
            // Render loading text
            renderLoadingProgress(guiGraphics);
        } else {
            super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
    
    private void renderZoomBackground(GuiGraphics guiGraphics, float partialTick) {
        long currentTime = System.currentTimeMillis();
        float elapsed = (currentTime - startTime) / 1000.0f; // Convert to seconds
        // For example, 1000 ms after construction elapsed is 1.0 s and progress is 0.5. From 2000
        // ms on, progress stays at 1.
        float progress = Math.min(1.0f, elapsed / (ZOOM_DURATION / 1000.0f));
        
        // Apply easing animation
        float easedProgress = AnimationUtil.easeInOutCubic(progress, 0.0f, 1.0f);
        
        // Calculate zoom and fade effects
        float scale = 1.0f + easedProgress * 0.5f; // Zoom to 1.5x
        // When the eased value reaches 1, scale is 1.5 and alpha is 0.7.
        float alpha = 1.0f - easedProgress * 0.3f; // Fade to 70%
        
        PoseStack poseStack = guiGraphics.m_280168_();
        poseStack.m_85836_();
        
        // Center the scaling transformation
        int screenWidth = this.f_96543_;
        int screenHeight = this.f_96544_;
        // The icon is drawn as a square the size of the longer screen side. On a 400x240 screen it
        // is 400 across, and after the centring translates its top edge sits at -80 at scale 1, so
        // it covers the whole screen.
        int imageSize = Math.max(screenWidth, screenHeight);
        
        float centerX = screenWidth / 2.0f;
        float centerY = screenHeight / 2.0f;
        
        poseStack.m_252880_(centerX, centerY, 0.0f);
        poseStack.m_85841_(scale, scale, 1.0f);
        poseStack.m_252880_(-imageSize / 2.0f, -imageSize / 2.0f, 0.0f);
        
        // Weaken the background's opacity according to the configured blur amount
        float blurAmount = ModConfig.BACKGROUND_BLUR.get().floatValue();
        if (blurAmount > 0) {
            RenderSystem.setShader(GameRenderer::m_172817_);
            // Alpha is scaled by 1 - blur * 0.5. With the default blur of 0.3 and alpha at 0.7
            // when the zoom ends, this gives 0.7 * 0.85 = 0.595.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha * (1.0f - blurAmount * 0.5f));
        } else {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        }
        
        // Render the world icon as fullscreen background
        RenderSystem.setShaderTexture(0, worldIcon);
        guiGraphics.m_280163_(worldIcon, 0, 0, 0.0f, 0.0f, imageSize, imageSize, imageSize, imageSize);
        
        // The colour must be reset before the pop, or the lowered alpha would also apply to the
        // tint and text drawn afterwards.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // After the pop, the tint is drawn untransformed across exactly the screen. Its alpha byte
        // is 0x40 * alpha, which is 64 at the start and 44 at alpha 0.7, with all colour bits
        // zero.
        poseStack.m_85849_();
        
        // Add dark overlay for better text readability
        guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, (int)(0x40 * alpha) << 24);
    }
    
    private void renderLoadingProgress(GuiGraphics guiGraphics) {
        // Render "Loading Level" text
        Component loadingText = Component.m_237115_("menu.loadingLevel");
        int textWidth = this.f_96547_.m_92852_(loadingText);
        int textX = (this.f_96543_ - textWidth) / 2;
        // The label is centred horizontally by its measured width and sits 50 units below the
        // vertical centre.
        int textY = this.f_96544_ / 2 + 50;
        
        // Draw text with shadow
        guiGraphics.m_280430_(this.f_96547_, loadingText, textX, textY, 0xFFFFFF);
        
        // Draw progress dots
        long currentTime = System.currentTimeMillis();
        // Dividing wall-clock time by 500 and taking the result mod 4 cycles through 0, 1, 2 and 3
        // dots every two seconds. The cycle follows the clock, not how long this screen has been
        // open.
        int dots = (int)((currentTime / 500) % 4); // Change every 500ms
        
        StringBuilder dotsString = new StringBuilder();
        for (int i = 0; i < dots; i++) {
            dotsString.append(".");
        }
        
        // With zero dots nothing is drawn. Otherwise the dots start right where the label's
        // measured width ends.
        if (dotsString.length() > 0) {
            guiGraphics.m_280488_(this.f_96547_, dotsString.toString(), textX + textWidth, textY, 0xFFFFFF);
        }
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
    
    @Override
    public boolean m_6913_() {
        return false;
    }
}
