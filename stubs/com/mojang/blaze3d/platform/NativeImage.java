// Stand-in for Minecraft's NativeImage: real pixels in memory, read and written as PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    public NativeImage(int width, int height, boolean useCalloc) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private NativeImage(BufferedImage image) {
        this.image = image;
    }

    public static NativeImage m_85058_(InputStream stream) throws IOException {
        return new NativeImage(ImageIO.read(stream));
    }

    public int m_84982_() {
        return image.getWidth();
    }

    public int m_85084_() {
        return image.getHeight();
    }

    public int m_84985_(int x, int y) {
        return image.getRGB(x, y);
    }

    public void m_84988_(int x, int y, int pixel) {
        image.setRGB(x, y, pixel);
    }

    public void m_85056_(File file) throws IOException {
        ImageIO.write(image, "png", file);
    }

    /**
     * This close frees nothing, unlike Minecraft's, which releases the image's native memory.
     */
    @Override
    public void close() {
    }
}
