/*
 * Drives whole game sessions through TestGame and the stub client to check the world icon capture.
 * It covers the icon written on leaving a world, the capture key (code 298) and its action-bar
 * messages, the enableScreenshots setting, and dropping a world list's cached icon after a
 * capture. Each test starts from a fresh temporary game folder and reads results from
 * saves/<folder>/icon.png.
 */
package com.welbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.NativeImage;
import com.welbemex.gui.EnhancedWorldSelectionScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CaptureTest {

    @Test
    void leavingWorldSavesFrameAsIcon(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = TestGame.load(gameDir, "", "World");
        minecraft.joinWorld("World", "World");
        // The frame is 128 by 96 with its colour borders at x 64 and y 48, so the four quadrants
        // of the icon show how the frame was scaled.
        minecraft.m_91385_().frame = TestGame.quadrants(128, 96);

        minecraft.leaveWorld();

        NativeImage icon = NativeImage.m_85058_(Files.newInputStream(TestGame.icon(minecraft, "World").toPath()));
        assertEquals(64, icon.m_84982_());
        assertEquals(64, icon.m_85084_());
        // In the 64 by 64 icon both borders fall at 32: pixel (31, 31) is the last red one and
        // (32, 0) the first green one.
        assertEquals(0xFFFF0000, icon.m_84985_(31, 31));
        assertEquals(0xFF00FF00, icon.m_84985_(32, 0));
        assertEquals(0xFF0000FF, icon.m_84985_(0, 32));
        assertEquals(0xFFFFFFFF, icon.m_84985_(63, 63));
    }

    @Test
    void captureKeyWorksOnlyInSingleplayerWorld(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = TestGame.load(gameDir, "", "World");
        // The first press comes before any player exists and must pass quietly; the second comes
        // with a player but no integrated server, so it only warns.
        minecraft.pressKey(298);
        minecraft.f_91074_ = new LocalPlayer();
        minecraft.pressKey(298);
        // There is one message only, because the first press had no player to record anything.
        assertEquals(List.of("[action bar] Must be in a singleplayer world to capture icon"), minecraft.f_91074_.messages);

        minecraft.joinWorld("World", "World");
        minecraft.pressKey(298);
        assertTrue(TestGame.icon(minecraft, "World").exists());
        assertEquals(List.of("[action bar] World icon captured!"), minecraft.f_91074_.messages);
    }

    @Test
    void disabledScreenshotsSkipOnlyTheUnloadCapture(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = TestGame.load(gameDir, "enableScreenshots = false", "World");
        minecraft.joinWorld("World", "World");
        minecraft.pressKey(298);
        // The key still writes the icon when screenshots are off, and delete returns true only
        // because the file was there.
        assertTrue(TestGame.icon(minecraft, "World").delete());

        minecraft.leaveWorld();
        assertFalse(TestGame.icon(minecraft, "World").exists());
    }

    @Test
    void captureDropsCachedIconOfWorldFolder(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = TestGame.load(gameDir, "", "New World (1)");
        TestGame.quadrants(8, 8).m_85056_(TestGame.icon(minecraft, "New World (1)"));
        minecraft.m_91152_(new SelectWorldScreen());
        minecraft.renderFrame(0, 0);
        ResourceLocation cached = EnhancedWorldSelectionScreen.getWorldIcon("New World (1)");
        assertNotNull(minecraft.m_91097_().textures.get(cached));

        // The folder name and the level name differ here, and the cache entry under the folder
        // name is still dropped.
        minecraft.joinWorld("New World (1)", "New World");
        minecraft.pressKey(298);

        assertNull(EnhancedWorldSelectionScreen.getWorldIcon("New World (1)"));
        assertNull(minecraft.m_91097_().textures.get(cached));
    }
}
