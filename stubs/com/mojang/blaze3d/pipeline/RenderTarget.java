// Stand-in for Minecraft's RenderTarget: holds the last frame, which the host fills from a picture.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.NativeImage;

public class RenderTarget {
    public NativeImage frame = new NativeImage(854, 480, false);
}
