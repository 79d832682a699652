// Stand-in for Minecraft's Screen: a 320x240 screen with its children; its own render draws nothing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final List<GuiEventListener> children = new ArrayList<>();
    public int f_96543_ = 320;
    public int f_96544_ = 240;
    protected Font f_96547_ = new Font();

    /**
     * The title is ignored; Minecraft's Screen keeps it.
     */
    protected Screen(Component title) {
    }

    public List<? extends GuiEventListener> m_6702_() {
        return children;
    }

    /**
     * Draws nothing; Minecraft's draws the screen's renderable widgets.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    // isPauseScreen
    public boolean m_7043_() {
        return true;
    }

    // shouldCloseOnEsc
    public boolean m_6913_() {
        return true;
    }
}
