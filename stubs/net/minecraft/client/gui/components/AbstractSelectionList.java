// Stand-in for Minecraft's AbstractSelectionList: rows 36 px apart, the hovered entry taken from the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E> implements GuiEventListener {
    private static final int ROW_WIDTH = 220;
    private static final int ITEM_HEIGHT = 36;

    protected final List<E> children = new ArrayList<>();
    private E hovered;

    public List<E> m_6702_() {
        return children;
    }

    // getRowLeft
    public int m_5747_() {
        // Fixed here; Minecraft derives it from the list's width.
        return 52;
    }

    // getRowTop
    public int m_7610_(int index) {
        // No scroll offset here, unlike Minecraft's.
        return 36 + index * ITEM_HEIGHT;
    }

    // getHovered
    public E m_168795_() {
        return hovered;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int index = Math.floorDiv(mouseY - m_7610_(0), ITEM_HEIGHT);
        boolean inside = mouseX >= m_5747_() && mouseX < m_5747_() + ROW_WIDTH && index >= 0 && index < children.size();
        hovered = inside ? children.get(index) : null;
    }
}
