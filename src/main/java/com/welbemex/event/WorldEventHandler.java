package com.welbemex.event;

import com.welbemex.WelbeMexMod;
import com.welbemex.screenshot.ScreenshotCapture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WelbeMexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WorldEventHandler {
    
    private static boolean shouldTakeScreenshot = false;
    private static String worldName = null;
    
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (event.getLevel() instanceof ClientLevel && minecraft.f_91073_ != null && minecraft.m_91092_() != null) {
            worldName = minecraft.m_91092_().m_129910_().m_5462_();
            WelbeMexMod.getLogger().info("World unload detected, capturing screenshot immediately for: " + worldName);
            
            // Capture screenshot immediately when world is unloaded (before menu is shown)
            ScreenshotCapture.captureWorldScreenshot(worldName);
        }
    }
    
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Opening event) {
        Minecraft minecraft = Minecraft.m_91087_();
        
        // Capture a pending screenshot once the world is gone and a menu or loading screen opens
        if ((event.getNewScreen() instanceof TitleScreen || 
             event.getNewScreen() instanceof ConnectScreen ||
             event.getNewScreen() instanceof GenericDirtMessageScreen) &&
            shouldTakeScreenshot && worldName != null && minecraft.f_91073_ == null) {
            
            ScreenshotCapture.captureWorldScreenshot(worldName);
            shouldTakeScreenshot = false;
            worldName = null;
        }
    }
}
