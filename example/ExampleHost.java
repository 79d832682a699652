// The example: plays the game's part of one session on the stand-in for Minecraft and Forge (stubs/)
// and prints what the mod does. Usage: ExampleHost <gameDir> <worldFolder> <frame.png> [worldName]
import com.mojang.blaze3d.platform.NativeImage;
import com.welbemex.WelbeMexMod;
import com.welbemex.config.ModConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldSelectionList;
import net.minecraftforge.fml.ModLoader;

public class ExampleHost {
    /**
     * Last-modified time of icon.png as last seen; printIcon compares against it to tell whether a
     * new icon was written since the previous check.
     */
    private static long iconWritten;

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args[0]);
        String folder = args[1];
        File icon = gameDir.resolve("saves").resolve(folder).resolve("icon.png").toFile();
        // Taken before the mod loads, so only writes made during this session count; for a missing
        // file File.lastModified gives 0.
        iconWritten = icon.lastModified();
        // Must come first: the config value read next throws until loading fills it, and the world
        // list built below takes the game folder from the Minecraft made here.
        Minecraft minecraft = ModLoader.load(gameDir, WelbeMexMod.class);
        int duration = ModConfig.ANIMATION_DURATION.get();

        System.out.println("== World list: mouse on " + folder + "'s icon for " + (duration + 400) + " ms, then away");
        minecraft.m_91152_(new SelectWorldScreen());
        WorldSelectionList list = (WorldSelectionList) minecraft.f_91080_.m_6702_().get(0);
        int row = 0;
        // A folder not in the list runs the index past the end, and get throws.
        while (!((WorldSelectionList.WorldListEntry) list.m_6702_().get(row)).f_101695_.m_78358_().equals(folder)) {
            row++;
        }
        // Centre of the 32 px icon; with the stub's layout, row 1 gives (52 + 16, 72 + 16) = (68,
        // 88).
        int centerX = list.m_5747_() + 16;
        int centerY = list.m_7610_(row) + 16;
        // The second pass puts the mouse at x 0, left of every row, so nothing is hovered.
        for (int mouseX : new int[] {centerX, 0}) {
            long start = System.currentTimeMillis();
            // The extra 400 ms makes the printout cover frames after the configured duration too.
            while (System.currentTimeMillis() - start < duration + 400) {
                for (GuiGraphics.Draw draw : minecraft.renderFrame(mouseX, centerY).draws) {
                    // Matches by centre rather than corner, so a draw of any size around the icon
                    // centre counts; only the first match per frame is printed.
                    if (Math.abs(draw.x() + draw.width() / 2 - centerX) < 0.01f && Math.abs(draw.y() + draw.height() / 2 - centerY) < 0.01f) {
                        // Scale is the width over the icon's 32 px; a 40 px wide draw prints 1.25.
                        System.out.printf("  %s %5d ms: %s %s %.1fx%.1f (scale %.2f)%n", mouseX == 0 ? "away   " : "hovered",
                            System.currentTimeMillis() - start, draw.kind(), draw.what(), draw.width(), draw.height(), draw.width() / 32);
                        break;
                    }
                }
                Thread.sleep(150);
            }
        }

        System.out.println("== Join " + folder);
        minecraft.joinWorld(folder, args.length > 3 ? args[3] : folder);
        // ScreenEvent.Opening listeners may have replaced the loading screen.
        System.out.println("  loading shows " + minecraft.f_91080_.getClass().getSimpleName());
        for (int frame = 0; frame < 2; frame++) {
            System.out.println("  frame " + frame + ":");
            for (GuiGraphics.Draw draw : minecraft.renderFrame(0, 0).draws) {
                System.out.printf("    %s %s at (%.1f, %.1f) %.1fx%.1f alpha %.2f%n", draw.kind(), draw.what(), draw.x(), draw.y(), draw.width(), draw.height(), draw.alpha());
            }
            Thread.sleep(1500);
        }
        // Posts ScreenEvent.Opening with a null new screen and leaves no screen open.
        minecraft.m_91152_(null);

        System.out.println("== In the world: " + args[2] + " drawn, F9");
        // The picture becomes the render target's frame, which Screenshot copies.
        try (InputStream frame = Files.newInputStream(Path.of(args[2]))) {
            minecraft.m_91385_().frame = NativeImage.m_85058_(frame);
        }
        // 298 is the GLFW key code of F9.
        minecraft.pressKey(298);
        System.out.println("  player sees: " + minecraft.f_91074_.messages);
        printIcon(icon);

        System.out.println("== Leave the world");
        minecraft.leaveWorld();
        printIcon(icon);

        System.out.println("== F9 on the title screen");
        minecraft.pressKey(298);
        printIcon(icon);

        System.out.println("== World list again");
        minecraft.m_91152_(new SelectWorldScreen());
        for (GuiGraphics.Draw draw : minecraft.renderFrame(0, 0).draws) {
            System.out.printf("  %s %s at (%.0f, %.0f) %.0fx%.0f%n", draw.kind(), draw.what(), draw.x(), draw.y(), draw.width(), draw.height());
        }
    }

    private static void printIcon(File icon) throws Exception {
        if (icon.lastModified() == iconWritten) {
            System.out.println("  no icon written");
            return;
        }
        // Updated so the next call reports only a newer write.
        iconWritten = icon.lastModified();
        try (InputStream stream = Files.newInputStream(icon.toPath())) {
            NativeImage image = NativeImage.m_85058_(stream);
            System.out.println("  icon written: " + icon + " (" + image.m_84982_() + "x" + image.m_85084_() + ")");
        }
    }
}
