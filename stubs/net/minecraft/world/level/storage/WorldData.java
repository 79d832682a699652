// Stand-in for Minecraft's WorldData: the world's display name.
package net.minecraft.world.level.storage;

public class WorldData {
    private final String levelName;

    public WorldData(String levelName) {
        this.levelName = levelName;
    }

    // getLevelName
    public String m_5462_() {
        return levelName;
    }
}
