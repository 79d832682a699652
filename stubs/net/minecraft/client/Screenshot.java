// Stand-in for Minecraft's Screenshot: copies the render target's frame.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.NativeImage;

public class Screenshot {
    /**
     * Copies the frame the host set; Minecraft's reads it back from the framebuffer.
     */
    public static NativeImage m_92279_(RenderTarget target) {
        NativeImage frame = target.frame;
        NativeImage copy = new NativeImage(frame.m_84982_(), frame.m_85084_(), false);
        for (int y = 0; y < frame.m_85084_(); y++) {
            for (int x = 0; x < frame.m_84982_(); x++) {
                copy.m_84988_(x, y, frame.m_84985_(x, y));
            }
        }
        return copy;
    }
}
