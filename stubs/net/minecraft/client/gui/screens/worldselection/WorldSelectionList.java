// Stand-in for Minecraft's WorldSelectionList: one entry for each folder of saves/ that holds level.dat.
package net.minecraft.client.gui.screens.worldselection;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.world.level.storage.LevelSummary;

public class WorldSelectionList extends AbstractSelectionList<WorldSelectionList.Entry> {
    public WorldSelectionList(File gameDirectory) {
        File[] folders = new File(gameDirectory, "saves").listFiles(folder -> new File(folder, "level.dat").exists());
        // Sorted by path here; Minecraft orders worlds by last played, newest first.
        Arrays.sort(folders);
        for (File folder : folders) {
            children.add(new WorldListEntry(new LevelSummary(folder.getName(), folder.toPath().resolve("icon.png"))));
        }
    }

    public abstract static class Entry {
    }

    public static final class WorldListEntry extends Entry {
        public final LevelSummary f_101695_;

        WorldListEntry(LevelSummary summary) {
            this.f_101695_ = summary;
        }
    }
}
