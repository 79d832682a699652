/*
 * Client-only game-bus listeners that hook the mod into leaving a world, loading a world and
 * drawing the world list. When a ClientLevel unloads with screenshots enabled, the world name is
 * stored and passed straight to ScreenshotCapture. Each screen opening is checked for a pending
 * capture held in the shared shouldTakeScreenshot and worldName fields. A LevelLoadingScreen is
 * replaced with a ZoomLoadingScreen that shows the icon EnhancedWorldSelectionScreen cached for
 * the world's folder. After any screen renders, each WorldListEntry row of a world selection list
 * gets its icon drawn on top.
 */
package com.welbemex.event;

import com.welbemex.WelbeMexMod;
import com.welbemex.config.ModConfig;
import com.welbemex.gui.EnhancedWorldSelectionScreen;
import com.welbemex.gui.ZoomLoadingScreen;
import com.welbemex.screenshot.ScreenshotCapture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.LevelLoadingScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = WelbeMexMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class WorldEventHandler {
    
    /**
     * Together with worldName, this flag forms the pending-capture state that onScreenOpen reads.
     * Both fields are cleared once that capture runs.
     */
    private static boolean shouldTakeScreenshot = false;
    private static String worldName = null;
    
    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The null checks make sure the name lookup on the next line has objects to call on.
        // Levels that are not a ClientLevel are ignored.
        if (ModConfig.ENABLE_SCREENSHOTS.get() && event.getLevel() instanceof ClientLevel && minecraft.f_91073_ != null && minecraft.m_91092_() != null) {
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
            
            // Runs only when a capture is pending, a name is set and f_91073_ is null. Clearing
            // both fields afterwards stops the same name from being captured again when the next
            // menu opens.
            ScreenshotCapture.captureWorldScreenshot(worldName);
            shouldTakeScreenshot = false;
            worldName = null;
        }
        
        // Show the world's icon while a singleplayer world loads
        if (event.getNewScreen() instanceof LevelLoadingScreen && minecraft.m_91092_() != null) {
            // The folder name is the last element of the normalized path returned for
            // LevelResource.f_78182_. normalize removes any '.' or '..' segments, so getFileName
            // gives a real name. That name is the key for getWorldIcon.
            String worldDirectoryName = minecraft.m_91092_().m_129843_(LevelResource.f_78182_).normalize().getFileName().toString();
            // If the world list never loaded an icon for this folder, getWorldIcon returns null
            // and ZoomLoadingScreen falls back to Screen's default rendering. The screen being
            // replaced is passed in as the previous screen.
            event.setNewScreen(new ZoomLoadingScreen(EnhancedWorldSelectionScreen.getWorldIcon(worldDirectoryName), event.getCurrentScreen()));
        }
    }
    
    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        // Draw each world's icon over its row of the world selection list
        for (GuiEventListener child : event.getScreen().m_6702_()) {
            // This listener runs after every screen renders, but only screens with a
            // WorldSelectionList child are affected.
            if (child instanceof WorldSelectionList list) {
                for (int i = 0; i < list.m_6702_().size(); i++) {
                    if (list.m_6702_().get(i) instanceof WorldSelectionList.WorldListEntry entry) {
                        // Rows that are not a WorldListEntry are skipped. Icons are drawn at a
                        // fixed 32x32. The hovered flag is true only for the entry equal to
                        // m_168795_(), and it drives the zoom animation.
                        EnhancedWorldSelectionScreen.renderWorldIcon(event.getGuiGraphics(), entry.f_101695_,
                            list.m_5747_(), list.m_7610_(i), 32, 32, entry == list.m_168795_());
                    }
                }
            }
        }
    }
}
