// Stand-in for Minecraft's GameRenderer: no shaders here.
package net.minecraft.client.renderer;

public class GameRenderer {
    // getPositionTexShader
    public static Object m_172817_() {
        return null;
    }
}
