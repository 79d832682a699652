package com.welbemex.screenshot;

import com.mojang.blaze3d.platform.NativeImage;
import com.welbemex.WelbeMexMod;
import com.welbemex.gui.EnhancedWorldSelectionScreen;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Grabs the current frame, scales it to a square icon and writes it as icon.png in a world folder
 * under saves. Every failure is logged, never thrown to callers.
 */
public class ScreenshotCapture {

    /**
     * Icons are always square, so a wide frame is stretched rather than cropped.
     */
    private static final int ICON_SIZE = 64;

    /**
     * Captures a screenshot and saves it as the world icon for the specified world
     * @param worldName The display name of the world
     */
    public static void captureWorldScreenshot(String worldName) {
        // Keeps any failure from reaching the key-event handler.
        try {
            WelbeMexMod.getLogger().info("Starting screenshot capture for world: " + worldName);
            
            captureAndSaveIcon(worldName);

        } catch (Exception e) {
            WelbeMexMod.getLogger().error("Error capturing world screenshot", e);
        }
    }

    /**
     * Captures the current frame buffer and saves it as the world icon
     */
    private static void captureAndSaveIcon(String worldName) {
        try {
            Minecraft minecraft = Minecraft.m_91087_();

            // Try to capture the screenshot immediately - don't wait
            NativeImage screenshot = null;
            try {
                // If this throws there is no image to release, so returning early leaks nothing.
                screenshot = Screenshot.m_92279_(minecraft.m_91385_());
                WelbeMexMod.getLogger().info("Screenshot captured successfully for world: " + worldName);
            } catch (Exception e) {
                WelbeMexMod.getLogger().error("Failed to capture screenshot", e);
                return; // Exit early if we can't even get a screenshot
            }

            // Determine the world directory
            String worldDirectoryName;
            // Without a server, worldName is used as the folder name unchanged.
            if (minecraft.m_91092_() != null) {
                worldDirectoryName = findWorldDirectoryByName(minecraft, worldName);
            } else {
                worldDirectoryName = worldName;
            }

            // Save the icon to the correct world directory
            try {
                // The icon path is <f_91069_>/saves/<folder>/icon.png.
                File savesDir = new File(minecraft.f_91069_, "saves");
                File worldDir = new File(savesDir, worldDirectoryName);
                File iconFile = new File(worldDir, "icon.png");

                WelbeMexMod.getLogger().info("World name: " + worldName + ", Directory: " + worldDirectoryName);
                WelbeMexMod.getLogger().info("Saving world icon to: " + iconFile.getAbsolutePath());

                // Make sure the world directory exists before trying to save the icon
                if (worldDir.exists()) {
                    // Resize the screenshot to icon size
                    NativeImage resizedIcon = resizeImage(screenshot, ICON_SIZE, ICON_SIZE);

                    // Explicitly close the original screenshot to free memory
                    screenshot.close();
                    // Nulled so the catch below does not close the same image a second time.
                    screenshot = null;

                    resizedIcon.m_85056_(iconFile);

                    // Clean up resized image
                    resizedIcon.close();

                    // The cached icon is cleared only after the file is written. The cache is
                    // keyed by folder name, not display name.
                    WelbeMexMod.getLogger().info("World icon successfully saved: " + iconFile.getAbsolutePath());

                    // Clear any cached world icon so it reloads immediately
                    EnhancedWorldSelectionScreen.clearWorldIcon(worldDirectoryName);

                    return; // Success - no retry needed
                } else {
                    WelbeMexMod.getLogger().error("World directory does not exist: " + worldDir.getAbsolutePath());
                    // Closed here because the catch below runs only on an exception.
                    screenshot.close();
                    return; // Don't retry - the world directory doesn't exist
                }

            } catch (Exception e) {
                WelbeMexMod.getLogger().error("Error saving world icon", e);

                // Clean up screenshot and exit
                if (screenshot != null) {
                    // screenshot is null here if it was already closed before the failure.
                    screenshot.close();
                }
                return;
            }

        } catch (Exception e) {
            WelbeMexMod.getLogger().error("Error accessing world directory for: " + worldName, e);
            return;
        }
    }

    /**
     * Helper method to schedule a retry
     */
    private static void scheduleRetry(String worldName, NativeImage screenshot) {
        // Try again once after 3 seconds
        new Thread(() -> {
            try {
                Thread.sleep(3000);
                retryCapture(worldName, screenshot);
            } catch (InterruptedException e) {
                // Clean up if retry is interrupted
                Thread.currentThread().interrupt();
                if (screenshot != null) {
                    screenshot.close();
                }
            }
        }).start();
    }

    /**
     * Saves a previously captured screenshot as the world icon
     */
    private static void retryCapture(String worldName, NativeImage screenshot) {
        try {
            Minecraft minecraft = Minecraft.m_91087_();

            // Determine the world directory
            String worldDirectoryName;
            if (minecraft.m_91092_() != null) {
                worldDirectoryName = findWorldDirectoryByName(minecraft, worldName);
            } else {
                worldDirectoryName = worldName;
            }

            // Save the icon
            try {
                File savesDir = new File(minecraft.f_91069_, "saves");
                File worldDir = new File(savesDir, worldDirectoryName);
                File iconFile = new File(worldDir, "icon.png");

                if (worldDir.exists()) {
                    NativeImage resizedIcon = resizeImage(screenshot, ICON_SIZE, ICON_SIZE);

                    // Clean up original screenshot immediately
                    screenshot.close();

                    resizedIcon.m_85056_(iconFile);
                    resizedIcon.close();

                    WelbeMexMod.getLogger().info("World icon successfully saved on retry: " + iconFile.getAbsolutePath());

                    // Clear any cached world icon so it reloads immediately
                    EnhancedWorldSelectionScreen.clearWorldIcon(worldName);
                } else {
                    WelbeMexMod.getLogger().error("World directory does not exist on retry: " + worldDir.getAbsolutePath());
                }

            } catch (Exception e) {
                WelbeMexMod.getLogger().error("Retry failed for world: " + worldName, e);
                if (screenshot != null) {
                    screenshot.close();
                }
            }

        } catch (Exception e) {
            WelbeMexMod.getLogger().error("Error in retry capture for: " + worldName, e);
            if (screenshot != null) {
                screenshot.close();
            }
        }
    }

    /**
     * Simple image resizing using nearest-neighbor sampling
     */
    private static NativeImage resizeImage(NativeImage original, int newWidth, int newHeight) {
        // Nearest-neighbour sampling: each target pixel copies one source pixel, with no
        // averaging.
        NativeImage resized = new NativeImage(newWidth, newHeight, false);
        
        // These are source pixels per target pixel. A 1920x1080 frame gives 30.0 across and 16.875
        // down for a 64x64 icon.
        float xRatio = (float) original.m_84982_() / newWidth;
        float yRatio = (float) original.m_85084_() / newHeight;
        
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                // The clamp keeps float rounding from producing an index equal to the width or
                // height.
                int sourceX = Math.min((int)(x * xRatio), original.m_84982_() - 1);
                int sourceY = Math.min((int)(y * yRatio), original.m_85084_() - 1);
                
                int pixel = original.m_84985_(sourceX, sourceY);
                resized.m_84988_(x, y, pixel);
            }
        }
        
        return resized;
    }

    /**
     * Helper method to find world directory by display name
     */
    private static String findWorldDirectoryByName(Minecraft minecraft, String worldName) {
        // Lookup order: the running world's real folder, then a saves folder named exactly
        // worldName, then a sanitized worldName. Any exception skips straight to the last.
        try {
            // First, try to get the current world directory if we're in the same world
            if (minecraft.m_91092_() != null) {
                String currentWorldName = minecraft.m_91092_().m_129910_().m_5462_();
                // The server path is used only when the requested name is the running world's
                // name, because the folder name can differ from the display name.
                if (worldName.equals(currentWorldName)) {
                    // If this path ends in "." (for example "saves/New World/."), getName()
                    // returns "." and the real folder is the parent.
                    String serverWorldPath = minecraft.m_91092_().m_129843_(LevelResource.f_78182_).toString();
                    File worldDir = new File(serverWorldPath);
                    String directoryName = worldDir.getName();

                    // Check if we got a valid directory name (not "." or other invalid values)
                    if (directoryName.equals(".") || directoryName.isEmpty()) {
                        // Try to get the directory from the parent of the server path
                        File parentDir = worldDir.getParentFile();
                        if (parentDir != null) {
                            directoryName = parentDir.getName();
                        }
                        if (directoryName.equals(".") || directoryName.isEmpty()) {
                            // Fallback: sanitize world name for directory
                            directoryName = worldName.replaceAll("[^a-zA-Z0-9._-]", "_");
                        }
                    }

                    WelbeMexMod.getLogger().info("Using current world directory: " + directoryName + " for world: " + worldName);
                    return directoryName;
                }
            }

            // If not current world, search through saves directory
            File savesDir = new File(minecraft.f_91069_, "saves");
            if (savesDir.exists() && savesDir.isDirectory()) {
                // listFiles() returns null on an I/O error. That throws here and falls through to
                // the sanitized name.
                for (File worldDir : savesDir.listFiles()) {
                    if (worldDir.isDirectory()) {
                        File levelDat = new File(worldDir, "level.dat");
                        // Only folders that hold a level.dat count as worlds.
                        if (levelDat.exists()) {
                            // Found a world directory - use it since worldName matches
                            if (worldName.equals(worldDir.getName())) {
                                WelbeMexMod.getLogger().info("Found world directory by name: " + worldDir.getName());
                                return worldDir.getName();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            WelbeMexMod.getLogger().error("Error searching for world directory", e);
        }

        // Fallback: sanitize world name for directory
        String cleanWorldName = worldName.replaceAll("[^a-zA-Z0-9._-]", "_");
        WelbeMexMod.getLogger().info("Using fallback world directory name: " + cleanWorldName);
        return cleanWorldName;
    }
}
