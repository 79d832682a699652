/*
 * Helpers for the tests: load writes the client config and an empty level.dat for each world
 * before starting the mod, quadrants paints a four-colour test picture, and icon gives a world's
 * icon.png under the game folder.
 */
package com.welbemex;

import com.mojang.blaze3d.platform.NativeImage;
import com.welbemex.gui.EnhancedWorldSelectionScreen;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModLoader;

/**
 * Starts a fresh game on a temporary game folder, as the example does
 */
class TestGame {

    static Minecraft load(Path gameDir, String config, String... worlds) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/welbemex-client.toml"), config);
        for (String world : worlds) {
            Files.createDirectories(gameDir.resolve("saves/" + world));
            Files.createFile(gameDir.resolve("saves/" + world + "/level.dat"));
        }
        EnhancedWorldSelectionScreen.clearCache(); // the mod's caches start empty in a new game
        return ModLoader.load(gameDir, WelbeMexMod.class);
    }

    // Red, green / blue, white quadrants
    static NativeImage quadrants(int width, int height) {
        NativeImage image = new NativeImage(width, height, false);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The halves use integer division, so odd sizes give the extra column or row to
                // green and white: for width 5, x 0 and 1 are left and 2 to 4 are right.
                image.m_84988_(x, y, y < height / 2 ? (x < width / 2 ? 0xFFFF0000 : 0xFF00FF00) : (x < width / 2 ? 0xFF0000FF : 0xFFFFFFFF));
            }
        }
        return image;
    }

    static File icon(Minecraft minecraft, String world) {
        return new File(minecraft.f_91069_, "saves/" + world + "/icon.png");
    }
}
