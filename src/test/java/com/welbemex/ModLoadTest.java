/*
 * Loads the mod on a config file with two non-default values, then checks that the capture key
 * sits under key code 298 and that both values were read.
 */
package com.welbemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welbemex.config.ModConfig;
import com.welbemex.input.KeyHandler;

import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {

    @Test
    void loadRegistersCaptureKeyAndReadsClientConfig(@TempDir Path gameDir) throws Exception {
        TestGame.load(gameDir, "zoomScale = 2.5\nenableScreenshots = false\n");

        assertSame(KeyHandler.CAPTURE_WORLD_ICON, KeyMapping.REGISTERED.get(298));
        assertEquals(2.5, ModConfig.ZOOM_SCALE.get());
        assertEquals(false, ModConfig.ENABLE_SCREENSHOTS.get());
    }
}
