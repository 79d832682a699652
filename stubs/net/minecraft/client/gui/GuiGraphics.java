// Stand-in for Minecraft's GuiGraphics: records each fill, blit and string with its on-screen rectangle
// (after the PoseStack) and the shader alpha; no real rendering.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Draw(String kind, Object what, float x, float y, float width, float height, float alpha) {
    }

    public final List<Draw> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    private void record(String kind, Object what, int x, int y, int width, int height) {
        float[] p = pose.pose();
        draws.add(new Draw(kind, what, p[0] + x * p[2], p[1] + y * p[3], width * p[2], height * p[3], RenderSystem.shaderColor[3]));
    }

    // blit
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Only the rectangle is recorded; u, v and texture size are ignored, and nothing is
        // sampled.
        record("blit", texture, x, y, width, height);
    }

    // fill
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", String.format("%08X", color), x1, y1, x2 - x1, y2 - y1);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        int width = font.m_92895_(text);
        // Height is fixed at 9, and the colour is ignored.
        record("text", text, x, y, width, 9);
        return x + width;
    }
}
