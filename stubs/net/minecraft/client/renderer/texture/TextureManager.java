// Stand-in for Minecraft's TextureManager: keeps the registered textures.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    public final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    // register
    public void m_118495_(ResourceLocation location, DynamicTexture texture) {
        textures.put(location, texture);
    }

    // release
    public void m_118513_(ResourceLocation location) {
        // Only forgets the entry; Minecraft's also frees the texture.
        textures.remove(location);
    }
}
