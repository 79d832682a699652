// Stand-in for Minecraft's LevelSummary: a world's folder name and its icon.png.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

public class LevelSummary {
    private final String levelId;
    private final Path icon;

    public LevelSummary(String levelId, Path icon) {
        this.levelId = levelId;
        this.icon = icon;
    }

    // getLevelId
    public String m_78358_() {
        return levelId;
    }

    // getIcon
    public Path m_230875_() {
        return icon;
    }
}
