/*
 * Renders the world list and the loading screen through the stub client and checks the recorded
 * draws. It covers the hover zoom of an icon, the still icon and the grey placeholder, and the
 * icon that zooms and fades behind the loading screen. Timed animations are driven by real waits.
 */
package com.welbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welbemex.gui.ZoomLoadingScreen;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.Draw;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldIconsTest {

    // Opens the world list of worlds whose names start with "Icon" having an icon.png
    private static Minecraft worldList(Path gameDir, String config, String... worlds) throws Exception {
        Minecraft minecraft = TestGame.load(gameDir, config, worlds);
        for (String world : worlds) {
            // Only worlds whose names start with Icon get an icon file, so Plain worlds show the
            // placeholder.
            if (world.startsWith("Icon")) {
                TestGame.quadrants(8, 8).m_85056_(TestGame.icon(minecraft, world));
            }
        }
        minecraft.m_91152_(new SelectWorldScreen());
        return minecraft;
    }

    // The draws of the last frame after rendering frames for the given time
    private static List<Draw> framesFor(Minecraft minecraft, int mouseX, int mouseY, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        List<Draw> draws = minecraft.renderFrame(mouseX, mouseY).draws;
        // Frames keep coming about every 20 ms until the time is up, so time-based animation
        // advances, and at least one frame is always drawn.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            draws = minecraft.renderFrame(mouseX, mouseY).draws;
        }
        return draws;
    }

    @Test
    void hoveredIconZoomsInAndBack(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = worldList(gameDir, "animationDuration = 500\nzoomScale = 2.0", "Icon");

        // With the pointer on the icon and 700 ms past the 500 ms duration, the width doubles from
        // 32 to 64 and the centre stays at 68, which is x 36 plus 32. At rest the icon sits at x
        // 52, and 52 plus 16 gives the same centre.
        Draw zoomed = framesFor(minecraft, 60, 40, 700).get(0);
        assertEquals(64, zoomed.width(), 0.5f);
        assertEquals(68, zoomed.x() + zoomed.width() / 2, 0.01f);

        Draw back = framesFor(minecraft, 0, 0, 700).get(0);
        assertEquals(32, back.width(), 0.5f);
        assertEquals(68, back.x() + back.width() / 2, 0.01f);
    }

    @Test
    void stillIconAndPlaceholder(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = worldList(gameDir, "enableZoomAnimation = false", "Icon", "Plain");

        List<Draw> draws = framesFor(minecraft, 60, 40, 600);

        // The texture location is taken from the draw itself, so only the kind of draw, position,
        // size and alpha are checked.
        assertEquals(new Draw("blit", draws.get(0).what(), 52, 36, 32, 32, 1.0f), draws.get(0));
        // The world with no icon, one row and 36 pixels lower, gets a fill instead of a blit.
        assertEquals(new Draw("fill", "FF3F3F3F", 52, 72, 32, 32, 1.0f), draws.get(1));
    }

    @Test
    void loadingScreenZoomsAndFadesWorldIcon(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = worldList(gameDir, "", "Icon");
        // A frame of the list is drawn before joining, as in the capture tests, where such a frame
        // caches the world's icon.
        minecraft.renderFrame(0, 0);

        minecraft.joinWorld("Icon", "Icon");
        // joinWorld opens a LevelLoadingScreen, which an Opening listener has replaced with this
        // screen.
        ZoomLoadingScreen screen = assertInstanceOf(ZoomLoadingScreen.class, minecraft.f_91080_);
        assertFalse(screen.m_7043_() || screen.m_6913_());
        List<Draw> first = minecraft.renderFrame(0, 0).draws;
        Thread.sleep(1000);
        List<Draw> later = minecraft.renderFrame(0, 0).draws;

        assertEquals(new Draw("blit", first.get(0).what(), 0, -40, 320, 320, 0.85f), first.get(0));
        // After a second the icon is still growing and fading, and the loading text is the third
        // draw; the translatable stub shows its key.
        assertTrue(later.get(0).width() > 320 && later.get(0).alpha() < 0.85f);
        assertEquals("menu.loadingLevel", later.get(2).what());
    }

    @Test
    void loadingScreenIsPlainWithoutIconOrWhenDisabled(@TempDir Path gameDir) throws Exception {
        Minecraft minecraft = worldList(gameDir, "", "Plain");
        minecraft.renderFrame(0, 0);
        minecraft.joinWorld("Plain", "Plain");
        assertEquals(List.of(), minecraft.renderFrame(0, 0).draws);

        // A separate subfolder gives the second game its own saves and config.
        minecraft = worldList(gameDir.resolve("off"), "useWorldIconBackground = false", "Icon");
        minecraft.renderFrame(0, 0);
        minecraft.joinWorld("Icon", "Icon");
        assertInstanceOf(ZoomLoadingScreen.class, minecraft.f_91080_);
        assertEquals(List.of(), minecraft.renderFrame(0, 0).draws);
    }
}
