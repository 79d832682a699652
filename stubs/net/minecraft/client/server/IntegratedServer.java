// Stand-in for Minecraft's IntegratedServer: the running singleplayer world's name and folder.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.WorldData;

public class IntegratedServer {
    private final Path levelDirectory;
    private final WorldData worldData;

    public IntegratedServer(Path levelDirectory, String levelName) {
        this.levelDirectory = levelDirectory;
        this.worldData = new WorldData(levelName);
    }

    // getWorldData
    public WorldData m_129910_() {
        return worldData;
    }

    // getWorldPath
    public Path m_129843_(LevelResource resource) {
        return levelDirectory.resolve(resource.id);
    }
}
