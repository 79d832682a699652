// Stand-in for Minecraft's LevelResource: a path inside a world folder.
package net.minecraft.world.level.storage;

public class LevelResource {
    public static final LevelResource f_78182_ = new LevelResource(".");

    public final String id;

    private LevelResource(String id) {
        this.id = id;
    }
}
