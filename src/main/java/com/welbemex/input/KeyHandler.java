/*
 * Registers a capture key on the mod bus and, on the Forge bus, turns its presses into world-icon
 * saves. CAPTURE_WORLD_ICON is shared state: registerKeyMappings adds it during
 * RegisterKeyMappingsEvent, and the nested handler checks it with m_90859_() on every key event.
 * The handler then passes the name from m_91092_() to ScreenshotCapture.captureWorldScreenshot and
 * reports through f_91074_ when that is non-null.
 */
package com.welbemex.input;

import com.mojang.blaze3d.platform.InputConstants;
import com.welbemex.WelbeMexMod;
import com.welbemex.screenshot.ScreenshotCapture;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles key input for the World Screenshots mod
 */
@Mod.EventBusSubscriber(modid = WelbeMexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KeyHandler {
    
    public static final KeyMapping CAPTURE_WORLD_ICON = new KeyMapping(
            "key.welbemex.capture_icon",
            InputConstants.Type.KEYSYM,
            298, // F9
            "key.categories.welbemex"
    );
    
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(CAPTURE_WORLD_ICON);
    }
    
    /**
     * Each subscriber class binds to one bus, so key events, which arrive on the FORGE bus, need
     * this separate class.
     */
    @Mod.EventBusSubscriber(modid = WelbeMexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ForgeEventHandler {
        
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            if (CAPTURE_WORLD_ICON.m_90859_()) {
                handleCaptureWorldIcon();
            }
        }
        
        private static void handleCaptureWorldIcon() {
            Minecraft minecraft = Minecraft.m_91087_();
            
            // Both must be non-null before m_91092_() is dereferenced below; f_91074_ is checked
            // on its own because it can be null even here.
            if (minecraft.f_91073_ == null || minecraft.m_91092_() == null) {
                WelbeMexMod.getLogger().warn("Cannot capture world icon: Not in a singleplayer world");
                if (minecraft.f_91074_ != null) {
                    minecraft.f_91074_.m_5661_(Component.m_237113_("Must be in a singleplayer world to capture icon"), true);
                }
                return;
            }
            
            String worldName = minecraft.m_91092_().m_129910_().m_5462_();
            WelbeMexMod.getLogger().info("Manual world icon capture triggered for: " + worldName);
            
            // Any Exception inside is logged there rather than thrown, so control reaches the
            // message below either way.
            ScreenshotCapture.captureWorldScreenshot(worldName);
            
            if (minecraft.f_91074_ != null) {
                minecraft.f_91074_.m_5661_(Component.m_237113_("World icon captured!"), true);
            }
        }
    }
}
